/*
 * Shows the signed-in user's profile inside a MenuDrawer layout, whose side menu buttons lead to
 * the app's other screens. onCreate attaches the drawer, binds the text views and picks the
 * loading text. If the network is available, it then starts AsyncLoadSingleMessage, which fetches
 * the profile off the UI thread and fills the views in onPostExecute. The fetched profile is kept
 * in a field that btnEdit_Click later copies into extras for the edit screen. Ad views are paused,
 * resumed and destroyed alongside the activity lifecycle.
 */
package com.raldavik.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ProfileInfoBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.PasswordTransformation;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.text.SimpleDateFormat;

import net.simonvt.menudrawer.MenuDrawer;

public class ProfileActivity extends Activity{
	TextView Cell, Password, Name, Email,  City, Country, Gender, DOB;
	/**
	 * Set by doInBackground and read by onPostExecute and btnEdit_Click; it stays null until a
	 * load succeeds.
	 */
	ProfileInfoBO profile = null;
	/**
	 * Of these, only dob and cell are assigned here, both in onPostExecute.
	 */
	String dob,name,password,city,country,gender,replycode, email, cell, image;
	long userId; 
	ProgressDialog prog;
	/**
	 * Application context set in onCreate, used for network checks, alerts and logging, including
	 * from the background task.
	 */
	Context con;
	String message,ispaid;
	protected Intent intent = null; 
	BusinessLogic businessLogic = null;
	/**
	 * True when the starting intent carried an Updateresponse flag; it makes onCreate show a
	 * success alert.
	 */
	boolean Updateresponse;
	
	private MenuDrawer mMenuDrawer;
	TextView username;
	Advertise advertise = new Advertise();
	/**
	 * Mirrors the drawer state through the listener set in onCreate, so its checked state tracks
	 * opening and closing.
	 */
	private CheckBox cbMenuDrwaer;
		
	/**
	 * Public and taking a View, this has the signature Android needs for a layout onClick handler,
	 * like the other *_Click methods.
	 */
	public void menuDrawerClose_Click(View view)
	{
		try
		{	
			mMenuDrawer.closeMenu();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - menuDrawerClose_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	/**
	 * Only opens the drawer; the checkbox tick follows from the drawer's STATE_OPENING callback.
	 */
	public void cbMenuDrawer_Click(View view)
	{
		try
		{	
			mMenuDrawer.openMenu();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - menuDrawerClose_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	/**
	 * Navigation needs connectivity; finish() drops this screen so moving between menu screens
	 * does not stack activities.
	 */
	public void btnHome_Click(View view)
	{
		try
		{
			if(UtilityManager.isNetworkAvailable(con))
			{
				intent=new Intent(this,MenuActivity.class);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnHome_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	public void btnContacts_Click(View view)
	{
		try
		{
			if(UtilityManager.isNetworkAvailable(con))
			{
				intent=new Intent(this,Contacts.class);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnContacts_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	/**
	 * Opens SendSMS as a fresh message, with both the isreply and menu flags set to false.
	 */
	public void btnSendSms_Click(View view)
	{
		try
		{
			if(UtilityManager.isNetworkAvailable(con))
			{
				Bundle bundle = new Bundle();
				intent=new Intent(this,SendSMS.class);
				bundle.putBoolean("isreply", false);
				bundle.putBoolean("menu", false);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnSendSms_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	public void btnInbox_Click(View view)
	{
		try
		{
			if(UtilityManager.isNetworkAvailable(con))
			{
				intent=new Intent(this,Inbox.class);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnInbox_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	public void btnSendItems_Click(View view)
	{
		try
		{
			if(UtilityManager.isNetworkAvailable(con))
			{
				intent=new Intent(this,SentItem.class);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnSendItems_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	/**
	 * Opens the page in an external viewer with ACTION_VIEW and, unlike the other menu actions,
	 * keeps this screen.
	 */
	public void btnPremimum_Click(View view)
	{
		try
		{
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://sms-vendor.example/premium-packages.aspx"));
			startActivity(intent);
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnPremimum_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	/**
	 * The profile is the current screen, so this only closes the menu.
	 */
	public void btnProfile_Click(View view)
	{
		try
		{   
			mMenuDrawer.closeMenu();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnProfile_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	public void btnSettings_Click(View view)
	{
		try
		{
			intent = new Intent(this,SettingsActivity.class);
			startActivity(intent);
			finish();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnSettings_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException when the package is not installed; that falls
	 * into the catch, which opens the EzeeSMS URI with ACTION_VIEW instead of launching the app.
	 */
	public void btnSmsCollection_Click(View view)
	{
		try
		{
			getPackageManager().getPackageInfo(Constants.EzeeSMSPackage,      
					PackageManager.GET_META_DATA);

			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Constants.EzeeSMSPackage);
			startActivity(LaunchIntent);
		}
		catch(Exception e)
		{
			try
			{
				Intent i = new Intent(Intent.ACTION_VIEW);     
				i.setData(Uri.parse(Constants.Messages.URI.EzeeSMS));     
				startActivity(i);   
			}
			catch(Exception ee)
			{	
				UtilityManager.LogException("ProfileActivity - btnSmsCollection_Click\n" + ee.getLocalizedMessage(), this, ee, "ProfileActivity");
			}
		}
	}
	
	public void btnMoreApps_Click(View view)
	{
		try
		{
			intent = new Intent(this,MoreAppsActivity.class);
			startActivity(intent);
			finish();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnMoreApps_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	public void btnFbShare_Click(View view)
	{
		try
		{
			// The first constant is shown in the confirmation dialog and the second is what gets
			// posted if the user confirms.
			showShareDialog(Constants.Messages.FBSHAREAPP, Constants.Messages.fbmessagepost);
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnFbShare_Click\n" + e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);
			
			// attach wraps the activity window, so the layout goes through the drawer rather than
			// Activity.setContentView; onContentChanged then gives the activity its usual notice
			// that the content was set.
			mMenuDrawer = MenuDrawer.attach(this);
			mMenuDrawer.setContentView(R.layout.profile);
			onContentChanged();
			mMenuDrawer.setMenuView(R.layout.activity_drawer_menu);
			
			mMenuDrawer.setDrawerIndicatorEnabled(true);
			
			mMenuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
				public void onDrawerSlide(float openRatio, int offsetPixels) {
					
				}

				// Keep the menu checkbox in step with the drawer as it starts opening or closing
				public void onDrawerStateChange(int oldState, int newState) {
					if (newState == MenuDrawer.STATE_OPENING) {
						cbMenuDrwaer.setChecked(true);
					}
					if (newState == MenuDrawer.STATE_CLOSING) {
						cbMenuDrwaer.setChecked(false);
					}
				}
			});
			
			// Looked up after the listener is registered; that is fine because the listener fires
			// only on later drawer state changes.
			cbMenuDrwaer = (CheckBox) findViewById(R.id.cbMenuDrawer);
			
			Button btnProfile = (Button) findViewById(R.id.btnProfile);
			// Highlights the Profile entry in the side menu as the current screen.
			btnProfile.setBackgroundColor(getResources().getColor(R.color.background5_selector));
			
			con = getApplication().getApplicationContext();
			prog = new ProgressDialog(this);
			
			LinearLayout adProfile = (LinearLayout) findViewById(R.id.ad_profile);
			advertise.advertise(adProfile, this);
			
			// An interstitial failure is swallowed so it cannot abort the rest of onCreate and the
			// profile load.
			try
			{
				advertise.InterstitialAd(this);
			}
			catch(Exception e)
			{
				
			}
			
			Cell = (TextView)findViewById(R.id.txt_number);
			Password = (TextView)findViewById(R.id.txt_password2);
			Name = (TextView)findViewById(R.id.txt_name2);
			Email = (TextView)findViewById(R.id.txt_email);
			City = (TextView)findViewById(R.id.txt_city);
			Country = (TextView)findViewById(R.id.txt_country);
			Gender = (TextView)findViewById(R.id.txt_gender);
			DOB = (TextView)findViewById(R.id.txt_dob);

			// Must run before execute(), because onPreExecute reads the message field this sets.
			MakeProgressMessage();
			
			//Load Profile information....
			if(UtilityManager.isNetworkAvailable(con))
			{
				new AsyncLoadSingleMessage().execute();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
			 
			Bundle bundle = getIntent().getExtras();
			// getBoolean returns false when the key is missing, so no alert is shown then.
			Updateresponse = bundle.getBoolean("Updateresponse");
			
			if(Updateresponse == true)
				UtilityManager.AlertDialog(this, "UpdatedSuccessflly");
		}
		catch(Exception e)
		{	
			UtilityManager.LogException("ProfileActivity - onCreate" + e.getLocalizedMessage(), con, e, "ProfileActivity");
		}
	} 

	@Override
	protected void onStart()
	{
		 try
		 {
			 super.onStart();
			 UtilityManager.AnalyticsStart(this, this);
		 }
		 catch(Exception e)
		 {
			 UtilityManager.LogException("ProfileActivity - onStart" + e.getLocalizedMessage(), con, e, "ProfileActivity");
		 }
	}
	
	@Override
  	protected void onStop()
	{
		 try
		 {
			 super.onStop();
			 UtilityManager.AnalyticsStop(this, this);
		 }
		 catch(Exception e)
		 {
	    	  UtilityManager.LogException("ProfileActivity - onStop\n" + e.getLocalizedMessage(), con, e, "ProfileActivity");
		 }
 	}
	
	@Override
	protected void onPause() 
	{
		 // Pauses the banner ad before the activity pauses, and is skipped when no ad view was
		 // created.
		 if (advertise.getAdView() != null) 
	        advertise.getAdView().pause();
	    super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		 try
		 {
			 if (advertise.getAdView() != null) 
		        	advertise.getAdView().resume();
			 super.onResume();
		  }
		  catch(Exception e)
		  {
			  UtilityManager.LogException("AuthorsActivity - onResume \n"+ e.getLocalizedMessage(), con, e, "AuthorsActivity");
		  }
	}
	
	@Override
	protected void onDestroy() 
	{
		 try
		 {
			 // Releases the ad view and drops the Advertise reference; after this, the null checks
			 // in onPause and onResume see no view.
			 if (advertise.getAdView() != null) 
			 {
				 advertise.getAdView().destroy();
				 advertise = null;
			 }
			 super.onDestroy();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - onDestroy \n"+ e.getLocalizedMessage(), con, e, "ProfileActivity");
		}
	}
	
	/**
	 * Loads the profile in three steps: a progress dialog on the UI thread, the fetch in the
	 * background, then view filling back on the UI thread.
	 */
	@SuppressLint("SimpleDateFormat")  
	class AsyncLoadSingleMessage extends AsyncTask<Object, Object, Object>
	{	
		@Override
		protected void onPreExecute() 
		{
			try
			{
				prog.show();
				// Replaces the dialog's default content with dialog_loading, so tvMessage can show
				// the first-run or loading text.
				prog.setContentView(R.layout.dialog_loading);
				TextView tvMessage = (TextView) prog.findViewById(R.id.tvMessage);
				tvMessage.setText(message);
				 
				super.onPreExecute();
			}
			catch(Exception e)
			{
				UtilityManager.LogException("AsyncLoadSingleMessage - onPreExecute \n" + e.getLocalizedMessage(), con, e, "ProfileActivity");
			}
		}
		@Override
		protected Object doInBackground(Object... params) 
		{
			try
			{
				// Runs off the UI thread. If it throws, the error is logged and profile keeps its
				// previous value, null on first load.
				businessLogic = new BusinessLogic();
				profile = businessLogic.getUserProfile(con);
			}
			catch(Exception e)
			{
				UtilityManager.LogException("AsyncLoadSingleMessage - doInBackground \n" + e.getLocalizedMessage(), con, e, "ProfileActivity");
			}
			return null;		
		}
		@SuppressLint("SimpleDateFormat")
		@Override
		protected void onPostExecute(Object result)
		{
			try
			{
				prog.dismiss();
				ImageView ivPerson = (ImageView) findViewById(R.id.ivPerson);
				// If profile is null, this throws; the catch logs it and the fields stay empty.
				// Only the exact string "FEMALE" swaps the person image.
				if(profile.getUserGender().equals("FEMALE"))
					ivPerson.setBackgroundResource(R.drawable.mrs);
				
				cell =profile.getUserCell();
				Cell.setText(cell);
				Name.setText(profile.getUserName());
				// Masks the password text before it is set, so the stored value never shows in
				// clear.
				Password.setTransformationMethod(new PasswordTransformation());
				Password.setText(profile.getUserPassword());
				Email.setText(profile.getUserEmail());
		        City.setText(profile.getUserCity());
		        Country.setText(profile.getUserCountry());
		        dob=profile.getUserDob();
			    SimpleDateFormat sf=new SimpleDateFormat("MM/dd/yyyy");
				// Reformats the server date, for example "03/15/1990 14:00:00" becomes
				// "03/15/1990". A value in another pattern throws ParseException, and Gender, set
				// after this, then stays blank.
				dob= sf.format(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(dob));
		        DOB.setText(dob);
		        Gender.setText(profile.getUserGender());
			}
			catch(Exception e)
			{
				UtilityManager.LogException("AsyncLoadSingleMessage - onPostExecute \n" + e.getLocalizedMessage(), con, e, "ProfileActivity");
			}
			
		}
		
	}
	/**
	 * finish() only marks the activity for closing, so startActivity on the next line still runs
	 * and MenuActivity replaces this screen.
	 */
	public void btnBack_Click(View v) {
		intent = new Intent(this, MenuActivity.class);
		
		finish();
		startActivity(intent);
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	 {
		 // The hardware Back key goes to MenuActivity rather than the previous activity. Other
		 // keys, or a failure here, fall through to the default handling.
		 if (keyCode == KeyEvent.KEYCODE_BACK)
		 {
			try
			{
				intent = new Intent(ProfileActivity.this, MenuActivity.class);
			
				finish();
				startActivity(intent);
				return true;
			}
			catch(Exception e)
			{
				UtilityManager.LogException("ProfileActivity - onKeyDown \n" + e.getLocalizedMessage(), con, e, "ProfileActivity");
			}
		 }
		 return super.onKeyDown(keyCode, event);
	 }
	
	/**
	 * Passes the raw profile values, including the unformatted dob rather than the displayed one.
	 * If no profile has loaded, the null access is caught and nothing opens.
	 */
	public void btnEdit_Click(View v) {
		try
		{
			Bundle bundle = new Bundle();
			intent = new Intent(this, EditProfileActivity.class);
			
			bundle.putString("cell", profile.getUserCell());
			bundle.putString("email", profile.getUserEmail());
			bundle.putString("gender", profile.getUserGender());
			bundle.putString("country", profile.getUserCountry());
			bundle.putString("city", profile.getUserCity());
			bundle.putString("dob", profile.getUserDob());
			bundle.putString("name", profile.getUserName());
			bundle.putString("password", profile.getUserPassword());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("ProfileActivity - btnEdit_Click \n" + e.getLocalizedMessage(), con, e, "ProfileActivity");
		}
	}
	
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	/**
	 * FirstTime defaults to "1", so the first run ever shows the configuring text and stores "2".
	 * Every later call sees "2" and shows "Loading Profile....". commit() writes synchronously, on
	 * the UI thread.
	 */
	void MakeProgressMessage()
	{	
		SharedPreferences prefs;
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getString(Constants.prefrences.FirstTime, "1").equals("1")) 
		{
			message = "Configuring for first time...";
			prefs.edit().putString(Constants.prefrences.FirstTime, "2").commit();
		}				
		else
		{
			message = "Loading Profile....";
		}
	}
	
	/**
	 * The dialog body shows usermsg. Only the Share button builds a FacebookHandler and posts
	 * fbMessage, while Cancel just lets the dialog dismiss.
	 */
	void showShareDialog(String usermsg, final String fbMessage) 
	{
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(ProfileActivity.this);
			
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);
		
		myAlertDialog.setPositiveButton("Share",new DialogInterface.OnClickListener() 
		{
		 	public void onClick(DialogInterface arg0, int arg1) 
		 	{
		 		FacebookHandler facebook = new FacebookHandler(con, ProfileActivity.this);
		 		facebook.PostMessage(fbMessage);
		 	}
		});
		myAlertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
		{
		 	public void onClick(DialogInterface arg0, int arg1)  {} 
		});
		
		myAlertDialog.show();
	}
}
