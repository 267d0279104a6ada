/*
 * Runs the app's main menu screen inside a sliding drawer and sends the user on to other screens.
 * Clicks come either through the public *_Click(View) methods or through onClick for buttons
 * registered in onCreate; most destinations first need a network connection and finish this
 * activity on the way out. The back key, the logout button and the logout menu item all open a
 * confirm dialog that returns to Login. onCreate finishes with runUpdate, which reads default
 * shared preferences to show one-time dialogs, start background services when stored times are due
 * and prompt for a rating. The banner ad view is paused, resumed and destroyed along with the
 * activity.
 */
package com.raldavik.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ProfileInfoBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.ExceptionService;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.NotificationService;
import com.raldavik.Utilities.UserLogService;
import com.raldavik.Utilities.UserManager;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.simonvt.menudrawer.MenuDrawer;

/**
 * Public methods of the form name(View) match the signature Android's XML onClick attribute looks
 * up, while onClick handles the buttons wired up in onCreate, so several destinations can be
 * reached by both routes.
 */
public class MenuActivity extends Activity implements View.OnClickListener {

	/**
	 * Created by attaching to this activity in onCreate; every drawer open and close goes through
	 * it.
	 */
	private MenuDrawer mMenuDrawer;
	private ImageView ivPerson;
	private TextView tvPersonName;
	/**
	 * Mirrors the drawer's position: the state listener in onCreate checks it while opening and
	 * unchecks it while closing.
	 */
	private CheckBox cbMenuDrwaer;
	/**
	 * Shared by the navigation handlers and the logout dialog; it holds whichever Intent was built
	 * last.
	 */
	private Intent intent = null;
	ProfileInfoBO profile = null;
	BusinessLogic businessLogic = null;
	/**
	 * Created along with the activity so the lifecycle callbacks can ask it for an ad view;
	 * onDestroy drops it once the ad view has been destroyed.
	 */
	Advertise advertise = new Advertise();
	/**
	 * Application context assigned partway through onCreate; used for network checks, alerts,
	 * logging and preferences, and is null until that assignment runs.
	 */
	Context con;
	Dialog dialog;

	/**
	 * Exceptions are logged instead of thrown, as in every click handler here, so a failed click
	 * never ends the activity.
	 */
	public void menuDrawerClose_Click(View v) {
		try {
			mMenuDrawer.closeMenu();

		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - menuDrawerClose_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	public void cbMenuDrawer_Click(View v) {
		try {

			mMenuDrawer.openMenu();
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - menuDrawerClose_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	/**
	 * The user is already on the home screen, so Home only has to close the drawer.
	 */
	public void btnHome_Click(View v) {
		try {

			mMenuDrawer.closeMenu();
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnHome_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}

	}

	/**
	 * With no network this shows the INTERNET alert and stays here; otherwise it opens Contacts
	 * and finishes this activity so Back does not return to a stale menu.
	 */
	public void btnContacts_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(MenuActivity.this, Contacts.class);
				startActivity(intent);
				this.finish();
			}else{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}			
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnContacts_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	/**
	 * Passes isreply=false and menu=false; the matching onClick branch passes menu=true, so
	 * SendSMS gets a different flag depending on which route opened it.
	 */
	public void btnSendSms_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				Bundle bundle = new Bundle();
				intent = new Intent(MenuActivity.this, SendSMS.class);
				bundle.putBoolean("isreply", false);
				bundle.putBoolean("menu", false);
				intent.putExtras(bundle);
				startActivity(intent);
				this.finish();
			} else {
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnSendSms_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	/**
	 * Inbox is opened with delresponse=false in its extras.
	 */
	public void btnInbox_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				Bundle bundleinbox = new Bundle();
				intent = new Intent(MenuActivity.this, Inbox.class);
				bundleinbox.putBoolean("delresponse", false);
				intent.putExtras(bundleinbox);
				startActivity(intent);
				this.finish();
			} else {

				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnInbox_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}
	
	

	public void btnSendItems_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(MenuActivity.this, SentItem.class);
				startActivity(intent);
				this.finish();
			} else {

				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnSendItems_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	/**
	 * Opens a fixed web page with a VIEW intent; no network check, and this activity stays open so
	 * the user can come back to it.
	 */
	public void btnPremimum_Click(View v) {
		try {

			Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://textservice.example/premium-packages.aspx"));
			startActivity(viewIntent);
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnPremimum_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	public void btnProfile_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(MenuActivity.this, ProfileActivity.class);
				startActivity(intent);
				this.finish();
			} else {
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnProfile_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	
	/**
	 * Settings, unlike most destinations, opens without a network check.
	 */
	public void btnSettings_Click(View v) {
		try {

			intent = new Intent(MenuActivity.this, SettingsActivity.class);
			startActivity(intent);
			this.finish();
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnSettings_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	/**
	 * getPackageInfo throws when the package is not installed, which jumps to the catch and opens
	 * the fallback URI instead; only a failure of that fallback is logged.
	 */
	public void btnSmsCollection_Click(View v) {
		try {
			PackageManager pm = getPackageManager();
			pm.getPackageInfo(Constants.EzeeSMSPackage, PackageManager.GET_META_DATA);
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Constants.EzeeSMSPackage);
			startActivity(LaunchIntent);
		} catch (Exception e) {
			try {
				Intent intent1 = new Intent(Intent.ACTION_VIEW);
				intent1.setData(Uri.parse(Constants.Messages.URI.EzeeSMS));
				startActivity(intent1);

			} catch (Exception e1) {

				UtilityManager.LogException("MenuActivity - btnSmsCollection_Click\n" + e1.getLocalizedMessage(), MenuActivity.this, e1, "MenuActivity");						
			}
		}
	}

	public void btnMoreApps_Click(View v) {
		try {
			intent = new Intent(MenuActivity.this, MoreAppsActivity.class);
			startActivity(intent);
			this.finish();
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnMoreApps_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						
		}
	}

	
	/**
	 * Sharing goes through a confirm dialog first; nothing is posted until the user presses Share.
	 */
	public void btnFbShare_Click(View v) {
		try {
			showShareDialog(Constants.Messages.FBSHAREAPP, Constants.Messages.fbmessagepost);
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - btnFbShare_Click\n" + e.getLocalizedMessage(), MenuActivity.this, e, "MenuActivity");						

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// Steps run in a set order: attach the drawer, give it the content layout, then
			// refresh the content so the findViewById calls below resolve against the drawer's
			// views.
			mMenuDrawer = MenuDrawer.attach(this);
			mMenuDrawer.setContentView(R.layout.menu);
			onContentChanged();
			mMenuDrawer.setMenuView(R.layout.activity_drawer_menu);
			mMenuDrawer.setDrawerIndicatorEnabled(true);
			mMenuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {

				@Override
				public void onDrawerStateChange(int oldState, int newState) {
					// Only the opening and closing states change the checkbox; the other states
					// leave it untouched.
					if (newState == MenuDrawer.STATE_OPENING) {
						cbMenuDrwaer.setChecked(true);
					}
					if (newState == MenuDrawer.STATE_CLOSING) {
						cbMenuDrwaer.setChecked(false);
					}
				}

				@Override
				public void onDrawerSlide(float openRatio, int offsetPixels) {

				}
			});

			cbMenuDrwaer = (CheckBox) findViewById(R.id.cbMenuDrawer);

			Button btn = (Button) findViewById(R.id.btnHome);
			// Gives the Home button a different background so it marks the current screen.
			btn.setBackgroundColor(getResources().getColor(R.color.background5_selector));

			con = getApplication().getApplicationContext();

			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_mainmenu);
			// Places the banner ad inside the ad_mainmenu layout.
			advertise.advertise(layout, this);

			// Interstitial failures are swallowed here so the rest of onCreate still runs.
			try {
				
				advertise.InterstitialAd(this);
			} catch (Exception e) {
				
			}
			
			
			ivPerson = (ImageView) findViewById(R.id.ivPerson);
			// Exact, case-sensitive match: only "FEMALE" swaps the image, and any other value
			// keeps the layout's default. UserManager.userBO must already be set, or the outer
			// catch skips the rest of setup.
			if (UserManager.userBO.getUserGender().equals("FEMALE")) {
				ivPerson.setBackgroundResource(R.drawable.mrs);
			}

			tvPersonName = (TextView) findViewById(R.id.tvPersonName);
			tvPersonName.setText(UserManager.userBO.getUserName());

			// These buttons all send their clicks to onClick, which dispatches on the view id.
			Button contacts = (Button) findViewById(R.id.btn_contacts);
			contacts.setOnClickListener(this);

			Button inbox = (Button) findViewById(R.id.btn_inbox);
			inbox.setOnClickListener(this);

			Button sendsms = (Button) findViewById(R.id.btn_send_sms);
			sendsms.setOnClickListener(this);

			Button bsentitem = (Button) findViewById(R.id.btn_sent_items);
			bsentitem.setOnClickListener(this);

			Button premium = (Button) findViewById(R.id.btn_premium);
			premium.setOnClickListener(this);

			Button settings = (Button) findViewById(R.id.btn_settings);
			settings.setOnClickListener(this);

			Button profile = (Button) findViewById(R.id.btn_profile);
			profile.setOnClickListener(this);

			Button smscollection = (Button) findViewById(R.id.btn_sms_collection);
			smscollection.setOnClickListener(this);

			Button moreapps = (Button) findViewById(R.id.btn_more_apps);
			moreapps.setOnClickListener(this);

			ImageButton logout = (ImageButton) findViewById(R.id.btn_logout);
			logout.setOnClickListener(this);			

			// Runs last so the views and the con field are ready; any exception it throws, such as
			// a bad stored date, ends in the outer catch below.
			runUpdate();

		
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - onCreate" + e.getLocalizedMessage(), con, e, "MenuActivity");						
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// Paired with AnalyticsStop in onStop so each visible period is tracked as one
			// start/stop pair.
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - onStart" + e.getLocalizedMessage(), con, e, "MenuActivity");						
		}
	}

	@Override
	protected void onStop() {
		try {

			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - onStop\n" + e.getLocalizedMessage(), con, e, "MenuActivity");						
		}
	}
	
	@Override
	protected void onPause()
	{
		// The ad view is optional, so each lifecycle call checks for null before passing the event
		// on.
		if (advertise.getAdView() != null) {
			advertise.getAdView().pause();
		}
		super.onPause();
	}
	@Override
	protected void onResume()
	{
		try {
			if (advertise.getAdView() != null) {
				advertise.getAdView().resume();
			}
			super.onResume();
		} catch (Exception e) {
			UtilityManager.LogException("AuthorsActivity - onResume \n" + e.getLocalizedMessage(), con, e, "AuthorsActivity");						
		}
	}
	@Override
	protected void onDestroy()
    {
		try {
			if (advertise.getAdView() != null) {
				advertise.getAdView().destroy();
				// The reference is cleared only when an ad view existed; otherwise advertise stays
				// as it is.
				advertise = null;
			}
			super.onDestroy();
		} catch (Exception e) {
			UtilityManager.LogException("MenuActivity - onDestroy \n" + e.getLocalizedMessage(), con, e, "MenuActivity");						
		}
      
    }

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens the logout confirmation and returns true to consume the key, so the activity
		// is not closed directly; if showing the dialog throws, the default back handling runs
		// instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				showLogoutDialog(Constants.Messages.MenuBack);
				return true;
			} catch (Exception e) {
				UtilityManager.LogException("MenuActivity - onKeyDown \n" + e.getLocalizedMessage(), con, e, "MenuActivity");						
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			getMenuInflater().inflate(R.menu.menu_message, menu);
		} catch (Exception e) {
			UtilityManager.LogException("CategoriesActivity - onCreateOptionsMenu \n" + e.getLocalizedMessage(), con, e, "CategoriesActivity");						
		}
		// Returns true even if inflation failed, so the menu is still allowed to show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// Only itm_logout is handled; any other item falls through, and true is still
			// returned.
			switch (item.getItemId()) {
			case R.id.itm_logout:
				showLogoutDialog(Constants.Messages.MenuBack);

				break;
	
			}
		} catch (Exception e) {
			UtilityManager.LogException("CategoriesActivity - onOptionsItemSelected \n" + e.getLocalizedMessage(), con, e, "CategoriesActivity");						
		}
		return true;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {

		try {
			// Unlike the *_Click methods, these branches call finish before startActivity. finish
			// only marks the activity to close after this method returns, so the start that
			// follows still goes through.
			switch (v.getId()) {
			
			case R.id.btn_logout:
				showLogoutDialog(Constants.Messages.MenuBack);

				break;
			case R.id.btn_contacts:
				if (UtilityManager.isNetworkAvailable(con)) {
					intent = new Intent(MenuActivity.this, Contacts.class);
					MenuActivity.this.finish();
					startActivity(intent);
				}else{
					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}
				

				break;

			case R.id.btn_inbox:
				if (UtilityManager.isNetworkAvailable(con)) {
					Bundle bundleinbox = new Bundle();
					intent = new Intent(MenuActivity.this, Inbox.class);
					MenuActivity.this.finish();
					bundleinbox.putBoolean("delresponse", false);
					intent.putExtras(bundleinbox);
					startActivity(intent);
				}else{
					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}				

				break;
				
			case R.id.btn_send_sms:
				if (UtilityManager.isNetworkAvailable(con)) {
					Bundle bundle = new Bundle();
					intent = new Intent(MenuActivity.this, SendSMS.class);
					MenuActivity.this.finish();
					bundle.putBoolean("isreply", false);
					// The one place where SendSMS gets menu=true.
					bundle.putBoolean("menu", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}			
				
				break;
			case R.id.btn_sent_items:
				if (UtilityManager.isNetworkAvailable(con)) {
					intent = new Intent(MenuActivity.this, SentItem.class);
					MenuActivity.this.finish();
					startActivity(intent);
				}else{
					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}	
				break;
			case R.id.btn_profile:
				if (UtilityManager.isNetworkAvailable(con)) {
					intent = new Intent(MenuActivity.this, ProfileActivity.class);
					MenuActivity.this.finish();
					startActivity(intent);
				}else{
					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}	

				break;
			
							
			case R.id.btn_premium:
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://textservice.example/premium-packages.aspx"));
				startActivity(viewIntent);
				break;
			
			case R.id.btn_settings:
				intent = new Intent(MenuActivity.this, SettingsActivity.class);
				MenuActivity.this.finish();
				startActivity(intent);

				break;
			case R.id.btn_sms_collection:
				// The fallback in this catch has no guard of its own: if opening the URI fails,
				// the outer catch logs it.
				try {
					PackageManager pm = getPackageManager();
					pm.getPackageInfo(Constants.EzeeSMSPackage, PackageManager.GET_META_DATA);
					Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Constants.EzeeSMSPackage);
					startActivity(LaunchIntent);
				} catch (Exception e) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(Constants.Messages.URI.EzeeSMS));
					startActivity(intent);
				}
				break;
			case R.id.btn_more_apps:
				intent = new Intent(MenuActivity.this, MoreAppsActivity.class);
				MenuActivity.this.finish();
				startActivity(intent);

				break;
			

			}

		} catch (Exception ex) {

			UtilityManager.LogException("MenuActivity - onClick\n" + ex.getLocalizedMessage(), this.getApplication().getApplicationContext(), ex, "MenuActivity");			
		}
	}
	
	

	/**
	 * The builder uses the activity rather than con because an AlertDialog needs an activity
	 * window to show in.
	 */
	void showLogoutDialog(String usermsg) {

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

		myAlertDialog.setTitle("Logout Alert!");	
		myAlertDialog.setMessage(usermsg);
		
		myAlertDialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

			@SuppressLint("SimpleDateFormat")
			public void onClick(DialogInterface arg0, int arg1) {
				intent = new Intent(MenuActivity.this, Login.class);
				MenuActivity.this.finish();
				// CLEAR_TOP brings Login forward and clears any activities stacked above an
				// existing Login instance.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			// An empty listener still gives the dialog a Cancel button; pressing it only dismisses
			// the dialog.
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		myAlertDialog.show();
	}
	
	/**
	 * Tasks run in order: one-time dialogs, the notification, then, only while online, the
	 * services and the rate prompt. A parse failure on a stored time skips every step after it.
	 */
	void runUpdate() throws Exception
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		//For What's New
		String whatnew = prefs.getString("whatnew", "1");
		
		// The marker is saved before the dialog opens, so it shows once per marker value: on a
		// fresh install the default "1" differs, so it is stored and shown; later launches read
		// "1.1.2" and skip it.
		if (!"1.1.2".equals(whatnew)){			
			prefs.edit().putString("whatnew", "1.1.2").commit();
			showUserDialog("Whats New !!!", Constants.Messages.Dialog.WhatsNew, "OK");
		}
	
		String ins = prefs.getString(Constants.prefrences.Inst, "1");
		// Same one-time pattern: any stored value other than "ins", including the default, shows
		// the instructions once and stores "ins".
		if(!ins.equals("ins")){
			prefs.edit().putString(Constants.prefrences.Inst, "ins").commit();
			LayoutInflater factory = LayoutInflater.from(this);

			final View view = factory.inflate(R.layout.instruction, null);
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setIcon(R.drawable.ic_launcher);
			myAlertDialog.setTitle("Instructions");
			myAlertDialog.setView(view);
			myAlertDialog.setNegativeButton("OK got it!!", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

				}
			});

			myAlertDialog.create();
			myAlertDialog.show();

		}
		
		
		//Notification
		
		try {
			// Notification failures are swallowed so the online checks below still run.
			UtilityManager.showNotification(con, this);
		} catch (Exception e) {
			
		}
		
		
		//Update User log
		if(UtilityManager.isNetworkAvailable(con)){
			// Defaults to true, so the log service starts unless the preference was stored as
			// false.
			if(prefs.getBoolean(Constants.prefrences.UserLog, true)){
				startService(new Intent(this,UserLogService.class));
			}
			//Update Exceptions
			String firsttime = prefs.getString(Constants.prefrences.FirstTime, "1");
			// Only "1" (the default) or "2" lets the exception service, notification service and
			// rate prompt run; any other stored value skips all three.
			if(firsttime.equals("1") || firsttime.equals("2")){
				  // "First" means no time is stored yet, so the service starts at once. Otherwise
				  // the time is parsed as yyyy-MM-dd HH:mm:ss and the service starts only if it is
				  // earlier than now, e.g. one hour ago starts it, one hour ahead does not.
				  String date= prefs.getString(Constants.prefrences.UpdateTime, "First");
			        if(date.equals("First")){
			        	startService(new Intent(this,ExceptionService.class));
			        }else{
			            Calendar calendar = Calendar.getInstance();
			        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			            Date parsedate ;
			            // A string that doesn't match the pattern throws ParseException, which
			            // leaves runUpdate and skips the notification and rate steps.
			            parsedate= sdf.parse(date);
			            long dates = parsedate.getTime();
					    long milles = calendar.getTimeInMillis();
					    if(dates<milles){
					    	startService(new Intent(this,ExceptionService.class));
					    }
			        }
			      //Notification Service Update
				    String notifydate= prefs.getString(Constants.prefrences.NotifyTime, "First");
				    if(notifydate.equals("First")){
				       startService(new Intent(this,NotificationService.class));
				     }else{
				        Calendar calendar = Calendar.getInstance();
				        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				        Date parsedate ;
				        parsedate= sdf.parse(notifydate);
				        long dates = parsedate.getTime();
				        long milles = calendar.getTimeInMillis();
				        if(dates<milles){
				          startService(new Intent(this,NotificationService.class));
				        }
				      }
				 //Rate Dialogue 
				 if(!prefs.getBoolean("rate",false))
				 {
					 // Trace: count 0 shows the dialog and is raised to 1; counts 1 to 4 are
					 // raised silently; at 5 the count stops rising and the dialog shows on every
					 // launch until the user picks an option.
					 if(prefs.getInt("ratecount",0)==0)
					 {
						 showRateDialog();
					 }
					 if(prefs.getInt("ratecount",0)<5)
					 {
						 // Reads the count again rather than caching it, adding one to whatever is
						 // stored now.
						 prefs.edit().putInt("ratecount", prefs.getInt("ratecount",0)+1).commit();
					 }							
					 else
						 showRateDialog();			 
				 }		 
			}		
		}
	}

	/**
	 * usermsg is only the dialog body; fbMessage is what gets posted, and it is final so the Share
	 * listener can capture it.
	 */
	void showShareDialog(String usermsg, final String fbMessage) {

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

		myAlertDialog.setTitle("Share on Facebook");	
		myAlertDialog.setMessage(usermsg);
		
		myAlertDialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {

				// A new handler is built on each Share press, using both the application context
				// and this activity.
				FacebookHandler facebook = new FacebookHandler(con,MenuActivity.this);
				facebook.PostMessage(fbMessage);
				
			}
		});

		myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		myAlertDialog.show();
	}

	/**
	 * Reuses the instructions layout and replaces the text of tvInstruction with Message; the
	 * button is always labelled "OK".
	 */
	void showUserDialog(String Title, String Message, String button_text) {
		final View view = LayoutInflater.from(this).inflate(R.layout.instruction, null);
		TextView about = (TextView) view.findViewById(R.id.tvInstruction);
		about.setText(Message);
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setIcon(R.drawable.ic_launcher);
		myAlertDialog.setTitle(Title);
		myAlertDialog.setView(view);
		myAlertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		myAlertDialog.create();
		myAlertDialog.show();
	}
	void showRateDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Please!!!!");	
		myAlertDialog.setMessage("If you like this application then rate us. Thanks!!");		
		myAlertDialog.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {	
			public void onClick(DialogInterface arg0, int arg1) {	
				// Setting rate=true stops runUpdate from ever prompting again; it goes to the same
				// default preferences runUpdate reads, whichever context opens them.
				PreferenceManager.getDefaultSharedPreferences(con).edit().putBoolean("rate", true).commit();
				Intent intent_rate = new Intent(Intent.ACTION_VIEW);
				intent_rate.setData(Uri.parse(Constants.Messages.URI.raldavikApp));
				startActivity(intent_rate);

			}
		});

		myAlertDialog.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				// Resets the count to 1, so the prompt is silent for four launches (counts 1 to 4
				// rise to 5) and returns on the next one.
				PreferenceManager.getDefaultSharedPreferences(con).edit().putInt("ratecount", 1).commit();
			}
		});
		myAlertDialog.show();
	}
}
