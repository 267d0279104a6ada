/*
 * Shows a login screen that takes a spinner code, a cell number and a password, checks them
 * locally, and authenticates them on a background task before opening the menu screen. onCreate
 * restores the code, number and password from default shared preferences when the save-password
 * flag stored there is set, and the checkbox listener rewrites that flag on each change. onClick
 * builds the full number, stores the inputs and starts AsyncLoadValidateUser. That task passes the
 * inputs through the shared UserManager.userBO to BusinessLogic and leaves its result in the
 * response and profile fields for onPostExecute. Other text links replace this screen with
 * sign-up, recovery and verification screens, and the ad view follows the activity's pause, resume
 * and destroy calls.
 */
package com.raldavik.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ProfileInfoBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UserManager;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

/**
 * The activity registers itself as click listener for the login button and the text links, and
 * onClick dispatches on the view id.
 */
public class Login extends Activity implements android.view.View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	EditText txt_cell=null;
	EditText txt_password=null;
	TextView signup=null;
	TextView forgot=null;
	TextView resendverification=null;
	TextView verifyaccount=null;
	TextView raldavik=null;
	ProgressDialog prog=null;
	Context con;
	Spinner Code=null;
	String UCode=null;
	String UNumber=null;
	String UPassword=null;
	Button bforgot,Bverify,Bresendverification;
	CheckBox chkpassword=null;
	/**
	 * Mirrors the PREF_SavePassword preference and is read in onClick to decide whether the typed
	 * password is stored.
	 */
	Boolean savepassword=false;
	BusinessLogic businessLogic=null;
	/**
	 * code, cell, cellno and password are filled on the UI thread in onClick and read by
	 * AsyncLoadValidateUser, so the task sees the values from the click that started it.
	 */
	String code;
	String cell;
	String cellno;
	String password;
	/**
	 * Result code from authenticateUser, written in doInBackground and compared in onPostExecute
	 * against the Constants response ids.
	 */
	long response; 
	ProfileInfoBO profile;
	private Intent intent = null;
	Advertise advertise = new Advertise();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.login);
			con=getApplication().getApplicationContext();
			prog = new ProgressDialog(this);
			prog.setIndeterminate(true);
			// Not cancelable, so the user cannot dismiss the loading dialog while the login task
			// runs.
			prog.setCancelable(false);
			ImageButton btn_login=(ImageButton) findViewById(R.id.btn_login_login);
			btn_login.setOnClickListener(this);
			txt_cell=(EditText) findViewById(R.id.txt_cell_login);
			signup=(TextView) findViewById(R.id.txt_signup);
			signup.setOnClickListener(this);
			forgot=(TextView) findViewById(R.id.txt_forgotpassword);
			forgot.setOnClickListener(this);
			chkpassword=(CheckBox) findViewById(R.id.chk_password);
			chkpassword.setOnCheckedChangeListener(this);
			// Commits the flag to preferences on every toggle, so the next onCreate restores the
			// same choice even if login is never pressed; it also fires when setChecked is called
			// during the restore below.
			chkpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked)
					{
						savepassword=true;
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
						prefs.edit().putBoolean(Constants.prefrences.PREF_SavePassword, true).commit();
					}
					else
					{
						savepassword=false;
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
						prefs.edit().putBoolean(Constants.prefrences.PREF_SavePassword, false).commit();
					}

				}
			});
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
			// Missing keys default to false and empty strings, so a first launch shows empty
			// fields.
			savepassword=prefs.getBoolean(Constants.prefrences.PREF_SavePassword, false);
			UCode=prefs.getString(Constants.prefrences.PREF_Code, "");
			UNumber=prefs.getString(Constants.prefrences.PREF_Number, "");
			UPassword=prefs.getString(Constants.prefrences.PREF_PASSWORD, "");
			resendverification=(TextView) findViewById(R.id.txt_resendverification);
			resendverification.setOnClickListener(this);
			verifyaccount=(TextView) findViewById(R.id.txt_verifyaccount);
			verifyaccount.setOnClickListener(this);
			raldavik=(TextView) findViewById(R.id.txt_raldavik);
			raldavik.setOnClickListener(this);
			txt_password=(EditText) findViewById(R.id.txt_password_login);
			Code=(Spinner) findViewById(R.id.spinner1);
			ArrayAdapter<CharSequence> codeAdabter = ArrayAdapter.createFromResource(this, R.array.codes, R.layout.item_spinner);
			codeAdabter.setDropDownViewResource(R.layout.item_spinner_drop);	
			Code.setAdapter(codeAdabter);
			// Saved values are put back only when saving was enabled; otherwise the fields are
			// cleared and the first code is selected.
			if(savepassword)
			{
				Code.setSelection(getIndex(Code,UCode));
				txt_password.setText(UPassword);
				txt_cell.setText(UNumber);
				chkpassword.setChecked(true);
			}
			else
			{
				Code.setSelection(0);
				txt_cell.setText("");
				txt_password.setText("");
				chkpassword.setChecked(false);
			}
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_login);
			// Ad failures are only printed here, not passed to LogException like the rest of
			// onCreate.
			try {
				advertise.advertise(layout, this);
				advertise.InterstitialAd(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		catch(Exception e)
		{
			UtilityManager.LogException("Login - onCreate\n"+e.getLocalizedMessage(),con,e,"Login");
		}
	}

	public void ivOpenDrawer_Click(View v) {
		// Opens the code spinner's dropdown by simulating a click on it.
		Code.performClick();
	}

	@Override
	protected void onStart() {
		try
		{

			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		}
		catch(Exception e)
		{
			UtilityManager.LogException("Login - onStart"+e.getLocalizedMessage(),con,e,"Login");
		}
	}

	@Override
	protected void onStop() {
		try
		{
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		}
		catch(Exception e)
		{
			UtilityManager.LogException("Login - onStop\n"+e.getLocalizedMessage(),con,e,"Login");
		}
	}

	protected void onPause() {
		// The ad view may be null, so lifecycle calls are forwarded only when one exists.
		if(advertise.getAdView()!=null)
		{
			advertise.getAdView().pause();
		}
		super.onPause();
	}

	protected void onResume() {
		try
		{
			if(advertise.getAdView()!=null)
			{
				advertise.getAdView().resume();
			}
			super.onResume();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("AuthorsActivity - onResume \n"+e.getLocalizedMessage(),con,e,"AuthorsActivity");
		}
	}

	protected void onDestroy() {
		try
		{
			if(advertise.getAdView()!=null)
			{
				advertise.getAdView().destroy();
				advertise=null;
			}
			super.onDestroy();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("Login - onDestroy \n"+e.getLocalizedMessage(),con,e,"Login");
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// Back finishes this activity and consumes the key; other keys fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try
			{
				finish();
				return true;
			}
			catch(Exception ex)
			{
				UtilityManager.LogException("Login - onKeyDown \n"+ex.getLocalizedMessage(),con,ex,"Login");
			}
		}
		return super.onKeyDown(keyCode, e);
	}

	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.btn_login_login:
				if (UtilityManager.isNetworkAvailable(con)) {
					// Example: a selected code "300" and cell "1234567" give cellno
					// "+923001234567".
					code = Code.getSelectedItem().toString();
					cell = txt_cell.getText().toString();
					cellno = "+92" + code + cell;
					password = txt_password.getText().toString();
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					// Code and number are stored before the length and empty checks, so they are
					// kept even when those checks reject the input.
					prefs.edit().putString(Constants.prefrences.PREF_Code, code).commit();
					prefs.edit().putString(Constants.prefrences.PREF_Number, cell).commit();
					// When saving is off, an empty string overwrites any stored password.
					prefs.edit().putString(Constants.prefrences.PREF_PASSWORD, savepassword ? password : "").commit();
					// The cell must have at least 7 characters; only the length is checked, not
					// the characters.
					if (txt_cell.getText().toString().length() < 7) {
						Toast.makeText(con, "Invalid Number", Toast.LENGTH_LONG).show();
						return;
					}
					if (txt_password.getText().toString().equals("")) {
						Toast.makeText(con, "Please enter Password", Toast.LENGTH_LONG).show();
						return;
					}
					new AsyncLoadValidateUser().execute((Object) null);
				} else {
					UtilityManager.MessageBoxShort(con,
							Constants.Messages.INTERNET);
				}
				break;

			case R.id.txt_signup:
				intent = new Intent(this, Signup.class);
				// Calling finish before startActivity removes this screen from the back stack, so
				// going back from the opened screen does not return here.
				finish();
				startActivity(intent);
				break;

			case R.id.txt_forgotpassword:
				intent = new Intent(this, ForgotPassword.class);
				finish();
				startActivity(intent);
				break;

			case R.id.txt_verifyaccount:
				intent = new Intent(this, VerifyAccountActivity.class);
				finish();
				startActivity(intent);
				break;

			case R.id.txt_resendverification:
				intent = new Intent(this, ResendVerificationActivity.class);
				finish();
				startActivity(intent);
				break;

			case R.id.txt_raldavik:
				if (UtilityManager.isNetworkAvailable(con)) {
					// Opening the site needs a network; without one an alert is shown instead.
					Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.app-website.example"));
					startActivity(viewIntent);
				} else {
					UtilityManager.AlertDialog(con,
							Constants.Messages.INTERNET);
				}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			UtilityManager.LogException("Login - onClick \n"+ex.getLocalizedMessage(),con,ex,"Login");
		}
	}

	void unInitializeData() {
		businessLogic = null;
	}

	/**
	 * Creates a fresh BusinessLogic and looks up the two input fields again; unInitializeData
	 * drops that BusinessLogic reference.
	 */
	void initializeData() {
		businessLogic = new BusinessLogic();
		txt_cell = (EditText) findViewById(R.id.txt_cell_login);
		txt_password = (EditText) findViewById(R.id.txt_password_login);
	}

	private int getIndex(Spinner spinner, String myString)
	{
		// Scans every item and keeps the last exact match, so duplicates resolve to the later
		// position; with no match the result stays 0.
		int index = 0;
		for (int i=0;i<spinner.getCount();i++){
			if (spinner.getItemAtPosition(i).equals(myString)){
				index = i;
			}
		}
		return index;
	}

	boolean validateData()
	{
		boolean returnVal = false;
		// Shows a message box for the first failing check and returns true only when cellno is
		// neither "" nor "+923" and the password is not empty.
		if(cellno.equals("+923") || cellno.equals(""))
			UtilityManager.MessageBox(this, Messages.AuthenticateUser.missingCell);
		else if(password.equals(""))
			UtilityManager.MessageBox(this, Messages.AuthenticateUser.missingPassword);
		else
			returnVal = true;
		return returnVal;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		savepassword=true;	
	}

	/**
	 * Shows the loading dialog, authenticates and loads the profile in doInBackground, then
	 * dismisses the dialog; results travel through the outer response and profile fields.
	 */
	class AsyncLoadValidateUser extends AsyncTask<Object, Boolean, Object> {
		protected void onPreExecute() {
			try {
				// The dialog is shown before setContentView so that the custom loading layout
				// replaces the content ProgressDialog builds when it is first shown.
				prog.show();
				prog.setContentView(R.layout.dialog_loading);
				TextView tvMessage=(TextView)prog.findViewById(R.id.tvMessage);
				tvMessage.setText("Logging in....");
				super.onPreExecute();
			}catch (Exception ex) {
				UtilityManager.LogException("AsyncLoadValidateUser - onPreExecute\n"
						+ ex.getLocalizedMessage(), con, ex, "MessageActivity");
			}
		}

		@SuppressLint("ShowToast")
		protected Object doInBackground(Object... args) {
			try {
				// A new BusinessLogic is made for each attempt; authenticateUser reads the number
				// and password set on the shared UserManager.userBO just before it.
				businessLogic = new BusinessLogic();
				UserManager.userBO.setUserCellNumber(cellno);
				UserManager.userBO.setUserPassword(password);
				// If an exception is thrown before this assignment completes, response keeps its
				// value from the previous attempt, or 0 on the first.
				response = businessLogic.authenticateUser(con);
				if(response!=Constants.authenticateUserResponses.invalidId && response!=Constants.authenticateUserResponses.errorId)
				{
					// The profile is loaded only when authentication returned neither invalidId
					// nor errorId.
					profile=businessLogic.getUserProfile(con);
					if(profile!=null)
					{
						// The profile's cell number replaces the typed one; isPaid becomes true
						// for 1 and false for any other value.
						UserManager.userBO.setUserCellNumber(profile.getUserCell());
						if(profile.getIsPaid()==1)
							UserManager.userBO.setIsPaid(true);
						else
							UserManager.userBO.setIsPaid(false);
						UserManager.userBO.setUserId((profile.getUserId()));
						UserManager.userBO.setUserName(profile.getUserName());
						UserManager.userBO.setUserPassword(password);
						UserManager.userBO.setUserGender(profile.getUserGender());
					}
				}
			} catch (Exception ex) {
				UtilityManager.LogException("Login - doInBackground \n"+ex.getLocalizedMessage(),con,ex,"Login");
			}
			// The return value is null; onPostExecute reads the outer fields instead of its
			// argument.
			return null;
		}

		protected void onPostExecute(Object args) {
			try {
				// The dialog is dismissed first in every outcome, before any alert or navigation.
				prog.dismiss();
				if(response!=Constants.authenticateUserResponses.invalidId && response!=Constants.authenticateUserResponses.errorId)
				{
					// Any response other than invalidId and errorId counts as success and opens
					// the menu screen through an implicit intent action string.
					startActivity(new Intent("com.raldavik.Activities.MENU"));
				}			  
				else if (response==Constants.authenticateUserResponses.errorId)
				{
					UtilityManager.AlertDialog(Login.this,
							Messages.AuthenticateUser.errorMessage);
				}
				else if (response==Constants.authenticateUserResponses.invalidId)
				{
					UtilityManager.AlertDialog(Login.this,
							Messages.AuthenticateUser.invalidMessage);
				}
				else if (response==Constants.Webservice_AuthUser.authUserErrorId)
				{
					UtilityManager.AlertDialog(Login.this,
							Messages.Utility.AuthenticationError);
				}

				super.onPostExecute(args);
			} catch (Exception ex) {
				UtilityManager
				.LogException(
						"AsyncLoadSingleMessage - onPostExecute\n"
								+ ex.getLocalizedMessage(),
						con, ex, "Login");
			}
		}
	}
}
