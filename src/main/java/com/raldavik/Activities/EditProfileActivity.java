/*
 * Shows a form filled from the launching intent's extras so the user can edit email, birth date,
 * city, country, gender and, optionally, the password, then sends the edited profile to the server
 * off the UI thread. The update button runs a fixed chain of checks before a confirmation dialog
 * starts AsyncLoadUpdateProfile. That task chooses the password to send in onPreExecute and builds
 * and submits a ProfileInfoBO in doInBackground. Its onPostExecute then updates the saved password
 * preference and the shared UserManager.userBO before opening the profile screen. Banner ads are
 * loaded on create and paused, resumed and destroyed with the activity lifecycle.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.PasswordTransformation;
import com.raldavik.Utilities.UserManager;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditProfileActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener{

	TextView Name, Password,Cell, Country;
	TextView UserName, Gender;
	EditText Email, DOB, City, UserCountry, Oldpassword, Newpassword;
	Spinner country, gender;
	ProgressDialog prog;
	Context con;
	boolean edit;
	int countryindex, usergenderindex;
	long userId;
	/**
	 * Holds the old and new password inputs; hidden until the change-password button is clicked.
	 */
	LinearLayout lnrpassword = null;
	String username, name,cell, email, city, image, usergender, dob, replycode;
	/**
	 * Server reply from the last update; onPostExecute treats null as a failed update.
	 */
	String usercountry = null, password, ispaid, Updateresponse;
	BusinessLogic businesslogic = null;
	ProfileInfoBO editprofile = null;
	private Intent intent = null;
	Advertise advertise = new Advertise();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.editprofile);
			
			//Load Ad
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_edtprofile);
			advertise.advertise(layout , this);
			// A failing interstitial is ignored so the rest of the form still loads.
			try{
				advertise.InterstitialAd(this);
			}catch (Exception e) {}
			
			Bundle bundle = getIntent().getExtras();
			con = getApplication().getBaseContext();
			prog = new ProgressDialog(this);
			lnrpassword = (LinearLayout) findViewById(R.id.lnrchgpassword);
			lnrpassword.setVisibility(View.GONE);
			ImageButton changepass = (ImageButton)findViewById(R.id.btn_chgpassword);
			changepass.setOnClickListener(this);

			Cell = (TextView)findViewById(R.id.txt_cell);
			Email = (EditText)findViewById(R.id.txt_email);
			DOB = (EditText)findViewById(R.id.txt_dob);
			City = (EditText)findViewById(R.id.txt_city);
			Oldpassword = (EditText)findViewById(R.id.txt_oldpassword);
			Oldpassword.setTransformationMethod(new PasswordTransformation());
			Newpassword = (EditText)findViewById(R.id.txt_newpassword);
			Newpassword.setTransformationMethod(new PasswordTransformation());
			UserCountry = (EditText) findViewById( (R.id.txt_country));
			Password = (TextView)findViewById(R.id.txt_password);
			Name = (TextView)findViewById(R.id.txt_name2);
			ImageButton update = (ImageButton) findViewById(R.id.btn_update);
			update.setOnClickListener(this);
			ImageButton datepicker = (ImageButton)findViewById(R.id.btn_pickdate);
			datepicker.setOnClickListener(this);

			// If the activity was started without extras, bundle is null and this throws; the
			// outer catch logs it and the form stays empty.
			userId = bundle.getLong("userid");
			cell = bundle.getString("cell");
			replycode = bundle.getString("replycode");
			email = bundle.getString("email");
			usergender = bundle.getString("gender");
			usercountry = bundle.getString("country");
			city = bundle.getString("city");
			dob = bundle.getString("dob");
			SimpleDateFormat sf=new SimpleDateFormat("MM/dd/yyyy");
			// The birth date arrives with a time part and is cut down to the form's date format,
			// e.g. "03/07/1990 14:05:00" becomes "03/07/1990". A parse error jumps to the catch
			// block, so the fields set after this point stay unset.
			dob=sf.format(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(dob));
			image = bundle.getString("image");
			name = bundle.getString("name");
			password = bundle.getString("password");
			ispaid = bundle.getString("ispaid");
			

			gender = (Spinner)findViewById(R.id.gender);
			ArrayAdapter<CharSequence>adapter1 = ArrayAdapter.createFromResource(this, R.array.gender,R.layout.item_spinner);
			adapter1.setDropDownViewResource(R.layout.item_spinner_drop_gender);
			gender.setAdapter(adapter1);

			gender.setOnItemSelectedListener(this);
			if(getIntent().getExtras()!=null){
				// getIndex falls back to the first gender entry when the stored value is not in
				// the list.
				gender.setSelection(getIndex(gender,usergender));
			}

			Cell.setText(cell);
			Email.setText(email);
			City.setText(city);
			UserCountry.setText(usercountry);
			DOB.setText(dob);
			Name.setText(name);
			Password.setTransformationMethod(new PasswordTransformation());
			Password.setText(password);
			
		}catch(Exception e)
		{
			UtilityManager.LogException("EditProfileActivity - onCreate\n" + e.getLocalizedMessage(), con, e,"EditProfileActivity");
		}

	}

	protected void onStart() 
	{
		try
		{
			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		}catch(Exception ex)
		{
			UtilityManager.LogException("EditProfileActivity - onStart\n" + ex.getLocalizedMessage(), con, ex,"EditProfileActivity");
		}
	}

	protected void onStop() 
	{
		try
		{
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		}catch(Exception ex)
		{
			UtilityManager.LogException("EditProfileActivity - onStop\n" + ex.getLocalizedMessage(), con, ex,"EditProfileActivity");
		}
	}

	@Override
	protected void onPause() { 
		if(advertise.getAdView() != null)
			advertise.getAdView().pause(); 
		super.onPause(); 
	} 
	
	@Override 
	protected void onResume() { 
		try{
			if(advertise.getAdView() != null)
				advertise.getAdView().resume(); 
			super.onResume(); 
		}catch(Exception ex){
			UtilityManager.LogException("AuthorsActivity - onResume \n" + ex.getLocalizedMessage(), con, ex,"AuthorsActivity");
		}
	} 
	
	public void btnBack_Click(View v)
	{
		// Finishing before starting ProfileActivity means going back from here always opens a new
		// profile screen instead of returning to an older one.
		finish();
    	Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
    	startActivity(intent);
	}
	
	public void ivOpenGenderSpinner_Click(View v)
	{
		gender.performClick();
	}
	
	@Override 
	protected void onDestroy() { 
		try{
			if (advertise.getAdView() != null) { 
				advertise.getAdView().destroy(); 
				advertise = null;
			} 
			super.onDestroy();
		}catch (Exception ex) {
			UtilityManager.LogException("EditProfileActivity - onDestroy\n" + ex.getLocalizedMessage(), con, ex,"EditProfileActivity");
		}
	} 

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same as btnBack_Click and returns true to consume the key. If that throws, the
		// key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
		    	Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
		    	startActivity(intent);
				return true;
			} catch (Exception ex) {
				UtilityManager.LogException("EditProfileActivity - onKeyDown\n" + ex.getLocalizedMessage(), con, ex,"EditProfileActivity");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	public void onClick(View v) {
		try {
			switch(v.getId())
			{
			case R.id.btn_chgpassword:
			{
				lnrpassword.setVisibility(View.VISIBLE);

			}
			break;
			case R.id.btn_update:
			{
				String OldPassword = Oldpassword.getText().toString();
				if(UtilityManager.isNetworkAvailable(con)){
					
					if(Validate()){
						// validatedate returns 0 when the date matches neither accepted pattern.
						if(validatedate(DOB.getText().toString())!=0){
							if(checkemail(Email.getText().toString())){
								// The check passes when the old-password entry equals the password
								// from the extras, or when both password entries are empty,
								// meaning no password change is asked for.
								if(OldPassword.equals(password) || (OldPassword==null && Newpassword.getText().toString()==null)|| (OldPassword.equals("") && Newpassword.getText().toString().equals(""))){		
										showEditProfileDialog(Constants.Messages.EditProfile);
								}else{
									Toast.makeText(con, Constants.Messages.invalidoldpassword, Toast.LENGTH_LONG).show();
								}							
							}else{
								Toast.makeText(con, Constants.Messages.invalidemail, Toast.LENGTH_LONG).show();
							}
						}else{
							Toast.makeText(con, Constants.Messages.InvalidDOB, Toast.LENGTH_LONG).show();
						}			
					}else{
						Toast.makeText(con, Constants.Messages.Nullfields, Toast.LENGTH_LONG).show();
					}
				}
				else{
					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}
			}
			break;

			case R.id.btn_pickdate:
			{
				chooseDate();
			}
			break;

			}
		} 
		catch (Exception ex) {
			UtilityManager.LogException("EditProfileActivity - onClick\n" + ex.getLocalizedMessage(), con, ex,"EditProfileActivity");
		}

	}

	class AsyncLoadUpdateProfile extends AsyncTask
	{
		@Override
		protected void onPreExecute() {
			try
			{
				// Swaps the default progress layout for the custom loading layout and sets its
				// message.
				prog.show();
				prog.setContentView(R.layout.dialog_loading);
				TextView tvMessage = (TextView) prog.findViewById(R.id.tvMessage);
				tvMessage.setText("Updating...."); 
				// An empty new-password entry keeps the current password shown in Password. This
				// assignment runs on the UI thread before doInBackground reads password.
				if(Newpassword.getText().toString().equals("") || Newpassword.getText().toString().equals(null)){
					password = Password.getText().toString();
				}
				else{
					password = Newpassword.getText().toString();
				}
				super.onPreExecute();
			}catch (Exception ex) {
				UtilityManager.LogException("AsyncLoadUpdateProfile - onPreExecute\n" + ex.getLocalizedMessage(), con, ex,"EditProfileActivity");
			}
		}
		@Override
		protected Object doInBackground(Object... params) {
			try {
				businesslogic =  new BusinessLogic();
				getIntent().getExtras();
				editprofile = new ProfileInfoBO();
				// Name and Cell are plain TextViews, so their values are sent back exactly as they
				// arrived in the extras.
				editprofile.setUserName(Name.getText().toString());
				editprofile.setUserPassword(password);
				editprofile.setUserEmail(Email.getText().toString());
				editprofile.setUserCell(Cell.getText().toString());
				editprofile.setUserDob(DOB.getText().toString());
				editprofile.setUserCity(City.getText().toString());
				editprofile.setUserGender(gender.getSelectedItem().toString());
				editprofile.setUserCountry(UserCountry.getText().toString());
				businesslogic = new BusinessLogic();
				// If anything above throws, Updateresponse is not assigned here and the exception
				// is only logged.
				Updateresponse = businesslogic.UpdateUserProfile(editprofile); 
			}
			catch (Exception ex)
			{
				UtilityManager.LogException("AsyncLoadUpdateProfile - doInBackground\n" + ex.getLocalizedMessage(), con, ex,"EditProfileActivity");
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) { 
			try
			{
				prog.dismiss();
				if(Updateresponse!=null){
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
					// The stored password is replaced only when the user chose to save it. commit
					// writes synchronously so the new value is on disk before the next screen
					// opens.
					if(prefs.getBoolean(Constants.prefrences.PREF_SavePassword, false))
						prefs.edit().putString(Constants.prefrences.PREF_PASSWORD, password).commit();
					
					// Keeps the in-memory user in step with the values just sent, so other screens
					// see the new name and password.
					UserManager.userBO.setUserName(editprofile.getUserName());
					UserManager.userBO.setUserPassword(editprofile.getUserPassword());
					Toast.makeText(con,Updateresponse,Toast.LENGTH_LONG).show();
					// The profile screen is opened through an intent action string rather than its
					// class.
					startActivity(new Intent("com.raldavik.Activities.PROFILEACTIVITY"));

				}else{
					UtilityManager.AlertDialog(EditProfileActivity.this, "Failed to update profile!");
				}
				super.onPostExecute(result);
			} 
			catch (Exception ex) 
			{
				UtilityManager.LogException("AsyncLoadUpdateProfile - onPostExecute\n" + ex.getLocalizedMessage(), con, ex,"EditProfileActivity");
			}
		}

	}


	boolean Validate()
	{
		// Email is not among the required fields here; the update path checks it afterwards with
		// checkemail.
		if(Name.getText().toString().equals(""))
			return false;
		else if(Password.getText().toString().equals(""))
			return false;
		else if(Cell.getText().toString().equals(""))
			return false;
		else if(DOB.getText().toString().equals(""))
			return false;
		else if(City.getText().toString().equals(""))
			return false;
		else if(UserCountry.getText().toString().equals(""))
			return false;
		else			
			return true;
	}

	private int validatedate(String registerdate) {

		// regEx accepts an unpadded month and day such as 3/7/1990, and regEx2 accepts padded ones
		// such as 03/07/1990. Either form can use dash, space, slash or dot separators, with years
		// 1900 to 2099. A mix like 03/7/1990 matches neither pattern. Day ranges do not depend on
		// the month, so 2/31/2000 passes.
		String regEx = "^([1-9]|1[012])[- /.]([1-9]|[12][0-9]|3[01])[- /.](19|20)\\d{2}$";
		String regEx2 = "^(0[1-9]|1[012])[- /.](0[1-9]|[12][0-9]|3[01])[- /.](19|20)\\d{2}$";
		Pattern patternObj = Pattern.compile(regEx);
		Pattern patternObj2 = Pattern.compile(regEx2);
		Matcher matcherObj = patternObj.matcher(registerdate);
		Matcher matcherObj2 = patternObj2.matcher(registerdate);

		if(matcherObj.matches() || matcherObj2.matches()){
			return 1;
		}
		else{
			return 0;
		}
	}

	public boolean checkemail(String email)
	{
		Pattern pattern;
		Matcher matcher;
		final String EMAIL_PATTERN = ".+@.+\\.[a-z]+";
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}


	/**
	 * The selected gender is read directly from the spinner when the update is built, so selection
	 * events need no handling.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Every item is compared with the target and the last match wins. With no match, or a null
	 * target, the result is 0.
	 */
	private int getIndex(Spinner spinner, String myString)
	{

		int index = 0;
		for (int i=0;i<spinner.getCount();i++){
			if (spinner.getItemAtPosition(i).equals(myString)){
				index = i;
			}
		}
		return index;
	}

	/**
	 * Captured when the activity is constructed, so the picker opens at that day's date rather
	 * than at the birth date in the field.
	 */
	final Calendar dateTime = Calendar.getInstance();
	public void chooseDate() {
		new DatePickerDialog(this, d, dateTime.get(Calendar.YEAR),
				dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DAY_OF_MONTH))
				.show();
	}
	
	android.app.DatePickerDialog.OnDateSetListener d = new android.app.DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			
			// DatePicker months are zero-based, hence the +1. Picking month index 2, day 5, year
			// 1990 gives "03/05/1990", the padded form that validatedate accepts.
			String getMonth = monthOfYear+1+"";
			String getDay = dayOfMonth+"";
			
			if(monthOfYear+1 < 10)
				getMonth = "0"+getMonth;
			
			if(dayOfMonth < 10)
				getDay = "0"+getDay;
			
			DOB.setText(getMonth +  "/" + getDay  + "/" + year);
			
		}
	};

	DateFormat formatDate = DateFormat.getDateTimeInstance();

	//Show Dialog
	void showEditProfileDialog(String usermsg){
		// Confirms the update before anything is sent; Cancel only closes the dialog.
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Edit Profile");
		myAlertDialog.setMessage(usermsg);
		myAlertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1){
				// A fresh task is built for each confirmation because an AsyncTask instance can be
				// executed only once.
				new AsyncLoadUpdateProfile().execute();
			}
		});
		myAlertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1){

			}});
		myAlertDialog.show();
	}
	
	//Show Dialog
	void showShareDialog(String usermsg, final String fbMessage){
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);
		myAlertDialog.setPositiveButton("Share", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1){
				FacebookHandler facebook = new FacebookHandler(con, EditProfileActivity.this);
				facebook.PostMessage(fbMessage);
			}
		});
		myAlertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1){
			}});
		myAlertDialog.show();
	}

}
