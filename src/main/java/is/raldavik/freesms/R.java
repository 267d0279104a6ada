package is.raldavik.freesms;

public final class R {
    public static final class anim {
        public static final int disappear = 0x7f040000;
        public static final int grow_from_bottom = 0x7f040001;
        public static final int grow_from_bottomleft_to_topright = 0x7f040002;
        public static final int grow_from_bottomright_to_topleft = 0x7f040003;
        public static final int grow_from_top = 0x7f040004;
        public static final int grow_from_topleft_to_bottomright = 0x7f040005;
        public static final int grow_from_topright_to_bottomleft = 0x7f040006;
        public static final int pump_bottom = 0x7f040007;
        public static final int pump_top = 0x7f040008;
        public static final int rail = 0x7f040009;
        public static final int shrink_from_bottom = 0x7f04000a;
        public static final int shrink_from_bottomleft_to_topright = 0x7f04000b;
        public static final int shrink_from_bottomright_to_topleft = 0x7f04000c;
        public static final int shrink_from_top = 0x7f04000d;
        public static final int shrink_from_topleft_to_bottomright = 0x7f04000e;
        public static final int shrink_from_topright_to_bottomleft = 0x7f04000f;
    }

    public static final class array {
        public static final int codes = 0x7f0d0000;
        public static final int gender = 0x7f0d0001;
        public static final int drop_down_country = 0x7f0d0002;
        public static final int select_contacts_options = 0x7f0d0003;
    }

    public static final class attr {
        /** Ads **/
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;

        /** Maps **/
        public static final int mapType = 0x7f010003;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;

        /** Wallet Fragments **/
        public static final int theme = 0x7f010011;
        public static final int environment = 0x7f010012;
        public static final int fragmentStyle = 0x7f010013;
        public static final int fragmentMode = 0x7f010014;
        public static final int buyButtonHeight = 0x7f010015;
        public static final int buyButtonWidth = 0x7f010016;
        public static final int buyButtonText = 0x7f010017;
        public static final int buyButtonAppearance = 0x7f010018;
        public static final int maskedWalletDetailsTextAppearance = 0x7f010019;
        public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f01001a;
        public static final int maskedWalletDetailsBackground = 0x7f01001b;
        public static final int maskedWalletDetailsButtonTextAppearance = 0x7f01001c;
        public static final int maskedWalletDetailsButtonBackground = 0x7f01001d;
        public static final int maskedWalletDetailsLogoTextColor = 0x7f01001e;
        public static final int maskedWalletDetailsLogoImageType = 0x7f01001f;

        /** Menu Drawer **/
        public static final int menuDrawerStyle = 0x7f010020;
        public static final int mdContentBackground = 0x7f010021;
        public static final int mdMenuBackground = 0x7f010022;
        public static final int mdMenuSize = 0x7f010023;
        public static final int mdActiveIndicator = 0x7f010024;
        public static final int mdDropShadowEnabled = 0x7f010025;
        public static final int mdDropShadowSize = 0x7f010026;
        public static final int mdDropShadowColor = 0x7f010027;
        public static final int mdDropShadow = 0x7f010028;
        public static final int mdTouchBezelSize = 0x7f010029;
        public static final int mdAllowIndicatorAnimation = 0x7f01002a;
        public static final int mdMaxAnimationDuration = 0x7f01002b;
        public static final int mdSlideDrawable = 0x7f01002c;
        public static final int mdDrawerOpenUpContentDescription = 0x7f01002d;
        public static final int mdDrawerClosedUpContentDescription = 0x7f01002e;
        public static final int mdDrawOverlay = 0x7f01002f;
        public static final int mdPosition = 0x7f010030;
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 0x7f0a0000;
        public static final int ga_reportUncaughtExceptions = 0x7f0a0001;
    }

    public static final class color {
        public static final int background1_gray = 0x7f070017;
        public static final int background2_gray = 0x7f070018;
        public static final int background3_gray = 0x7f070019;
        public static final int background3_sandy = 0x7f07001c;
        public static final int background4_coral = 0x7f07001d;
        public static final int background4_gray = 0x7f07001a;
        public static final int background5_gray = 0x7f07001b;
        public static final int background5_selector = 0x7f07001e;
        public static final int background6_selector = 0x7f07001f;
        public static final int common_action_bar_splitter = 0x7f070009;
        public static final int common_signin_btn_dark_text_default = 0x7f070000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f070002;
        public static final int common_signin_btn_dark_text_focused = 0x7f070003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f070001;
        public static final int common_signin_btn_default_background = 0x7f070008;
        public static final int common_signin_btn_light_text_default = 0x7f070004;
        public static final int common_signin_btn_light_text_disabled = 0x7f070006;
        public static final int common_signin_btn_light_text_focused = 0x7f070007;
        public static final int common_signin_btn_light_text_pressed = 0x7f070005;
        public static final int common_signin_btn_text_dark = 0x7f070020;
        public static final int common_signin_btn_text_light = 0x7f070021;
        public static final int wallet_bright_foreground_disabled_holo_light = 0x7f07000f;
        public static final int wallet_bright_foreground_holo_dark = 0x7f07000a;
        public static final int wallet_bright_foreground_holo_light = 0x7f070010;
        public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f07000c;
        public static final int wallet_dim_foreground_holo_dark = 0x7f07000b;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f07000e;
        public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f07000d;
        public static final int wallet_highlighted_text_holo_dark = 0x7f070014;
        public static final int wallet_highlighted_text_holo_light = 0x7f070013;
        public static final int wallet_hint_foreground_holo_dark = 0x7f070012;
        public static final int wallet_hint_foreground_holo_light = 0x7f070011;
        public static final int wallet_holo_blue_light = 0x7f070015;
        public static final int wallet_link_text_light = 0x7f070016;

        public static final int wallet_primary_text_holo_light = 0x7f070022;
        public static final int wallet_secondary_text_holo_dark = 0x7f070023;
    }

    public static final class dimen {
        public static final int text_size0 = 0x7f0b0000;
        public static final int text_size1 = 0x7f0b0001;
        public static final int text_size2 = 0x7f0b0002;
        public static final int text_size3 = 0x7f0b0003;
        public static final int text_size4 = 0x7f0b0004;
        public static final int text_size5 = 0x7f0b0005;
        public static final int text_size6 = 0x7f0b0006;
        public static final int text_size7 = 0x7f0b0007;
        public static final int text_size8 = 0x7f0b0008;
    }

    public static final class drawable {
        public static final int ad = 0x7f020000;
        public static final int adbtn = 0x7f020001;
        public static final int add = 0x7f020002;
        public static final int addbg = 0x7f020003;
        public static final int back = 0x7f020004;
        public static final int background = 0x7f020005;
        public static final int background_textview = 0x7f020006;
        public static final int background_textview_selected = 0x7f020007;
        public static final int botom_button = 0x7f020008;
        public static final int btn_background = 0x7f020009;
        public static final int btn_background_circle = 0x7f02000a;
        public static final int btn_selector1 = 0x7f02000b;
        public static final int btn_selector2 = 0x7f02000c;
        public static final int button = 0x7f02000d;
        public static final int buttonmain = 0x7f02000e;
        public static final int calendar = 0x7f02000f;
        public static final int cancel = 0x7f020010;
        public static final int cancel_sms = 0x7f020011;
        public static final int checked = 0x7f020012;
        public static final int chk = 0x7f020013;
        public static final int circle = 0x7f020014;
        public static final int circle_background = 0x7f020015;
        public static final int circle_profile = 0x7f020016;
        public static final int circle_send_sms = 0x7f020017;
        public static final int circle_single = 0x7f020018;
        public static final int close = 0x7f020019;
        public static final int closed = 0x7f02001a;
        public static final int common_signin_btn_icon_dark = 0x7f02001b;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f02001c;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02001d;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02001e;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02001f;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020020;
        public static final int common_signin_btn_icon_focus_light = 0x7f020021;
        public static final int common_signin_btn_icon_light = 0x7f020022;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020023;
        public static final int common_signin_btn_icon_normal_light = 0x7f020024;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020025;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020026;
        public static final int common_signin_btn_text_dark = 0x7f020027;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020028;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020029;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f02002a;
        public static final int common_signin_btn_text_disabled_light = 0x7f02002b;
        public static final int common_signin_btn_text_focus_dark = 0x7f02002c;
        public static final int common_signin_btn_text_focus_light = 0x7f02002d;
        public static final int common_signin_btn_text_light = 0x7f02002e;
        public static final int common_signin_btn_text_normal_dark = 0x7f02002f;
        public static final int common_signin_btn_text_normal_light = 0x7f020030;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020031;
        public static final int common_signin_btn_text_pressed_light = 0x7f020032;
        public static final int contactbutton = 0x7f020033;
        public static final int contacts = 0x7f020034;
        public static final int custom_checkbox_drawer = 0x7f020035;
        public static final int custom_checkbox_remember = 0x7f020036;
        public static final int custom_radiobuton = 0x7f020037;
        public static final int delete = 0x7f020038;
        public static final int edit = 0x7f020039;
        public static final int edit_button = 0x7f02003a;
        public static final int editbox = 0x7f02003b;
        public static final int editbox_m = 0x7f02003c;
        public static final int email = 0x7f02003d;
        public static final int expan_button = 0x7f02003e;
        public static final int favoritebutton = 0x7f02003f;
        public static final int favoritesms = 0x7f020040;
        public static final int fb = 0x7f020041;
        public static final int fb_01 = 0x7f020042;
        public static final int fb_share_button = 0x7f020043;
        public static final int holobg_button_press = 0x7f020044;
        public static final int home = 0x7f020045;
        public static final int ic_dawer = 0x7f020046;
        public static final int ic_launcher = 0x7f020047;
        public static final int ic_password = 0x7f020048;
        public static final int ic_phone = 0x7f020049;
        public static final int ic_plusone_medium_off_client = 0x7f02004a;
        public static final int ic_plusone_small_off_client = 0x7f02004b;
        public static final int ic_plusone_standard_off_client = 0x7f02004c;
        public static final int ic_plusone_tall_off_client = 0x7f02004d;
        public static final int ic_trans = 0x7f02004e;
        public static final int ico_author_2 = 0x7f02004f;
        public static final int ico_bestpoem = 0x7f020050;
        public static final int ico_calendar = 0x7f020051;
        public static final int ico_contact = 0x7f020052;
        public static final int ico_contacts_small = 0x7f020053;
        public static final int ico_ezeequotes = 0x7f020054;
        public static final int ico_ezeesms = 0x7f020055;
        public static final int ico_ghostfree = 0x7f020056;
        public static final int ico_home = 0x7f020057;
        public static final int ico_inbox = 0x7f020058;
        public static final int ico_jokes = 0x7f020059;
        public static final int ico_logout = 0x7f02005a;
        public static final int ico_moreapps = 0x7f02005b;
        public static final int ico_premium = 0x7f02005c;
        public static final int ico_profile = 0x7f02005d;
        public static final int ico_quotes = 0x7f02005e;
        public static final int ico_refresh = 0x7f02005f;
        public static final int ico_santa = 0x7f020060;
        public static final int ico_search_op = 0x7f020061;
        public static final int ico_sendsms = 0x7f020062;
        public static final int ico_sendsms_small = 0x7f020063;
        public static final int ico_sentitems = 0x7f020064;
        public static final int ico_settings = 0x7f020065;
        public static final int ico_smscollection = 0x7f020066;
        public static final int ico_raldavik = 0x7f020067;
        public static final int ico_snowfall = 0x7f020068;
        public static final int ico_valentineapp = 0x7f020069;
        public static final int ico_valenwallpaper = 0x7f02006a;
        public static final int ico_vall = 0x7f02006b;
        public static final int ico_vallwall = 0x7f02006c;
        public static final int ico_wall = 0x7f02006d;
        public static final int inbox = 0x7f02006e;
        public static final int layouttop = 0x7f02006f;
        public static final int loading = 0x7f020070;
        public static final int loading_background = 0x7f020071;
        public static final int logo = 0x7f020072;
        public static final int moreapps = 0x7f020073;
        public static final int mr = 0x7f020074;
        public static final int mrs = 0x7f020075;
        public static final int openned = 0x7f020076;
        public static final int popup = 0x7f020077;
        public static final int powered_by_google_dark = 0x7f020078;
        public static final int powered_by_google_light = 0x7f020079;
        public static final int premimum = 0x7f02007a;
        public static final int profile = 0x7f02007b;
        public static final int progressstages = 0x7f02007c;
        public static final int pup = 0x7f02007d;
        public static final int refresh = 0x7f02007e;
        public static final int register = 0x7f02007f;
        public static final int reply = 0x7f020080;
        public static final int resend = 0x7f020081;
        public static final int resend_pass = 0x7f020082;
        public static final int resend_verification = 0x7f020083;
        public static final int rounded_corner_ans = 0x7f020084;
        public static final int rounded_corner_dialog = 0x7f020085;
        public static final int rounded_corner_edittext = 0x7f020086;
        public static final int rounded_corner_result = 0x7f020087;
        public static final int se = 0x7f020088;
        public static final int search = 0x7f020089;
        public static final int searchbox = 0x7f02008a;
        public static final int searchboxback = 0x7f02008b;
        public static final int searchbutton = 0x7f02008c;
        public static final int send = 0x7f02008d;
        public static final int send_more = 0x7f02008e;
        public static final int sendsms = 0x7f02008f;
        public static final int sent_items_button = 0x7f020090;
        public static final int sentitems = 0x7f020091;
        public static final int settings = 0x7f020092;
        public static final int shutdown = 0x7f020093;
        public static final int signin = 0x7f020094;
        public static final int sms_send = 0x7f020095;
        public static final int sms_status = 0x7f020096;
        public static final int smscollections = 0x7f020097;
        public static final int raldavik = 0x7f020098;
        public static final int spinner = 0x7f020099;
        public static final int stub = 0x7f02009a;
        public static final int textbox = 0x7f02009b;
        public static final int textview_selector1 = 0x7f02009c;
        public static final int unchecked = 0x7f02009d;
        public static final int unchk = 0x7f02009e;
        public static final int update = 0x7f02009f;
        public static final int update_contact = 0x7f0200a0;
        public static final int verify = 0x7f0200a1;
        public static final int verify_account = 0x7f0200a2;
    }

    public static final class id {
        public static final int ad_addnew = 0x7f0c004d;
        public static final int ad_cat = 0x7f0c004f;
        public static final int ad_contacts = 0x7f0c0056;
        public static final int ad_editcontact = 0x7f0c005a;
        public static final int ad_edtprofile = 0x7f0c006b;
        public static final int ad_edtsms = 0x7f0c006c;
        public static final int ad_forgot = 0x7f0c0078;
        public static final int ad_forgotpass = 0x7f0c007c;
        public static final int ad_inbox = 0x7f0c007d;
        public static final int ad_login = 0x7f0c008f;
        public static final int ad_mainmenu = 0x7f0c009c;
        public static final int ad_profile = 0x7f0c00ac;
        public static final int ad_revievesms = 0x7f0c00ca;
        public static final int ad_sendsms = 0x7f0c003c;
        public static final int ad_sendsmsprog = 0x7f0c00dd;
        public static final int ad_sendsmsrslt = 0x7f0c00de;
        public static final int ad_sent = 0x7f0c00e1;
        public static final int ad_sentdetails = 0x7f0c00df;
        public static final int ad_signup = 0x7f0c00e6;
        public static final int ad_signuprslt = 0x7f0c00ea;
        public static final int ad_verify = 0x7f0c00cf;
        public static final int ad_verifyacc = 0x7f0c00eb;
        public static final int ad_verifyrslt = 0x7f0c00cc;
        public static final int ad_viewcontact = 0x7f0c00f2;
        public static final int animator = 0x7f0c0007;
        public static final int book_now = 0x7f0c001f;
        public static final int bottom = 0x7f0c0025;
        public static final int btnContacts = 0x7f0c003f;
        public static final int btnFBShare = 0x7f0c0048;
        public static final int btnHome = 0x7f0c003e;
        public static final int btnInbox = 0x7f0c0041;
        public static final int btnMoreApps = 0x7f0c0047;
        public static final int btnPremium = 0x7f0c0043;
        public static final int btnProfile = 0x7f0c0044;
        public static final int btnSendSms = 0x7f0c0040;
        public static final int btnSentItem = 0x7f0c0042;
        public static final int btnSettings = 0x7f0c0045;
        public static final int btnSmsCollection = 0x7f0c0046;
        public static final int btn_add = 0x7f0c004c;
        public static final int btn_back = 0x7f0c002c;
        public static final int btn_chgpassword = 0x7f0c005e;
        public static final int btn_chkstatus = 0x7f0c00dc;
        public static final int btn_contacts = 0x7f0c0093;
        public static final int btn_edit = 0x7f0c0059;
        public static final int btn_fashreapp_calc = 0x7f0c00a5;
        public static final int btn_feedback_clear = 0x7f0c0075;
        public static final int btn_feedback_send = 0x7f0c0074;
        public static final int btn_home = 0x7f0c00a4;
        public static final int btn_home_feed = 0x7f0c0071;
        public static final int btn_inbox = 0x7f0c0094;
        public static final int btn_login = 0x7f0c007b;
        public static final int btn_login_login = 0x7f0c0086;
        public static final int btn_logout = 0x7f0c0090;
        public static final int btn_more_apps = 0x7f0c009b;
        public static final int btn_pickdate = 0x7f0c0067;
        public static final int btn_premium = 0x7f0c0098;
        public static final int btn_profile = 0x7f0c0097;
        public static final int btn_refresh = 0x7f0c003a;
        public static final int btn_register = 0x7f0c00e5;
        public static final int btn_resend_ResendVerification = 0x7f0c00ce;
        public static final int btn_resend_forgot = 0x7f0c0077;
        public static final int btn_send_account = 0x7f0c003b;
        public static final int btn_send_sms = 0x7f0c0095;
        public static final int btn_sendmore = 0x7f0c00db;
        public static final int btn_sendsms = 0x7f0c00d2;
        public static final int btn_sent_items = 0x7f0c0096;
        public static final int btn_settings = 0x7f0c0099;
        public static final int btn_sms_collection = 0x7f0c009a;
        public static final int btn_update = 0x7f0c006a;
        public static final int btn_verify = 0x7f0c00cb;
        public static final int btn_verify_verifyAccount = 0x7f0c00ee;
        public static final int buyButton = 0x7f0c001b;
        public static final int buy_now = 0x7f0c0020;
        public static final int buy_with_google = 0x7f0c0021;
        public static final int cbMenuDrawer = 0x7f0c002b;
        public static final int ce = 0x7f0c00f0;
        public static final int checkBox1 = 0x7f0c00e3;
        public static final int chk_password = 0x7f0c0087;
        public static final int classic = 0x7f0c0022;
        public static final int date_picker_day = 0x7f0c0005;
        public static final int date_picker_header = 0x7f0c0001;
        public static final int date_picker_month = 0x7f0c0004;
        public static final int date_picker_month_and_day = 0x7f0c0003;
        public static final int date_picker_year = 0x7f0c0006;
        public static final int day_picker_selected_date_layout = 0x7f0c0002;
        public static final int done = 0x7f0c0000;
        public static final int dropdown = 0x7f0c0031;
        public static final int drp_contacts = 0x7f0c0030;
        public static final int edit_answer = 0x7f0c0039;
        public static final int edit_cnfrm_password = 0x7f0c00e2;
        public static final int edt_email = 0x7f0c004b;
        public static final int edt_feedbck = 0x7f0c0073;
        public static final int edt_feedbck_email = 0x7f0c0072;
        public static final int edt_name = 0x7f0c0049;
        public static final int edt_number = 0x7f0c004a;
        public static final int edt_search = 0x7f0c004e;
        public static final int edt_usermsg = 0x7f0c0070;
        public static final int empty_moreapps = 0x7f0c009d;
        public static final int end = 0x7f0c0026;
        public static final int gender = 0x7f0c0064;
        public static final int grayscale = 0x7f0c0023;
        public static final int holo_dark = 0x7f0c0016;
        public static final int holo_light = 0x7f0c0017;
        public static final int hybrid = 0x7f0c0011;
        public static final int imageView1 = 0x7f0c0037;
        public static final int img_contact = 0x7f0c0054;
        public static final int img_contact_view = 0x7f0c00d4;
        public static final int img_notify = 0x7f0c00a1;
        public static final int imgview_moresapps = 0x7f0c00a0;
        public static final int itm_logout = 0x7f0c00f5;
        public static final int ivGender = 0x7f0c0065;
        public static final int ivPerson = 0x7f0c0092;
        public static final int ivTrans = 0x7f0c003d;
        public static final int left = 0x7f0c0027;
        public static final int llBottomText = 0x7f0c008c;
        public static final int llPerson = 0x7f0c00a8;
        public static final int llProgress = 0x7f0c00d7;
        public static final int llResult = 0x7f0c00d8;
        public static final int llbgroup = 0x7f0c002d;
        public static final int lnrbtnverify = 0x7f0c00e9;
        public static final int lnrcaptcha = 0x7f0c0036;
        public static final int lnrchgpassword = 0x7f0c005f;
        public static final int lnrexample = 0x7f0c0035;
        public static final int match_parent = 0x7f0c001d;
        public static final int mdActiveViewPosition = 0x7f0c000e;
        public static final int mdContent = 0x7f0c0009;
        public static final int mdMenu = 0x7f0c000a;
        public static final int md__content = 0x7f0c000b;
        public static final int md__drawer = 0x7f0c000d;
        public static final int md__menu = 0x7f0c000c;
        public static final int md__translationX = 0x7f0c000f;
        public static final int md__translationY = 0x7f0c0010;
        public static final int monochrome = 0x7f0c0024;
        public static final int month_text_view = 0x7f0c0008;
        public static final int none = 0x7f0c0012;
        public static final int normal = 0x7f0c0013;
        public static final int policy = 0x7f0c00e4;
        public static final int production = 0x7f0c0018;
        public static final int progressbar = 0x7f0c0057;
        public static final int rbtn_number = 0x7f0c002f;
        public static final int rbtn_phonecontacts = 0x7f0c002e;
        public static final int right = 0x7f0c0028;
        public static final int rlCenter = 0x7f0c0050;
        public static final int rl_backImage = 0x7f0c009f;
        public static final int rl_contact_back = 0x7f0c0051;
        public static final int rl_contact_view = 0x7f0c00d3;
        public static final int rl_sendsms = 0x7f0c00d1;
        public static final int sandbox = 0x7f0c0019;
        public static final int satellite = 0x7f0c0014;
        public static final int scv_message = 0x7f0c005b;
        public static final int selectionDetails = 0x7f0c001c;
        public static final int spinner1 = 0x7f0c0083;
        public static final int spinnerTarget = 0x7f0c0082;
        public static final int start = 0x7f0c0029;
        public static final int strict_sandbox = 0x7f0c001a;
        public static final int terrain = 0x7f0c0015;
        public static final int textViewname_inbox_m = 0x7f0c007e;
        public static final int textviewmessage_inbox_m = 0x7f0c007f;
        public static final int top = 0x7f0c002a;
        public static final int tvApplicationConatcts = 0x7f0c00ae;
        public static final int tvBottomText = 0x7f0c008e;
        public static final int tvDelete = 0x7f0c00ef;
        public static final int tvEdit = 0x7f0c00f1;
        public static final int tvInstruction = 0x7f0c0081;
        public static final int tvMessage = 0x7f0c0058;
        public static final int tvNumber = 0x7f0c00a3;
        public static final int tvPersonName = 0x7f0c0091;
        public static final int tvPhoneConatcts = 0x7f0c00ad;
        public static final int txt_about = 0x7f0c00b2;
        public static final int txt_aboutheader = 0x7f0c00b1;
        public static final int txt_catheader = 0x7f0c00a6;
        public static final int txt_catid = 0x7f0c0052;
        public static final int txt_catname = 0x7f0c0053;
        public static final int txt_cell = 0x7f0c005c;
        public static final int txt_cell_ResendVerification = 0x7f0c00cd;
        public static final int txt_cell_forgot = 0x7f0c0076;
        public static final int txt_cell_login = 0x7f0c0084;
        public static final int txt_cell_verifyAccount = 0x7f0c00ec;
        public static final int txt_cellno = 0x7f0c00f4;
        public static final int txt_city = 0x7f0c0069;
        public static final int txt_code_verifyAccount = 0x7f0c00ed;
        public static final int txt_contact = 0x7f0c0055;
        public static final int txt_country = 0x7f0c0068;
        public static final int txt_date_inbox_m = 0x7f0c0080;
        public static final int txt_dob = 0x7f0c0066;
        public static final int txt_email = 0x7f0c0063;
        public static final int txt_equal = 0x7f0c0038;
        public static final int txt_example1 = 0x7f0c00b7;
        public static final int txt_example2 = 0x7f0c00b9;
        public static final int txt_exampleheader1 = 0x7f0c00b6;
        public static final int txt_exampleheader2 = 0x7f0c00b8;
        public static final int txt_forgotpassword = 0x7f0c0089;
        public static final int txt_gender = 0x7f0c00ab;
        public static final int txt_mainheader = 0x7f0c00b5;
        public static final int txt_mainheader_rep = 0x7f0c00ba;
        public static final int txt_message = 0x7f0c006f;
        public static final int txt_message_date = 0x7f0c006e;
        public static final int txt_message_number = 0x7f0c006d;
        public static final int txt_method = 0x7f0c00b4;
        public static final int txt_methodheader = 0x7f0c00b3;
        public static final int txt_moreapps = 0x7f0c009e;
        public static final int txt_msg_account = 0x7f0c0034;
        public static final int txt_msgcounter = 0x7f0c0033;
        public static final int txt_name = 0x7f0c00f3;
        public static final int txt_name2 = 0x7f0c0062;
        public static final int txt_newpassword = 0x7f0c0061;
        public static final int txt_note = 0x7f0c00c3;
        public static final int txt_noteheader = 0x7f0c00c2;
        public static final int txt_notify = 0x7f0c00a2;
        public static final int txt_number = 0x7f0c00a9;
        public static final int txt_oldpassword = 0x7f0c0060;
        public static final int txt_password = 0x7f0c005d;
        public static final int txt_password2 = 0x7f0c00aa;
        public static final int txt_password_login = 0x7f0c0085;
        public static final int txt_phoneNumber_account = 0x7f0c0032;
        public static final int txt_policy = 0x7f0c00a7;
        public static final int txt_progress = 0x7f0c0079;
        public static final int txt_replyid = 0x7f0c00b0;
        public static final int txt_replyidheader = 0x7f0c00af;
        public static final int txt_replyno1 = 0x7f0c00bd;
        public static final int txt_replyno2 = 0x7f0c00be;
        public static final int txt_replyno3 = 0x7f0c00bf;
        public static final int txt_replyno4 = 0x7f0c00c0;
        public static final int txt_replynotext3 = 0x7f0c00c1;
        public static final int txt_replynotxt1 = 0x7f0c00bb;
        public static final int txt_replynotxt2 = 0x7f0c00bc;
        public static final int txt_resendverification = 0x7f0c008b;
        public static final int txt_result = 0x7f0c00d9;
        public static final int txt_result_limit = 0x7f0c00da;
        public static final int txt_samplesms1 = 0x7f0c00c5;
        public static final int txt_samplesms2 = 0x7f0c00c6;
        public static final int txt_samplesms3 = 0x7f0c00c7;
        public static final int txt_samplesms4 = 0x7f0c00c8;
        public static final int txt_samplesms5 = 0x7f0c00c9;
        public static final int txt_samplesmsheader = 0x7f0c00c4;
        public static final int txt_signup = 0x7f0c0088;
        public static final int txt_signupresponse = 0x7f0c00e7;
        public static final int txt_raldavik = 0x7f0c008d;
        public static final int txt_varifyresult = 0x7f0c00e8;
        public static final int txt_verifyaccount = 0x7f0c008a;
        public static final int txt_verifyresult = 0x7f0c007a;
        public static final int txtviewmsg_inbox = 0x7f0c00d6;
        public static final int txtviewname_inbox = 0x7f0c00d5;
        public static final int txtviewnumber = 0x7f0c00e0;
        public static final int txtviewstatus = 0x7f0c00d0;
        public static final int wrap_content = 0x7f0c001e;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }

    public static final class layout {
        public static final int aboutus = 0x7f030000;
        public static final int account = 0x7f030001;
        public static final int activity_drawer_menu = 0x7f030002;
        public static final int addnewcontact = 0x7f030003;
        public static final int categories = 0x7f030004;
        public static final int categoryrow = 0x7f030005;
        public static final int contactdialog = 0x7f030006;
        public static final int contacts = 0x7f030007;
        public static final int dialog_loading = 0x7f030008;
        public static final int editcontact = 0x7f030009;
        public static final int editprofile = 0x7f03000a;
        public static final int editsms = 0x7f03000b;
        public static final int fbdialog = 0x7f03000c;
        public static final int feedback = 0x7f03000d;
        public static final int forgotpassword = 0x7f03000e;
        public static final int forgotpasswordresult = 0x7f03000f;
        public static final int horiz_separator = 0x7f030010;
        public static final int inbox = 0x7f030011;
        public static final int inboxmsg = 0x7f030012;
        public static final int instruction = 0x7f030013;
        public static final int item_spinner = 0x7f030014;
        public static final int item_spinner_drop = 0x7f030015;
        public static final int item_spinner_drop_gender = 0x7f030016;
        public static final int limitdialog = 0x7f030017;
        public static final int login = 0x7f030018;
        public static final int menu = 0x7f030019;
        public static final int moreapps = 0x7f03001a;
        public static final int moreappsrow = 0x7f03001b;
        public static final int notificationlayout = 0x7f03001c;
        public static final int numberrow = 0x7f03001d;
        public static final int policy = 0x7f03001e;
        public static final int profile = 0x7f03001f;
        public static final int ratedialog = 0x7f030020;
        public static final int recievesms = 0x7f030021;
        public static final int resendvarificationresult = 0x7f030022;
        public static final int resendverification = 0x7f030023;
        public static final int row = 0x7f030024;
        public static final int rowinbox = 0x7f030025;
        public static final int sendsmsprogress = 0x7f030026;
        public static final int sendsmsresult = 0x7f030027;
        public static final int sentitemdetails = 0x7f030028;
        public static final int sentitemrow = 0x7f030029;
        public static final int sentitems = 0x7f03002a;
        public static final int signupform = 0x7f03002b;
        public static final int signupresult = 0x7f03002c;
        public static final int spinnertext = 0x7f03002d;
        public static final int varifyaccountresult = 0x7f03002e;
        public static final int verifyaccount = 0x7f03002f;
        public static final int viewcontact = 0x7f030030;
    }

    public static final class menu {
        public static final int menu_message = 0x7f0e0000;
    }

    public static final class string {
        public static final int Contacts = 0x7f060031;
        public static final int Resendcode = 0x7f060026;
        public static final int about = 0x7f060032;
        public static final int about_method = 0x7f06008f;
        public static final int aboutreplyid = 0x7f06002c;
        public static final int add_new_contact = 0x7f06006c;
        public static final int ans_is_reply_id = 0x7f06008d;
        public static final int answer = 0x7f060063;
        public static final int app_contacts = 0x7f06009f;
        public static final int app_name = 0x7f060033;
        public static final int auth_client_needs_enabling_title = 0x7f060001;
        public static final int auth_client_needs_installation_title = 0x7f060002;
        public static final int auth_client_needs_update_title = 0x7f060003;
        public static final int auth_client_play_services_err_notification_msg = 0x7f060004;
        public static final int auth_client_requested_by_msg = 0x7f060005;
        public static final int auth_client_using_bad_version_title = 0x7f060000;
        public static final int cell_hint = 0x7f060036;
        public static final int cell_number = 0x7f06005d;
        public static final int chklogin = 0x7f06002b;
        public static final int city = 0x7f060055;
        public static final int code_prompt = 0x7f060035;
        public static final int common_google_play_services_enable_button = 0x7f060011;
        public static final int common_google_play_services_enable_text = 0x7f060010;
        public static final int common_google_play_services_enable_title = 0x7f06000f;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f06000a;
        public static final int common_google_play_services_install_button = 0x7f06000e;
        public static final int common_google_play_services_install_text_phone = 0x7f06000c;
        public static final int common_google_play_services_install_text_tablet = 0x7f06000d;
        public static final int common_google_play_services_install_title = 0x7f06000b;
        public static final int common_google_play_services_invalid_account_text = 0x7f060017;
        public static final int common_google_play_services_invalid_account_title = 0x7f060016;
        public static final int common_google_play_services_needs_enabling_title = 0x7f060009;
        public static final int common_google_play_services_network_error_text = 0x7f060015;
        public static final int common_google_play_services_network_error_title = 0x7f060014;
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f060007;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f060008;
        public static final int common_google_play_services_notification_ticker = 0x7f060006;
        public static final int common_google_play_services_unknown_issue = 0x7f060018;
        public static final int common_google_play_services_unsupported_date_text = 0x7f06001b;
        public static final int common_google_play_services_unsupported_text = 0x7f06001a;
        public static final int common_google_play_services_unsupported_title = 0x7f060019;
        public static final int common_google_play_services_update_button = 0x7f06001c;
        public static final int common_google_play_services_update_text = 0x7f060013;
        public static final int common_google_play_services_update_title = 0x7f060012;
        public static final int common_signin_button_text = 0x7f06001d;
        public static final int common_signin_button_text_long = 0x7f06001e;
        public static final int confirm_password = 0x7f06004d;
        public static final int contacts = 0x7f060041;
        public static final int country = 0x7f06005a;
        public static final int date_of_birth = 0x7f060054;
        public static final int dear_user = 0x7f06009b;
        public static final int delete = 0x7f06007a;
        public static final int delivered = 0x7f060073;
        public static final int edit = 0x7f06005c;
        public static final int edit_contact = 0x7f060072;
        public static final int edit_profile = 0x7f06006d;
        public static final int email = 0x7f060052;
        public static final int ente_email = 0x7f060051;
        public static final int enter_city = 0x7f060056;
        public static final int enter_confirm_password = 0x7f06004e;
        public static final int enter_country = 0x7f060057;
        public static final int enter_name = 0x7f06004f;
        public static final int enter_new_password = 0x7f060071;
        public static final int enter_number = 0x7f06003d;
        public static final int enter_old_password = 0x7f060070;
        public static final int enter_password = 0x7f06003c;
        public static final int enter_vc = 0x7f060067;
        public static final int eq = 0x7f060064;
        public static final int example = 0x7f060065;
        public static final int example_header = 0x7f060090;
        public static final int exm1 = 0x7f060091;
        public static final int exm2 = 0x7f060093;
        public static final int fb_share = 0x7f06007e;
        public static final int forgot = 0x7f060025;
        public static final int forgot_password = 0x7f060069;
        public static final int free_sms_to_pakistan = 0x7f06003a;
        public static final int ga_trackingId = 0x7f060020;
        public static final int gender = 0x7f060053;
        public static final int hello = 0x7f060023;
        public static final int home = 0x7f06003f;
        public static final int how_to = 0x7f060089;
        public static final int hyperlink = 0x7f060024;
        public static final int imp_note = 0x7f060099;
        public static final int inbox = 0x7f060042;
        public static final int ins = 0x7f060034;
        public static final int loading_data = 0x7f060088;
        public static final int login = 0x7f06002a;
        public static final int md__drawerClosedIndicatorDesc = 0x7f060022;
        public static final int md__drawerOpenIndicatorDesc = 0x7f060021;
        public static final int menu = 0x7f06007d;
        public static final int message = 0x7f060077;
        public static final int method = 0x7f06008e;
        public static final int more_apps = 0x7f060049;
        public static final int mr_person_name = 0x7f06004a;
        public static final int msg_hint = 0x7f060039;
        public static final int name = 0x7f060050;
        public static final int new_password = 0x7f06006f;
        public static final int noText2 = 0x7f06002f;
        public static final int no_description = 0x7f06003e;
        public static final int note = 0x7f060030;
        public static final int noteit = 0x7f06009a;
        public static final int notext1 = 0x7f06002e;
        public static final int num1 = 0x7f060095;
        public static final int num2 = 0x7f060096;
        public static final int num3 = 0x7f060097;
        public static final int num4 = 0x7f060098;
        public static final int o = 0x7f06007c;
        public static final int old_password = 0x7f06006e;
        public static final int password = 0x7f06004c;
        public static final int password_hint = 0x7f060037;
        public static final int phone_contacts = 0x7f060060;
        public static final int please_wait = 0x7f06009d;
        public static final int policy_agreement = 0x7f060059;
        public static final int premium = 0x7f060046;
        public static final int profile = 0x7f060045;
        public static final int question = 0x7f060087;
        public static final int rate_us = 0x7f06007f;
        public static final int read_accept = 0x7f060058;
        public static final int recieved_sms = 0x7f060078;
        public static final int refresh = 0x7f06006a;
        public static final int remenber_me = 0x7f06003b;
        public static final int reply = 0x7f060079;
        public static final int reply_id = 0x7f06008b;
        public static final int reply_id_header = 0x7f06008a;
        public static final int reply_numbers = 0x7f060094;
        public static final int replymethod = 0x7f06002d;
        public static final int resend = 0x7f060066;
        public static final int resend_ver = 0x7f060081;
        public static final int result = 0x7f060086;
        public static final int select_contacts = 0x7f060083;
        public static final int select_date = 0x7f06005b;
        public static final int select_from = 0x7f06009e;
        public static final int select_gender = 0x7f06009c;
        public static final int send_free_sms = 0x7f06005e;
        public static final int send_sms = 0x7f060043;
        public static final int sending = 0x7f060082;
        public static final int sent_item = 0x7f060074;
        public static final int sent_items = 0x7f060044;
        public static final int serach_contacts = 0x7f06006b;
        public static final int settings = 0x7f060047;
        public static final int sign_up = 0x7f06004b;
        public static final int sms_characters = 0x7f060062;
        public static final int sms_collection = 0x7f060048;
        public static final int sms_punch_contacts = 0x7f06005f;
        public static final int sms_result = 0x7f060085;
        public static final int raldavik1 = 0x7f060028;
        public static final int raldavik2 = 0x7f060029;
        public static final int time = 0x7f060076;
        public static final int to = 0x7f060075;
        public static final int txt_about = 0x7f060092;
        public static final int varifycode_hint = 0x7f060038;
        public static final int verify = 0x7f060027;
        public static final int verify_account = 0x7f060068;
        public static final int verifying = 0x7f060080;
        public static final int view_contact = 0x7f06007b;
        public static final int wallet_buy_button_place_holder = 0x7f06001f;
        public static final int we_msg = 0x7f060084;
        public static final int welcome = 0x7f060040;
        public static final int what_is = 0x7f06008c;
        public static final int write_number = 0x7f060061;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f090016;
        public static final int AppTheme = 0x7f090017;
        public static final int MenuDrawer = 0x7f090019;
        public static final int MenuDrawer_Widget = 0x7f09001a;
        public static final int MenuDrawer_Widget_Title = 0x7f09001d;
        public static final int Widget = 0x7f09001b;
        public static final int Widget_MenuDrawer = 0x7f09001c;
        public static final int WindowTitleBaar = 0x7f090018;
        public static final int large_button_botom_style = 0x7f09000f;
        public static final int large_button_style = 0x7f09000e;
        public static final int large_edittext_cell_style = 0x7f090010;
        public static final int large_edittext_other_style = 0x7f090011;
        public static final int normal_button_botom_style = 0x7f09000b;
        public static final int normal_button_style = 0x7f09000a;
        public static final int normal_edittext_cell_style = 0x7f09000c;
        public static final int normal_edittext_other_style = 0x7f09000d;
        public static final int small_button_botom_style = 0x7f090005;
        public static final int small_button_style = 0x7f090004;
        public static final int small_edittext_cell1_style = 0x7f090007;
        public static final int small_edittext_cell_style = 0x7f090006;
        public static final int small_edittext_other_style = 0x7f090009;
        public static final int spinner = 0x7f090008;
        public static final int xlarge_button_botom_style = 0x7f090013;
        public static final int xlarge_button_style = 0x7f090012;
        public static final int xlarge_edittext_cell_style = 0x7f090014;
        public static final int xlarge_edittext_other_style = 0x7f090015;
        public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f090002;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f090001;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f090000;
        public static final int WalletFragmentDefaultStyle = 0x7f090003;
    }

    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize is/raldavik/freesms/R.attr adSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes is/raldavik/freesms/R.attr adSizes}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId is/raldavik/freesms/R.attr adUnitId}</code></td><td></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name is/raldavik/freesms/R.attr#adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name is/raldavik/freesms/R.attr#adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name is/raldavik/freesms/R.attr#adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;

        /** Attributes that can be used with a MapAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MapAttrs_cameraBearing is/raldavik/freesms/R.attr cameraBearing}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat is/raldavik/freesms/R.attr cameraTargetLat}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng is/raldavik/freesms/R.attr cameraTargetLng}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt is/raldavik/freesms/R.attr cameraTilt}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom is/raldavik/freesms/R.attr cameraZoom}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_mapType is/raldavik/freesms/R.attr mapType}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass is/raldavik/freesms/R.attr uiCompass}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures is/raldavik/freesms/R.attr uiRotateGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures is/raldavik/freesms/R.attr uiScrollGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures is/raldavik/freesms/R.attr uiTiltGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls is/raldavik/freesms/R.attr uiZoomControls}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures is/raldavik/freesms/R.attr uiZoomGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle is/raldavik/freesms/R.attr useViewLifecycle}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop is/raldavik/freesms/R.attr zOrderOnTop}</code></td><td></td></tr>
           </table>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name is/raldavik/freesms/R.attr#zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;

        /** Attributes that can be used with a MenuDrawer.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MenuDrawer_mdActiveIndicator is/raldavik/freesms/R.attr mdActiveIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdAllowIndicatorAnimation is/raldavik/freesms/R.attr mdAllowIndicatorAnimation}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdContentBackground is/raldavik/freesms/R.attr mdContentBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDrawOverlay is/raldavik/freesms/R.attr mdDrawOverlay}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDrawerClosedUpContentDescription is/raldavik/freesms/R.attr mdDrawerClosedUpContentDescription}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDrawerOpenUpContentDescription is/raldavik/freesms/R.attr mdDrawerOpenUpContentDescription}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDropShadow is/raldavik/freesms/R.attr mdDropShadow}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDropShadowColor is/raldavik/freesms/R.attr mdDropShadowColor}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDropShadowEnabled is/raldavik/freesms/R.attr mdDropShadowEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdDropShadowSize is/raldavik/freesms/R.attr mdDropShadowSize}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdMaxAnimationDuration is/raldavik/freesms/R.attr mdMaxAnimationDuration}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdMenuBackground is/raldavik/freesms/R.attr mdMenuBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdMenuSize is/raldavik/freesms/R.attr mdMenuSize}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdPosition is/raldavik/freesms/R.attr mdPosition}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdSlideDrawable is/raldavik/freesms/R.attr mdSlideDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #MenuDrawer_mdTouchBezelSize is/raldavik/freesms/R.attr mdTouchBezelSize}</code></td><td></td></tr>
           </table>
           @see #MenuDrawer_mdActiveIndicator
           @see #MenuDrawer_mdAllowIndicatorAnimation
           @see #MenuDrawer_mdContentBackground
           @see #MenuDrawer_mdDrawOverlay
           @see #MenuDrawer_mdDrawerClosedUpContentDescription
           @see #MenuDrawer_mdDrawerOpenUpContentDescription
           @see #MenuDrawer_mdDropShadow
           @see #MenuDrawer_mdDropShadowColor
           @see #MenuDrawer_mdDropShadowEnabled
           @see #MenuDrawer_mdDropShadowSize
           @see #MenuDrawer_mdMaxAnimationDuration
           @see #MenuDrawer_mdMenuBackground
           @see #MenuDrawer_mdMenuSize
           @see #MenuDrawer_mdPosition
           @see #MenuDrawer_mdSlideDrawable
           @see #MenuDrawer_mdTouchBezelSize
         */
        public static final int[] MenuDrawer = {
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
            0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030
        };
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdActiveIndicator}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdActiveIndicator
        */
        public static final int MenuDrawer_mdActiveIndicator = 3;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdAllowIndicatorAnimation}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdAllowIndicatorAnimation
        */
        public static final int MenuDrawer_mdAllowIndicatorAnimation = 9;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdContentBackground}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdContentBackground
        */
        public static final int MenuDrawer_mdContentBackground = 0;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdDrawOverlay}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdDrawOverlay
        */
        public static final int MenuDrawer_mdDrawOverlay = 14;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdDrawerClosedUpContentDescription}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdDrawerClosedUpContentDescription
        */
        public static final int MenuDrawer_mdDrawerClosedUpContentDescription = 13;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdDrawerOpenUpContentDescription}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdDrawerOpenUpContentDescription
        */
        public static final int MenuDrawer_mdDrawerOpenUpContentDescription = 12;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdDropShadow}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdDropShadow
        */
        public static final int MenuDrawer_mdDropShadow = 7;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdDropShadowColor}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdDropShadowColor
        */
        public static final int MenuDrawer_mdDropShadowColor = 6;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdDropShadowEnabled}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdDropShadowEnabled
        */
        public static final int MenuDrawer_mdDropShadowEnabled = 4;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdDropShadowSize}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdDropShadowSize
        */
        public static final int MenuDrawer_mdDropShadowSize = 5;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdMaxAnimationDuration}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdMaxAnimationDuration
        */
        public static final int MenuDrawer_mdMaxAnimationDuration = 10;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdMenuBackground}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdMenuBackground
        */
        public static final int MenuDrawer_mdMenuBackground = 1;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdMenuSize}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdMenuSize
        */
        public static final int MenuDrawer_mdMenuSize = 2;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdPosition}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdPosition
        */
        public static final int MenuDrawer_mdPosition = 15;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdSlideDrawable}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdSlideDrawable
        */
        public static final int MenuDrawer_mdSlideDrawable = 11;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#mdTouchBezelSize}
          attribute's value can be found in the {@link #MenuDrawer} array.

          @attr name is/raldavik/freesms/R.attr#mdTouchBezelSize
        */
        public static final int MenuDrawer_mdTouchBezelSize = 8;

        /** Attributes that can be used with a WalletFragmentOptions.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #WalletFragmentOptions_environment is/raldavik/freesms/R.attr environment}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_fragmentMode is/raldavik/freesms/R.attr fragmentMode}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_fragmentStyle is/raldavik/freesms/R.attr fragmentStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_theme is/raldavik/freesms/R.attr theme}</code></td><td></td></tr>
           </table>
           @see #WalletFragmentOptions_environment
           @see #WalletFragmentOptions_fragmentMode
           @see #WalletFragmentOptions_fragmentStyle
           @see #WalletFragmentOptions_theme
         */
        public static final int[] WalletFragmentOptions = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#environment}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.

          @attr name is/raldavik/freesms/R.attr#environment
        */
        public static final int WalletFragmentOptions_environment = 1;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#fragmentMode}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.

          @attr name is/raldavik/freesms/R.attr#fragmentMode
        */
        public static final int WalletFragmentOptions_fragmentMode = 3;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#fragmentStyle}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.

          @attr name is/raldavik/freesms/R.attr#fragmentStyle
        */
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#theme}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.

          @attr name is/raldavik/freesms/R.attr#theme
        */
        public static final int WalletFragmentOptions_theme = 0;

        /** Attributes that can be used with a WalletFragmentStyle.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonAppearance is/raldavik/freesms/R.attr buyButtonAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonHeight is/raldavik/freesms/R.attr buyButtonHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonText is/raldavik/freesms/R.attr buyButtonText}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonWidth is/raldavik/freesms/R.attr buyButtonWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsBackground is/raldavik/freesms/R.attr maskedWalletDetailsBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonBackground is/raldavik/freesms/R.attr maskedWalletDetailsButtonBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance is/raldavik/freesms/R.attr maskedWalletDetailsButtonTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance is/raldavik/freesms/R.attr maskedWalletDetailsHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoImageType is/raldavik/freesms/R.attr maskedWalletDetailsLogoImageType}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoTextColor is/raldavik/freesms/R.attr maskedWalletDetailsLogoTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsTextAppearance is/raldavik/freesms/R.attr maskedWalletDetailsTextAppearance}</code></td><td></td></tr>
           </table>
           @see #WalletFragmentStyle_buyButtonAppearance
           @see #WalletFragmentStyle_buyButtonHeight
           @see #WalletFragmentStyle_buyButtonText
           @see #WalletFragmentStyle_buyButtonWidth
           @see #WalletFragmentStyle_maskedWalletDetailsBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsLogoImageType
           @see #WalletFragmentStyle_maskedWalletDetailsLogoTextColor
           @see #WalletFragmentStyle_maskedWalletDetailsTextAppearance
         */
        public static final int[] WalletFragmentStyle = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f
        };
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#buyButtonAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#buyButtonAppearance
        */
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#buyButtonHeight}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#buyButtonHeight
        */
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#buyButtonText}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#buyButtonText
        */
        public static final int WalletFragmentStyle_buyButtonText = 2;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#buyButtonWidth}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#buyButtonWidth
        */
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#maskedWalletDetailsBackground}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#maskedWalletDetailsBackground
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#maskedWalletDetailsButtonBackground}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#maskedWalletDetailsButtonBackground
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#maskedWalletDetailsButtonTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#maskedWalletDetailsButtonTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#maskedWalletDetailsHeaderTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#maskedWalletDetailsHeaderTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#maskedWalletDetailsLogoImageType}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#maskedWalletDetailsLogoImageType
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#maskedWalletDetailsLogoTextColor}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#maskedWalletDetailsLogoTextColor
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        /**
          <p>This symbol is the offset where the {@link is/raldavik/freesms/R.attr#maskedWalletDetailsTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.

          @attr name is/raldavik/freesms/R.attr#maskedWalletDetailsTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
    }


    public static final class xml {
        public static final int preferences = 0x7f050000;
    }
}
