/*
 * Runs the sign-up form: it collects the user's details, validates them when the register button
 * is clicked, and sends them to the server in the background. The checks in onClick run in a fixed
 * order and stop at the first one that fails, so only one message appears per click. When every
 * check passes, AsyncLoadSignup builds a ProfileInfoBO from the views and calls
 * BusinessLogic.AddUserProfile. The reply is kept in the shared profileresponse field, and
 * onPostExecute reads it to choose between staying on the form, showing a failure alert, or
 * forwarding the reply to SignupResultActivity. The date picker writes DOB in the MM/DD/YYYY form
 * that validatedate accepts, and the back key returns to Login.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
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
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Signup extends Activity implements AdapterView.OnItemSelectedListener,
		android.view.View.OnClickListener {

	/**
	 * Created in onCreate, shown in AsyncLoadSignup.onPreExecute and dismissed in onPostExecute.
	 */
	ProgressDialog prog = null;

	/**
	 * Application context assigned partway through onCreate; an exception thrown before that point
	 * is logged with a null context.
	 */
	Context con = null;

	TextView policy = null;

	EditText UserName = null;
	EditText Cell = null;
	EditText Email = null;
	EditText DOB = null;
	EditText City = null;
	EditText Password = null;
	EditText CnfrmPassword = null;
	EditText Country = null;
	CheckBox Agreement = null;
	Spinner dropdown;
	Spinner gender;
	String password = null;
	String cnfrmPassword = null;
	/**
	 * Written by doInBackground and read by onPostExecute; it stays unchanged if AddUserProfile
	 * throws.
	 */
	String profileresponse = null;
	String cell = null;
	private Intent intent = null;
	long userId;
	String name, email, dob, city, ispaid, image, replycode;
	boolean edit;

	Advertise advertise = new Advertise ();

	DateFormat formatDate = DateFormat.getDateTimeInstance();
	/**
	 * Captured when the activity is created, so the picker opens on that day rather than on any
	 * date already typed.
	 */
	Calendar dateTime = Calendar.getInstance();

	/**
	 * Example: picking 5 March 1990 delivers month 2 and day 5, which become "03/05/1990".
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {

			// DatePicker months are zero-based (0 is January), so one is added for display.
			month = month + 1;
			String monthString = month + "", dayString = day + "";
			// Month and day are padded to two digits because validatedate only accepts two-digit
			// fields.
			if (month < 10)
				monthString = "0" + month;
			if (day < 10)
				dayString = "0" + day;

			DOB.setText(monthString + "/" + dayString + "/" + year);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any setup failure is logged, not rethrown, and every view after the failing line stays
		// null.
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.signupform);

			prog = new ProgressDialog(this);
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_signup);
			advertise.advertise(layout, this);

			// A failed interstitial is ignored so that the rest of the form is still set up.
			try {
				advertise.InterstitialAd(this);
			} catch (Exception e) {
			}

			// get application context
			con = getApplication().getApplicationContext();

			Cell = (EditText) findViewById(R.id.txt_cell);
			Country = (EditText) findViewById(R.id.txt_country);
			Email = (EditText) findViewById(R.id.txt_email);
			DOB = (EditText) findViewById(R.id.txt_dob);
			City = (EditText) findViewById(R.id.txt_city);
			UserName = (EditText) findViewById(R.id.txt_name2);
			Password = (EditText) findViewById(R.id.txt_password);
			CnfrmPassword = (EditText) findViewById(R.id.edit_cnfrm_password);
			Agreement = (CheckBox) findViewById(R.id.checkBox1);

			ImageButton register = (ImageButton) findViewById(R.id.btn_register);
			register.setOnClickListener(this);

			ImageButton datepicker = (ImageButton) findViewById(R.id.btn_pickdate);
			datepicker.setOnClickListener(this);

			dropdown = (Spinner) findViewById(R.id.dropdown);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(this, R.array.codes,
							R.layout.item_spinner);
			adapter.setDropDownViewResource(R.layout.item_spinner_drop);
			dropdown.setAdapter(adapter);
			// The listener methods are empty; both spinners are read only through getSelectedItem
			// when the signup task runs.
			dropdown.setOnItemSelectedListener(this);

			gender = (Spinner) findViewById(R.id.gender);
			ArrayAdapter<CharSequence> adapter1 = ArrayAdapter
					.createFromResource(this, R.array.gender,
							R.layout.item_spinner);
			adapter1.setDropDownViewResource(R.layout.item_spinner_drop_gender);
			gender.setAdapter(adapter1);
			gender.setOnItemSelectedListener(this);

			policy = (TextView) findViewById(R.id.policy);
			policy.setOnClickListener(this);

		} catch (Exception e) {
			UtilityManager.LogException("Signup - onCreate \n"
					+ e.getLocalizedMessage(), con, e, "Signup");
		}
	}

	// Go Back
	public void btnBack_Click(View v) {
		// Finishing before starting Login means the form is not left on the back stack.
		intent = new Intent(this, Login.class);
		finish();
		startActivity(intent);
	}

	// Open Drop down on click
	public void ivOpenDropDownSpinner_Click(View v) {
		dropdown.performClick();
	}

	// Open Gender Spinner on click
	public void ivOpenGenderSpinner_Click(View v) {
		gender.performClick();
	}

	@Override
	protected void onStart() {
		try {

			super.onStart();
			UtilityManager.AnalyticsStart(this, this);

		} catch (Exception e) {
			UtilityManager
					.LogException(
							"Signup - onStart" + e.getLocalizedMessage(), con,
							e, "Signup");
		}
	}

	@Override
	protected void onStop() {
		try {

			super.onStop();
			UtilityManager.AnalyticsStop(this, this);

		} catch (Exception e) {
			UtilityManager.LogException("Signup - onStop\n"
					+ e.getLocalizedMessage(), con, e, "Signup");
		}
	}

	@Override
	protected void onPause() {

		// The ad view can be absent, so each lifecycle call on it is guarded.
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
			UtilityManager.LogException("AuthorsActivity - onResume \n"
					+ e.getLocalizedMessage(), con, e, "AuthorsActivity");
		}
	}

	@Override
	protected void onDestroy() {
		try {

			if (advertise.getAdView() != null) {
				advertise.getAdView().destroy();
				advertise = null;
			}

			super.onDestroy();

		} catch (Exception e) {
			UtilityManager.LogException("Signup - onDestroy \n"
					+ e.getLocalizedMessage(), con, e, "Signup");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key opens Login and returns true to consume the event; if that throws, control
		// falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				intent = new Intent(this, Login.class);
				finish();
				startActivity(intent);
				return true;
			} catch (Exception e) {
				UtilityManager.LogException("Signup - onKeyDown \n"
						+ e.getLocalizedMessage(), con, e, "Signup");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {

		try {

			switch (v.getId()) {

			case R.id.btn_pickdate:

				chooseDate();

				break;

			case R.id.policy:

				// The policy page is opened only when a network is available; otherwise an alert
				// is shown.
				if (UtilityManager.isNetworkAvailable(con)) {

					Intent viewIntent = new Intent("android.intent.action.VIEW",
							Uri.parse("http://sms-portal.example/policy.aspx"));

					startActivity(viewIntent);

				} else {

					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}

				break;

			case R.id.btn_register:

				// Checks run in this order: network, password match, email, cell length, DOB
				// format, empty fields, agreement. With mismatched passwords and a bad email, only
				// the password message appears.
				if (UtilityManager.isNetworkAvailable(con)) {

					// Validation
					password = Password.getText().toString();
					cnfrmPassword = CnfrmPassword.getText().toString();

					if (password.equals(cnfrmPassword)) {

						// The empty check is redundant in practice, since the pattern needs at
						// least one character before and after the @.
						if (checkemail(Email.getText().toString())
								&& !Email.getText().toString().equals("")) {

							// Only the length is checked, not the digits: "12345" is rejected and
							// "1234567" passes.
							if (Cell.getText().toString().length() < 7) {

								Toast.makeText(con,
										"Invalid Number",
										Toast.LENGTH_LONG).show();

							} else {

								// Validate date format
								if (validatedate(DOB.getText().toString()) == 0) {

									// Reached when DOB isn't two-digit month, two-digit day and a
									// year from 1900 to 2099; for example, "5/3/1990" fails.
									Toast.makeText(con,
											Constants.Messages.InvalidDOB,
											Toast.LENGTH_LONG).show();

								} else {

									// Validate all fields

									if (Validate()) {

										// The agreement box is checked last, after every field
										// check has passed.
										if (Agreement.isChecked()) {

											// The null argument is ignored; the task reads its
											// inputs straight from the views.
											new AsyncLoadSignup()
													.execute((Object) null);

										} else {

											Toast.makeText(
													con,
													"Please Accept Licence Agreement Terms",
													Toast.LENGTH_LONG).show();
										}
									} else {

										Toast.makeText(con,
												Constants.Messages.Nullfields,
												Toast.LENGTH_LONG).show();

									}
								}
							}
						} else {
							Toast.makeText(con, "Invalid Email",
									Toast.LENGTH_LONG).show();
						}

					} else {

						Toast.makeText(
								con,
								"Password did not matched with confirm password",
								Toast.LENGTH_LONG).show();
					}

				} else {

					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}
				break;
			}
		} catch (Exception e) {
			UtilityManager.LogException("Signup - onClick \n"
					+ e.getLocalizedMessage(), con, e, "Signup");
		}
	}

	// Async load task for signup

	class AsyncLoadSignup extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			try {

				// show() runs first so the dialog exists before its content is replaced and
				// tvMessage is looked up in the new layout.
				prog.show();
				prog.setContentView(R.layout.dialog_loading);
				TextView tvMessage = (TextView) prog
						.findViewById(R.id.tvMessage);
				tvMessage.setText("Sending Details.....");
				super.onPreExecute();

			} catch (Exception e) {
				UtilityManager
						.LogException(
								"Signup - onPreExecute \n"
										+ e.getLocalizedMessage(), con, e,
								"Signup");
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {

				// Joins a fixed prefix, the selected code and the typed number; with code "300"
				// and field "1234567" this gives "+923001234567".
				cell = "+92" + dropdown.getSelectedItem().toString()
						+ Cell.getText().toString();

				BusinessLogic businesslogic = new BusinessLogic();
				ProfileInfoBO profile = new ProfileInfoBO();
				profile.setUserCell(cell);
				profile.setUserName(UserName.getText().toString());
				profile.setUserEmail(Email.getText().toString());
				// Only Password is sent; CnfrmPassword served only for the match check in onClick.
				profile.setUserPassword(Password.getText().toString());
				profile.setUserDob(DOB.getText().toString());
				profile.setUserCity(City.getText().toString());
				profile.setUserGender(gender.getSelectedItem().toString());
				profile.setUserCountry(Country.getText().toString());

				profileresponse = businesslogic.AddUserProfile(profile);

			} catch (Exception e) {
				UtilityManager.LogException("Signup - doInBackground \n"
						+ e.getLocalizedMessage(), con, e, "Signup");
			}
			// The result always comes back null; the real outcome reaches onPostExecute through
			// profileresponse.
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {

				prog.dismiss();

				// The exact text "Already Registered" keeps the user on the form, any other
				// non-null reply moves on to the result screen, and null shows a failure alert.
				if ("Already Registered".equals(profileresponse)) {

					Toast.makeText(con, profileresponse, Toast.LENGTH_LONG)
							.show();
				} else if (profileresponse != null) {

					Toast.makeText(con, profileresponse, Toast.LENGTH_LONG)
							.show();

					Bundle bundle = new Bundle();

					intent = new Intent(Signup.this, SignupResultActivity.class);
					// SignupResultActivity reads the reply back under this same key.
					bundle.putString("profileresponse", profileresponse);
					intent.putExtras(bundle);
					// Finishing first keeps back navigation from the result screen from returning
					// to this form.
					finish();
					startActivity(intent);
				} else {
					UtilityManager.AlertDialog(Signup.this, "Failed to sign up!");
				}

				super.onPostExecute(result);

			} catch (Exception e) {
				UtilityManager.LogException("Signup - onPostExecute \n"
						+ e.getLocalizedMessage(), con, e, "onPostExecute");
			}

		}
	}

	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	// Validate that no field is empty
	boolean Validate() {

		// True only when name, password, cell, DOB, city and country are all non-empty; text made
		// only of spaces counts as filled in, and email is checked separately.
		return ((!(UserName.getText().toString().equals(""))
				&& !(Password.getText().toString().equals("")) && !(Cell
				.getText().toString().equals("")))
				&& !(DOB.getText().toString().equals("")) && !(City.getText()
				.toString().equals("")))
				&& !(Country.getText().toString().equals(""));
	}

	private int validatedate(String registerdate) {

		// The separators can be -, space, / or ., and they may be mixed. The day isn't checked
		// against the month, so "02/31/1999" passes.
		String regEx = "^(0[1-9]|1[012])[- /.](0[1-9]|[12][0-9]|3[01])[- /.](19|20)\\d{2}$";

		Pattern dobPattern = Pattern.compile(regEx);
		Matcher matcherObj = dobPattern.matcher(registerdate);

		// Returns 1 for a match and 0 otherwise; for example, "12/25/2001" gives 1 and
		// "13/01/2001" gives 0.
		if (matcherObj.matches())
			return 1;
		else
			return 0;

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

	// Check email is valid or not
	public boolean checkemail(String email) {

		Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();

	}

	// Date picker
	public void chooseDate() {

		// Calendar's zero-based month is passed straight through, which is the form
		// DatePickerDialog expects.
		new DatePickerDialog(Signup.this, dateSetListener,
				dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH),

				dateTime.get(Calendar.DAY_OF_MONTH)).show();

	}

}
