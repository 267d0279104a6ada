/*
 * Lets the user compose a text message to one recipient and hands it to the SendSMSProgress screen
 * for sending. onCreate builds the drawer layout, a math captcha and the prefix spinner, refills
 * the recipient from reply extras or from the last number saved in preferences, and starts
 * AsyncLoadLoadActivity, whose profile result sets isPremium and the message length limit. The
 * send button runs validateData, checks the captcha unless isPremium is 1, saves the prefix and
 * number, and then AsyncLoadSendSMS joins "+92", prefix and number. Contacts picked from a spinner
 * or a picker activity are split back into prefix and number. Drawer handlers open other screens.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ContactBO;
import com.raldavik.BusinessObject.ProfileInfoBO;
import com.raldavik.BusinessObject.SMSBO;
import com.raldavik.BusinessObject.UserTypeBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.SpinAdapter;
import com.raldavik.Utilities.UserManager;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.util.Arrays;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

/**
 * The SendSMS functionality,
 * <br>
 * user will be able to send SMS directly from his account
 */
public class SendSMS extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener {
	/**
	 * Menu Drawer
	 */
	private MenuDrawer mMenuDrawer;

	/**
	 * Closes the menu drawer
	 * 
	 * @param v
	 *          current activity view
	 */
	public void menuDrawerClose_Click(View v) {
		// Exceptions are logged through UtilityManager.LogException with the method name rather
		// than rethrown; most handlers in this class follow the same pattern.
		try {
			mMenuDrawer.closeMenu();
		} catch (Exception e) {
			UtilityManager
					.LogException(
							"SendSMS - menuDrawerClose_Click\n"
									+ e.getLocalizedMessage(), SendSMS.this,
							e, "SendSMS");
		}
	}

	/**
	 * Opens the drawer when the toolbar check box is tapped; the state listener set in onCreate
	 * then keeps the check box's checked state in step with the drawer.
	 */
	public void cbMenuDrawer_Click(View v) {
		try {
			mMenuDrawer.openMenu();
		} catch (Exception e) {
			UtilityManager
					.LogException(
							"SendSMS - menuDrawerClose_Click\n"
									+ e.getLocalizedMessage(), SendSMS.this,
							e, "SendSMS");
		}
	}

	/**
	 * on Home button click
	 * 
	 * @param v
	 */
	public void btnHome_Click(View v) {
		try {
			// Leaving for another screen needs a network connection; without one an alert with the
			// INTERNET message is shown and the user stays here with the draft intact.
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
				// finish() removes this screen from the back stack, so the new screen replaces it
				// instead of stacking on top.
				finish();
			} else {
				UtilityManager.AlertDialog(con,
						Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException(
					"SendSMS - btnHome_Click\n" + e.getLocalizedMessage(),
					SendSMS.this, e, "SendSMS");
		}
	}

	/**
	 * on Contacts button click
	 * 
	 * @param v
	 */
	public void btnContacts_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, Contacts.class);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con,
						Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("SendSMS - btnContacts_Click\n"
					+ e.getLocalizedMessage(), SendSMS.this, e, "SendSMS");
		}
	}

	/**
	 * on send SMS button click
	 */
	public void btnSendSms_Click(View v) {
		try {
			// The drawer's send item points at this same screen, so tapping it only closes the
			// drawer instead of starting a new instance.
			mMenuDrawer.closeMenu();
		} catch (Exception e) {
			UtilityManager
					.LogException(
							"SendSMS - btnSendSms_Click\n"
									+ e.getLocalizedMessage(), SendSMS.this,
							e, "SendSMS");
		}
	}

	/**
	 * on Inbox click
	 * 
	 * @param v
	 */
	public void btnInbox_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				// The inbox is opened with delresponse set to false in its extras; the key is read
				// by the Inbox screen.
				Bundle bundleinbox = new Bundle();
				intent = new Intent(this, Inbox.class);
				bundleinbox.putBoolean("delresponse", false);
				intent.putExtras(bundleinbox);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con,
						Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("SendSMS - btnInbox_Click\n"
					+ e.getLocalizedMessage(), SendSMS.this, e, "SendSMS");
		}
	}

	/**
	 * on Sent items click button
	 * 
	 * @param v
	 *          current activity view
	 */
	public void btnSendItems_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, SentItem.class);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con,
						Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager
					.LogException("SendSMS - btnSendItems_Click\n"
							+ e.getLocalizedMessage(), SendSMS.this, e,
							"SendSMS");
		}
	}

	/**
	 * on Premium button click
	 */
	public void btnPremimum_Click(View v) {
		try {
			// Opens the premium packages page with a VIEW intent, so whichever app handles web
			// addresses shows it.
			Intent viewIntent = new Intent("android.intent.action.VIEW",
					Uri.parse("http://premium.example/premium-packages.aspx"));
			startActivity(viewIntent);
		} catch (Exception e) {
			UtilityManager.LogException(
					"SendSMS - btnPremimum_Click\n" + e.getLocalizedMessage(),
					SendSMS.this, e, "SendSMS");
		}
	}

	/**
	 * on Profile button click
	 * 
	 * @param v
	 *          current activity view
	 */
	public void btnProfile_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, ProfileActivity.class);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con,
						Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager
					.LogException("SendSMS - btnProfile_Click\n"
							+ e.getLocalizedMessage(), SendSMS.this, e,
							"SendSMS");
		}
	}

	/**
	 * on Settings button click
	 * 
	 * @param v
	 *          current activity view
	 */
	public void btnSettings_Click(View v) {
		try {
			// Unlike most navigation handlers, Settings and More apps are opened without a network
			// check.
			intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			UtilityManager.LogException(
					"SendSMS - btnSettings_Click\n" + e.getLocalizedMessage(),
					SendSMS.this, e, "SendSMS");
		}
	}

	/**
	 * on SmsCollection button click
	 * 
	 * @param v
	 */
	public void btnSmsCollection_Click(View v) {
		try {
			// getPackageInfo throws PackageManager.NameNotFoundException when the package is not
			// installed, which jumps to the fallback in the catch block; its result is used only
			// for that check.
			PackageManager packageManager = getPackageManager();
			String packageName = Constants.EzeeSMSPackage;
			// Get object of class android.content.pm.PackageInfo with getPackageInfo(String packagename,
			// int flags)
			packageManager.getPackageInfo(packageName,
					PackageManager.GET_META_DATA);
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(
					Constants.EzeeSMSPackage);
			startActivity(LaunchIntent);
		} catch (Exception e) {
			// Fallback when the package is missing or cannot be launched: open the URI from
			// Constants.Messages.URI.EzeeSMS; only a failure of this fallback is logged.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse(Constants.Messages.URI.EzeeSMS));
				startActivity(intent);
			} catch (Exception ex) {
				UtilityManager.LogException(
						"SendSMS - btnSmsCollection_Click\n"
								+ ex.getLocalizedMessage(), SendSMS.this, ex,
						"SendSMS");
			}
		}
	}

	/**
	 * More apps button click
	 * 
	 * @param v
	 */
	public void btnMoreApps_Click(View v) {
		try {
			intent = new Intent(this, MoreAppsActivity.class);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			UtilityManager
					.LogException("SendSMS - btnMoreApps_Click\n"
							+ e.getLocalizedMessage(), SendSMS.this, e,
							"SendSMS");
		}
	}

	/**
	 * on Facebook share button click
	 * 
	 * @param v
	 *          current activity view
	 */
	public void btnFbShare_Click(View v) {
		try {
			// Only shows a confirmation dialog; the post is made when the user taps Share in
			// showShareDialog.
			showShareDialog(Constants.Messages.FBSHAREAPP,
					Constants.Messages.fbmessagepost);
		} catch (Exception e) {
			UtilityManager
					.LogException("SendSMS - btnFbShare_Click\n"
							+ e.getLocalizedMessage(), SendSMS.this, e,
							"SendSMS");
		}
	}

	/**
	 * Holds the last navigation intent; most handlers that start another screen, and the discard
	 * dialog, reuse this field.
	 */
	private Intent intent = null;
	BusinessLogic businessLogic = null;
	EditText receipietNumber = null;
	EditText message = null;
	EditText Answer = null;
	/**
	 * answer is what the user typed in Answer; Canswer is the expected result of the current
	 * captcha as text, replaced whenever a new captcha is drawn.
	 */
	String answer = null;
	String Canswer = null;
	TextView ans;
	String msg = null;
  boolean isPhoneContactsLoaded = false;
	private SpinAdapter adapter;
	private int SpinnerCount = 0;
	ImageButton btn;
	// Context
	Context con;
	/**
	 * One ProgressDialog shared by the load task and both import tasks, each showing it in
	 * onPreExecute and dismissing it in onPostExecute.
	 */
	ProgressDialog prog;
	String contactname = null;
	long Contactid = 0;
	String Code = null;
	String Number = null;
	Spinner dropdown = null;
	ImageView im;
	/**
	 * 1 means a paid account; set from the profile in AsyncLoadLoadActivity and read by the send
	 * click, the text counter and the length filter. It stays 0 until that task has run, so the
	 * captcha is required until then.
	 */
	long isPremium = 0;
	long NotBanned = 1; // 0 only when the loaded profile says the user is banned
	ProfileInfoBO profile = null;
	SMSBO sendmsg = null;
	TextView textcounter;
	String phoneNumber = null;
	UserTypeBO usertype = null;
	CheckBox rdbnumbers=null;
	CheckBox rdbPhcontacts=null;
	LinearLayout mRadioGroup = null;
	/**
	 * Filled by whichever import task ran last; the contacts spinner adapter is built from it.
	 */
	ContactBO[] phonecontacts = null;
	Spinner contacts = null;
	/**
	 * Passed as the single parameter to the load and send tasks, whose doInBackground ignores it.
	 */
	Object o = null;
	/**
	 * NCode is the three-character prefix cut from a picked number; LCode and LNumber are the
	 * prefix and number of the last send, read back from preferences.
	 */
	String NCode = null;
	String LCode = null;
	String LNumber = null;
	LinearLayout lnrexample;
	LinearLayout captchamain;
	/**
	 * Counts selection callbacks on the phone-contacts spinner; reset to 0 before each import so
	 * the first callback can be told apart from a real pick.
	 */
	private int mSpinnerInitializedCount = 0;
	String length=null;
	Boolean menu = false;
	/**
	 * When isreply is true, onCreate fills prefix and number from the extras instead of from
	 * preferences.
	 */
	Boolean isreply = false;
	private CheckBox cbMenuDrwaer;
	/**
	 * Owns the banner view that onPause, onResume and onDestroy pause, resume and destroy.
	 */
	Advertise advertise=new Advertise();
/**
 * Override onCreate
 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// MenuDrawer.attach wraps the window, so the layout goes through
			// mMenuDrawer.setContentView; onContentChanged is then called by hand because the
			// activity's own setContentView is bypassed.
			mMenuDrawer = MenuDrawer.attach(this);
			mMenuDrawer.setContentView(R.layout.account);
			onContentChanged();
			mMenuDrawer.setMenuView(R.layout.activity_drawer_menu);
			mMenuDrawer.setDrawerIndicatorEnabled(true);
			// The check box is ticked as the drawer starts opening and cleared as it starts
			// closing; cbMenuDrwaer is looked up just below, before any drawer movement can fire
			// this listener.
			mMenuDrawer
					.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
						@Override
						public void onDrawerStateChange(int oldState, int newState) {
							if (newState == MenuDrawer.STATE_OPENING)
								cbMenuDrwaer.setChecked(true);
							if (newState == MenuDrawer.STATE_CLOSING)
								cbMenuDrwaer.setChecked(false);
						}

						@Override
						public void onDrawerSlide(float openRatio, int offsetPixels) {
						}
					});
			cbMenuDrwaer = (CheckBox) findViewById(R.id.cbMenuDrawer);

			Button btnSendSms = (Button) findViewById(R.id.btnSendSms);
			btnSendSms.setBackgroundColor(getResources().getColor(
					R.color.background5_selector));

			Answer = (EditText) findViewById(R.id.edit_answer);
			con = this.getApplication().getApplicationContext();
			prog = new ProgressDialog(this);
			captchamain = (LinearLayout) findViewById(R.id.lnrcaptcha);

			lnrexample=(LinearLayout) findViewById(R.id.lnrexample);
			SpinnerCount = 1;
			LinearLayout AdView = (LinearLayout) findViewById(R.id.ad_sendsms);
			advertise.advertise(AdView, this);
			// A failure of the interstitial ad is swallowed so it cannot abort the rest of
			// onCreate.
			try {
				advertise.InterstitialAd(this);
			} catch (Exception e) {}
			// reply info passed in the intent extras
			Bundle bundle = this.getIntent().getExtras();
			// Callers must start this screen with an extras bundle; with none, bundle is null,
			// this call throws and the outer catch skips the rest of setup.
			isreply = bundle.getBoolean("isreply");
			menu = bundle.getBoolean("menu");
			//setting up captcha
			im = (ImageView) findViewById(R.id.imageView1);
			btn = (ImageButton) findViewById(R.id.btn_refresh);
			btn.setOnClickListener(this);
			textcounter = (TextView) findViewById(R.id.txt_msgcounter);
			receipietNumber = (EditText) findViewById(R.id.txt_phoneNumber_account);
			// The profile, and with it the premium flag and message field setup, is loaded only
			// when a network is available.
			if (UtilityManager.isNetworkAvailable(con)) {
				new AsyncLoadLoadActivity().execute(o);

			} else {
				UtilityManager.AlertDialog(con,
						Constants.Messages.INTERNET);
			}
			ImageButton snd = (ImageButton) findViewById(R.id.btn_send_account);
			snd.setOnClickListener(this);

			mRadioGroup = (LinearLayout) findViewById(R.id.llbgroup);
			rdbnumbers = (CheckBox) this.findViewById(R.id.rbtn_number);
			rdbPhcontacts = (CheckBox) this.findViewById(R.id.rbtn_phonecontacts);

			rdbPhcontacts.setChecked(false);
			// Manual number entry is the default recipient mode.
			rdbnumbers.setChecked(true);
			contacts = (Spinner) findViewById(R.id.drp_contacts);

			dropdown = (Spinner) findViewById(R.id.dropdown);
			// The prefix spinner lists the R.array.codes strings; getIndex later matches prefixes
			// against these item strings.
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					this, R.array.codes, R.layout.item_spinner);
			adapter.setDropDownViewResource(R.layout.item_spinner_drop);
			dropdown.setAdapter(adapter);
			dropdown.setOnItemSelectedListener(this);
        
			// Draws the first captcha, 130 by 60, using plus, minus and multiply; the image view
			// is resized to the bitmap and the expected answer kept in Canswer.
			Captcha c = new MathCaptcha(130, 60, MathCaptcha.MathOptions.PLUS_MINUS_MULTIPLY);
			im.setImageBitmap(c.image);
			im.setLayoutParams(new LinearLayout.LayoutParams(c.width, c.height));
			this.Canswer = c.answer.toString();
			// A reply takes prefix and number from the extras; otherwise the prefix and number
			// saved by the last send are restored, but only when a number was saved.
			if (isreply) {
				Code = bundle.getString("code");
				Number = bundle.getString("number");
				dropdown.setSelection(getIndex(dropdown, Code));
				receipietNumber.setText(Number);
			}else{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				LCode = prefs.getString(Constants.prefrences.PREF_LCode,null);
				LNumber =prefs.getString(Constants.prefrences.PREF_LNumber, null);
				if(LNumber!= null){
				
					receipietNumber.setText(LNumber);
				// getIndex falls back to position 0 when LCode is not among the spinner items.
				dropdown.setSelection(getIndex(dropdown, LCode));
				}
			}


		}catch (Exception e) {
			UtilityManager.LogException("SendSMS - onCreate "+"\n"+e.getLocalizedMessage(), con, e, "SendSMS");
		}
	}

	public void btnBack_Click(View v) {
		// Returns to the menu with no discard prompt, unlike the hardware back key handled in
		// onKeyDown.
		intent=new Intent(this, MenuActivity.class);
		finish();
		startActivity(intent);
	}

	public void ivOpenDropDownSpinner_Click(View v) {
		// Lets a separate arrow image open the prefix spinner's list.
		dropdown.performClick();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		try {
			super.onStart();
			// The analytics session started here is stopped in onStop, pairing it with the visible
			// part of the lifecycle.
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"SendSMS - onStart" + e.getLocalizedMessage(), con, e,
					"SendSMS");
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"SendSMS - onStop\n" + e.getLocalizedMessage(), con, e,
					"SendSMS");
		}
	}

	@Override
	protected void onPause() {
		// The banner is paused before super.onPause and resumed in onResume before super.onResume.
		if (advertise.getAdView() != null) {
			advertise.getAdView().pause();
        }
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			if (advertise.getAdView() != null) {
				advertise.getAdView().resume();
	        }
			super.onResume();
		} catch (Exception e) {
			UtilityManager.LogException(
					"AuthorsActivity - onResume " + "\n" + e.getLocalizedMessage(),
					con, e, "AuthorsActivity");
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		try {
			if (advertise.getAdView() != null) {
				advertise.getAdView().destroy();
	            advertise = null;
	        }
			super.onDestroy();
		} catch (Exception e) {
			UtilityManager.LogException(
					"SendSMS - onDestroy " + "\n" + e.getLocalizedMessage(), con, e,
					"SendSMS");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// Back with an empty message goes straight to the menu; otherwise
				// showDiscardDialog asks first. Returning true consumes the key so default back
				// handling does not also close the screen; if the check throws, the key falls
				// through to super.
				if (message.getText().toString().equals("")) {
					intent = new Intent(this, MenuActivity.class);
					finish();
					startActivity(intent);
				}else{
	      showDiscardDialog(Constants.Messages.DiscardSMS);
				}
				return true;
			} catch (Exception e) {
				UtilityManager.LogException(
						"SendSMS - onKeyDown " + "\n" + e.getLocalizedMessage(), con,
						e, "SendSMS");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
		try {

			// Handles the captcha refresh button and the send button, both registered in onCreate.
			switch (v.getId()) {
				case R.id.btn_refresh:
					// A fresh captcha replaces the old one, so the previous answer no longer
					// matches Canswer.
					Captcha c = new MathCaptcha(130,
							60, MathCaptcha.MathOptions.PLUS_MINUS_MULTIPLY);
					im.setImageBitmap(c.image);
					im.setLayoutParams(new LinearLayout.LayoutParams(c.width, c.height));
					this.Canswer = c.answer.toString();
					break;

				case R.id.btn_send_account:
					if(UtilityManager.isNetworkAvailable(con)){
						// Checks run in this order: network, non-empty recipient and message,
						// captcha unless isPremium is 1, then a minimum number length.
						if( validateData()){

						this.answer = String.valueOf(Answer.getText());
						// Exact string comparison with the captcha's answer text, so extra spaces
						// or leading zeros in the typed answer fail.
						if (!Canswer.equals(answer)&& (isPremium != 1)) {
							// A wrong answer shows an error, draws a fresh captcha and clears the
							// answer box, so each captcha allows one attempt.
							Captcha n = new MathCaptcha(130,
									60, MathCaptcha.MathOptions.PLUS_MINUS_MULTIPLY);
							
							UtilityManager.MessageBox(this, Constants.Messages.CaptchaError);
							im.setImageBitmap(n.image);
							im.setLayoutParams(new LinearLayout.LayoutParams(n.width,
									n.height));
							this.Canswer = n.answer.toString();
							Answer.setText("");
						}else{
							try{
								// Numbers shorter than 7 characters are refused: "123456" shows
								// Invalid Number while "1234567" passes.
								if(receipietNumber.getText().toString().length()<7){
									Toast.makeText(con, "Invalid Number", Toast.LENGTH_LONG).show();
								}else{
									// The prefix and number are stored before the send so onCreate
									// can refill them next time this screen opens.
									SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(this);
									prefs.edit().putString(Constants.prefrences.PREF_LCode, dropdown.getSelectedItem().toString()).commit();
									prefs.edit().putString(Constants.prefrences.PREF_LNumber, receipietNumber.getText().toString()).commit();
									// AsyncLoadSendSMS builds the full number and moves on to the
									// progress screen.
									new AsyncLoadSendSMS().execute(o);
								}

							}catch(Exception e){
								UtilityManager.LogException(
										"SendSMS - onClick " + "\n" + e.getLocalizedMessage(), con,
										e, "SendSMS");
							}

						}
					}
					}else{
					UtilityManager
							.AlertDialog(con, Constants.Messages.INTERNET);

				}
					break;
			}
		} catch (Exception e) {
			UtilityManager.LogException("SendSMS - "
					+ "onClick " + "\n" + e.getLocalizedMessage(), con, e, "SendSMS");
		}
	}
	boolean validateData() {
		// Checks the recipient first and then the message, showing only the first missing field;
		// returns true only when both are non-empty, and whitespace alone counts as content.
		boolean flag = false;
		if (receipietNumber.getText().toString().equals("")) {
			UtilityManager.MessageBox(this, Messages.Account.missingReceipient);
		} else if (message.getText().toString().equals("")) {
			UtilityManager.MessageBox(this, Messages.Account.missingMsg);
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Get number from PhoneBook when startactivityforresult active
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 786 is the request code used for CategoriesActivity in showSelectContactsDialog; a
		// result code of 1 means a number came back in the number extra.
		if (requestCode == 786)    {
			if(resultCode == 1){
				String cellnumber = data.getStringExtra("number");
				//			Checking whether the number you fetched from phonebook is valid 
				NCode = cellnumber.substring(3, 6);
				String[] Codelist = new String[]{"300","301","302","303","304","305","306","307","308","309",
						"311","312","313","314","316","320","321","322","323","324","331","332","333","334","335","336","337","341","342","343",
						"344","345","346","347","348"};
				List<String> list = Arrays.asList(Codelist);
				
				// Only prefixes in this list are accepted; any other prefix resets the spinner to
				// position 0, clears the number and shows the mismatch toast.
				if (list.contains(NCode))
				{
					dropdown.setSelection(getIndex(dropdown, NCode));
					receipietNumber.setText(cellnumber.substring(6, 13));
				}
				else
				{
					dropdown.setSelection(0);
					receipietNumber.setText("");
					Toast.makeText(con, Messages.Account.mismachedCode, Toast.LENGTH_SHORT).show();
				}
			}}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private int getIndex(Spinner spinner, String myString) {
		// Linear scan returning the position of the last item equal to myString, or 0 when nothing
		// matches or myString is null. Example: with items "300","301", "301" gives 1 and "999"
		// gives 0.
		int index = 0;
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(myString)) {
				index = i;
			}
		}
		return index;
	}

	public static String removeNonDigits(String text) {
		// Get the length of the string
		int length = text.length();
		// Initialize our stringbuffer
		StringBuffer buffer = new StringBuffer(length);
		// iterate through all of the characters
		// check if the character is a digit
		// if it isn't, ignore it
		// else add the digit to our stringbuffer
		for (int i = 0; i < length; i++) {
			// Keeps characters for which Character.isDigit is true, in order: "+92 300-1234567"
			// becomes "923001234567", and an empty string stays empty. Digits from other Unicode
			// scripts also pass.
			char ch = text.charAt(i);
			if (Character.isDigit(ch)) {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}
	void showDiscardDialog(String usermsg) {
		// Continue leaves for the menu and drops the draft; Cancel only closes the dialog and
		// keeps the user here.
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

		// set the title of the Alert Dialog
		myAlertDialog.setTitle("Are you sure you want to go back?");

		// set the message to display
		myAlertDialog.setMessage(usermsg);

		// set positive button
		myAlertDialog.setPositiveButton("Continue",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				SendSMS.this.intent = new Intent(SendSMS.this,
						MenuActivity.class);
				SendSMS.this.finish();
				SendSMS.this.startActivity(intent);

			}
		});

		// set negative button
		myAlertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		myAlertDialog.show();
	}
	void showShareDialog(String usermsg, final String fbMessage) {
		// fbMessage is final so the Share listener can use it; the post goes through
		// FacebookHandler, built with the application context and this activity.
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

		// set the title of the Alert Dialog
		myAlertDialog.setTitle("Share on Facebook");

		// set the message to display
		myAlertDialog.setMessage(usermsg);

		// set positive button
		myAlertDialog.setPositiveButton("Share",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				FacebookHandler facebook = new FacebookHandler(SendSMS.this.con, SendSMS.this);
				facebook.PostMessage(fbMessage);
			}
		});

		// set negative button
		myAlertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		myAlertDialog.show();
	}
	/**
	 * Prefix selections need no action; sending reads the selected item directly.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/*
	 * Loads the user profile and sets up the message length limits
	 */
	class AsyncLoadLoadActivity extends
			AsyncTask<Object, Void, Object> {
		@Override
		protected void onPreExecute() {
			try {
				// setContentView comes after show() so the custom loading layout replaces the one
				// the dialog builds when it is first shown.
				prog.show();
				prog.setContentView(R.layout.dialog_loading);
			TextView tv = (TextView) prog.findViewById(R.id.tvMessage);
			
			tv.setText("Loading.....");
			super.onPreExecute();
			} catch (Exception e) {
			UtilityManager.LogException(
					"AsyncLoadLoadActivity - onPreExecute "
							+ "\n" + e.getLocalizedMessage(), con, e, "SendSMS");
			}
		}
		@Override
		protected Object doInBackground(Object... params) {
			try {
	      // Loads the profile through BusinessLogic.getUserProfile. The watcher added here
	      // rewrites the counter as "length / limit", choosing the premium or free limit text from
	      // isPremium on every edit.
	      businessLogic = new BusinessLogic();
	      profile = businessLogic.getUserProfile(con);
	      message=(EditText)findViewById(R.id.txt_msg_account);
	      message.addTextChangedListener(new TextWatcher() {
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {}
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	            int after) {}
	        @Override
	        public void afterTextChanged(Editable s) {
	          if (isPremium == 1)
	            textcounter.setText(message.length() + " / " + Constants.Messages.premiumtextcounter);
	          else
	            textcounter.setText(message.length() + " / " + Constants.Messages.freetextcounter);
	        }
	      });
				isPremium = profile.getIsPaid();
				// The paid flag is also copied to UserManager.ProfileBO, where other code can read
				// it.
				UserManager.ProfileBO.setIsPaid(isPremium);
				NotBanned = profile.getIsBanned();
			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadLoadActivity - doInBackground "
								+ "\n" + e.getLocalizedMessage(), con, e, "SendSMS");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {

				// A NotBanned value of 0 ends the whole process at once rather than just finishing
				// this screen.
				if (NotBanned == 0) {
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
				// Paid accounts get a 260-character filter and lose the captcha and example
				// blocks; free accounts get 110 characters. Example: a 111th character typed on a
				// free account is dropped by the LengthFilter.
				if (isPremium == 1) {

					InputFilter[] FilterArray = new InputFilter[1];
					int length = 260;
					FilterArray[0]=new InputFilter.LengthFilter(length);
					message.setFilters(FilterArray);
					textcounter.setText(Constants.Messages.premiumtextcounter);
					lnrexample.setVisibility(View.GONE);
					captchamain.setVisibility(View.GONE);
				}else{
					InputFilter[] FilterArray = new InputFilter[1];
					int length = 110;
					FilterArray[0]=new InputFilter.LengthFilter(length);
					message.setFilters(FilterArray);
					textcounter.setText(Constants.Messages.freetextcounter);
				}
				prog.dismiss();
			} catch (Exception e) {
		UtilityManager.LogException(
							"AsyncLoadLoadActivity - onPostExecute "
									+ "\n" + e.getLocalizedMessage(), con, e, "SendSMS");
			}
		}

	}

	/*
	 * Builds the full number and opens the sending progress screen
	 */
	class AsyncLoadSendSMS extends
	AsyncTask<Object, Void, Object> {
@Override
protected void onPreExecute() {
	try {
	
	super.onPreExecute();
	} catch (Exception e) {
	UtilityManager.LogException(
			"AsyncLoadSendSMS - onPreExecute "
					+ "\n" + e.getLocalizedMessage(), con, e, "SendSMS");
	}
}
@Override
protected Object doInBackground(Object... params) {
	try {
	
	// Joins the literal "+92", the selected prefix and the typed number: prefix "300" and number
	// "1234567" give "+923001234567".
	Number = receipietNumber.getText().toString();
	Code = dropdown.getSelectedItem().toString();
	Number="+92"+Code+Number;
	} catch (Exception e) {
	UtilityManager.LogException(
			"AsyncLoadSendSMS - doInBackground "
					+ "\n" + e.getLocalizedMessage(), con, e, "SendSMS");
	}
	return null;
}

@Override
protected void onPostExecute(Object result) {
	try {
	// Passes username, message text and the joined number to SendSMSProgress; finish() runs first
	// so going back from progress does not return to this draft.
	Bundle bundle=new Bundle();
	intent = new Intent(SendSMS.this,SendSMSProgress.class);
	bundle.putString("username", profile.getUserName());
	bundle.putString("msg", message.getText().toString());
	bundle.putString("number", Number);
	intent.putExtras(bundle);
	finish();
	startActivity(intent);
	super.onPostExecute(result);
	} catch (Exception e) {
	UtilityManager.LogException(
			"AsyncLoadSendSMS - onPostExecute "
					+ "\n" + e.getLocalizedMessage(), con, e, "SendSMS");
	}
}
}

	/**
	 * on Number Radio Button Click
	 *
	 * @param v
	 *              current activity view
	 */
	public void rbtn_number_Click(View v) {
		try {
			// Switching to manual entry hides the contacts spinner and clears prefix and number,
			// so a picked contact does not carry over.
			if(contacts.getVisibility()==View.VISIBLE){
				contacts.setVisibility(View.INVISIBLE);
			}
			rdbnumbers.setChecked(true);
			rdbPhcontacts.setChecked(false);
			dropdown.setSelection(0);
			receipietNumber.setText("");

		} catch (Exception e) {
			UtilityManager
			.LogException(
					"SendSMS - rbtn_number_Click "
							+ "\n" + e.getLocalizedMessage(), con, e, "Contacts");
		}
	}

	/**
	 * on Phone contacts Radio Button Click
	 *
	 * @param v
	 *              current activity view
	 */
	public void rbtn_phonecontacts_Click(View v) {
		try {
			// Marks phone contacts as the mode, then asks which contact source to use.
			rdbnumbers.setChecked(false);
			rdbPhcontacts.setChecked(true);
			showSelectContactsDialog();

		} catch (Exception e) {
			UtilityManager.LogException(
					"SendSMS - rbtn_phonecontacts_Click "+ "\n" + e.getLocalizedMessage(), con, e, "Contacts");
		}
	}

	private void showSelectContactsDialog() {
		// Reuses the ratedialog layout for two choices: tvApplicationConatcts shows the spinner
		// and runs AsyncImportContacts, and tvPhoneConatcts opens CategoriesActivity for a result
		// with code 786, handled in onActivityResult.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.ratedialog);
		dialog.setTitle("Select From");
		final TextView tvApplicationConatcts = (TextView) dialog.findViewById(R.id.tvApplicationConatcts);
		tvApplicationConatcts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(contacts.getVisibility() == View.INVISIBLE)
					contacts.setVisibility(View.VISIBLE);
				new AsyncImportContacts().execute();
			}
		});
		dialog.findViewById(R.id.tvPhoneConatcts).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				startActivityForResult(new Intent(SendSMS.this, CategoriesActivity.class), 786);
			}
		});
		dialog.show();
	}

	/*
	 * Reads the phone's contacts into the contacts spinner
	 */
	class AsyncImportPhoneContacts extends
	AsyncTask<Void, Void, Void> {
@Override
protected void onPreExecute() {
	try {
	prog.show();
	prog.setContentView(R.layout.dialog_loading);
	TextView tvMessage=(TextView) prog.findViewById(R.id.tvMessage);
	tvMessage.setText("Importing Phone Contacts");
	super.onPreExecute();
	} catch (Exception e) {
	UtilityManager.LogException(
			"AsyncImportContacts - onPreExecute "
					+ "\n" + e.getLocalizedMessage(), con, e, "Contacts");
	}
}
@Override
protected Void doInBackground(Void... params) {
  try {
    mSpinnerInitializedCount = 0;
    // Reads phone-number rows sorted by display name; a contact with several numbers gives one row
    // per number.
    final Cursor phones = getContentResolver().query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
        ContactsContract.Contacts.DISPLAY_NAME);
    // The array is sized to the row count and slot i is filled as the cursor advances; if
    // moveToNext fails, later slots stay null.
    phonecontacts = new ContactBO[phones.getCount()];
    for (int i = 0; i < phones.getCount(); i++) {
      if (phones.moveToNext()) {
        contactname = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        Contactid = phones.getLong(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        // Strips dashes, spaces and any other non-digit, then keeps the last 10 digits behind
        // "+92". Example: "0300-1234567" becomes "03001234567", then "3001234567", then
        // "+923001234567".
        phoneNumber = phoneNumber.replace("-", "");
        phoneNumber = phoneNumber.replace(" ", "");
        phoneNumber = removeNonDigits(phoneNumber);
        String contactnumber;
        if (phoneNumber.length() >= 10) {
          contactnumber = phoneNumber.substring(phoneNumber.length() - 10);
          contactnumber = "+92" + contactnumber;
        } else {
          // Numbers with fewer than 10 digits get fourteen zeros; their substring(3, 6) is "000",
          // which is not in the prefix list, so picking one shows the mismatch toast.
          contactnumber = "00000000000000";
        }
        phonecontacts[i] = new ContactBO();
        phonecontacts[i].setContactName(contactname.toString());
        phonecontacts[i].setMobileNumber(contactnumber);
        phonecontacts[i].setContactID(Contactid);
      }
    }
    phones.close();
  } catch (Exception e) {
    UtilityManager.LogException(
        "AsyncImportContacts - doInBackground "
            + "\n" + e.getLocalizedMessage(), con, e, "Contacts");
  }
  return null;
}

@Override
protected void onPostExecute(Void result) {
	try {
	// An empty cursor gives an empty array, which is not null, so the spinner is still built and
	// the No Phone Contacts toast does not appear.
	if (phonecontacts != null) {
		   
		  
		adapter = new SpinAdapter(SendSMS.this, 
							  R.layout.spinnertext,
							 
							   phonecontacts);
					contacts.setAdapter(adapter);
				
					contacts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> adapterView, View view,
								int position, long id) {
							// the first call comes from the spinner's initial selection
							mSpinnerInitializedCount += 1;
            if (mSpinnerInitializedCount > 1){   
              // Later selections split the "+92" number as onActivityResult does: prefix from
              // characters 3 to 5, number from characters 6 to 12, checked against the same prefix
              // list.
              ContactBO Paddcontact = adapter.getItem(position);
              String cellnumber = Paddcontact.getMobileNumber();
              NCode = cellnumber.substring(3, 6);
              String[] Codelist = new String[]{"300", "301", "302", "303", "304", "305", "306", "307", "308", "309",
                  "311", "312", "313", "314", "316", "320", "321", "322", "323", "324", "331", "332", "333", "334", "335", "336",
                  "337", "341", "342", "343",
                  "344", "345", "346", "347", "348"};
              List<String> list = Arrays.asList(Codelist);

              if (list.contains(NCode)) {
                dropdown.setSelection(getIndex(
                    dropdown, NCode));
                receipietNumber.setText(cellnumber.substring(6, 13));
              } else {
                dropdown.setSelection(0);
                receipietNumber.setText("");
                Toast.makeText(con, Messages.Account.mismachedCode, Toast.LENGTH_SHORT).show();
              }
           
            }
						}
						public void onNothingSelected(AdapterView<?> adapterView) {
						}
					});
					// Opens the spinner's list at once so the user can pick without another tap.
					contacts.performClick();
					
				} else {
					Toast.makeText(con,"No Phone Contacts",Toast.LENGTH_LONG).show();
				}
	 
	prog.dismiss();
	} catch (Exception e) {
	UtilityManager.LogException(
			"AsyncImportContacts - onPostExecute "
					+ "\n" + e.getLocalizedMessage(), con, e, "Contacts");
	}
}
}

	/**
	 * Loads the account's saved contacts through BusinessLogic.getUserContacts and shows them in
	 * the same contacts spinner as the phone import.
	 */
	class AsyncImportContacts extends
				AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				try {
					prog.show();
					prog.setContentView(R.layout.dialog_loading);
					TextView tvMessage = (TextView) prog.findViewById(R.id.tvMessage);
					tvMessage.setText("Displaying Contacts");
					super.onPreExecute();
				} catch (Exception e) {
					UtilityManager.LogException(
							"AsyncImportContacts - onPreExecute "
									+ "\n" + e.getLocalizedMessage(), con, e, "Contacts");
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					businessLogic = new BusinessLogic();
					// Overwrites phonecontacts; if the call throws, the earlier value is kept.
					phonecontacts = businessLogic.getUserContacts(con);
				} catch (Exception e) {
					UtilityManager.LogException(
							"AsyncImportContacts - doInBackground "
									+ "\n" + e.getLocalizedMessage(), con, e, "Contacts");
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				try {
					if (phonecontacts != null) {
						adapter = new SpinAdapter(SendSMS.this,
								R.layout.item_spinner_drop,
								phonecontacts);
						contacts.setAdapter(adapter);

						contacts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							public void onItemSelected(AdapterView<?> adapterView, View view,
																				 int position, long id) {
								// No first callback is skipped here, so the spinner's initial
								// selection also fills the fields. The number is characters 6 to
								// 12 and the prefix characters 3 to 5, with no prefix-list check;
								// an unknown prefix leaves the spinner at position 0, and the
								// local Code leaves the field of that name unchanged.
								ContactBO Paddcontact = adapter.getItem(position);
								String cellnumber = Paddcontact.getMobileNumber();
								receipietNumber.setText(cellnumber.substring(6,13));
								String Code =cellnumber.substring(3, 6);
								dropdown.setSelection(getIndex(
										dropdown, Code));
							}

							public void onNothingSelected(AdapterView<?> adapterView) {
							}
						});
						contacts.performClick();

					} else {
						// Shown when phonecontacts is still null after the load, for example when
						// getUserContacts returned null.
						Toast.makeText(con, "No Textwave Contacts", Toast.LENGTH_LONG).show();
					}
					prog.dismiss();
				} catch (Exception e) {
					UtilityManager.LogException(
							"AsyncImportContacts - onPostExecute "
									+ "\n" + e.getLocalizedMessage(), con, e, "Contacts");
				}
			}
		}
}
