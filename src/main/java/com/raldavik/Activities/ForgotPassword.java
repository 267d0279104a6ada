/*
 * Collects a mobile number for password recovery and hands it to the ForgotPasswordResult screen.
 * The user picks a code from a spinner filled from R.array.codes and types the remaining digits.
 * onClick checks the network, validateData and a minimum length before starting
 * AsyncLoadForgotPassword. That task's background step only joins "+92", the code and the digits
 * into Cell and then clears the text field and businessLogic references. onPostExecute passes Cell
 * on as the "Cell" extra and closes this screen. Back navigation returns to Login.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class ForgotPassword extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {

	private Intent intent = null;
	ImageButton btn_resend = null;
	EditText txt_cell = null;
	BusinessLogic businessLogic = null;
	String msg = null;
	Spinner dropdown = null;
	ProgressDialog prog;
	/**
	 * Code and Cell are filled only inside doInBackground and read afterwards by onPostExecute.
	 * Cell stays null if building it threw.
	 */
	String Code = null;
	String Cell;
	Context con;
	Advertise advertise = new Advertise();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.forgotpassword);
			con = this.getApplication().getApplicationContext();

			prog = new ProgressDialog(this);

			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_forgot);
			advertise.advertise(layout, this);
			
			try{
				// Interstitial failures are swallowed here so the view setup below still runs.
				advertise.InterstitialAd(this);
			}catch(Exception ex)
			{
				
			}

			txt_cell = (EditText) findViewById(R.id.txt_cell_forgot);
			btn_resend = (ImageButton) findViewById(R.id.btn_resend_forgot);
			btn_resend.setOnClickListener(this);

			dropdown = (Spinner) findViewById(R.id.dropdown);
			// The spinner entries and both item layouts come from resources.
			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(this, R.array.codes,
							R.layout.item_spinner);

			adapter.setDropDownViewResource(R.layout.item_spinner_drop);
			dropdown.setAdapter(adapter);
			dropdown.setOnItemSelectedListener(this);

		} catch (Exception e) {
			UtilityManager.LogException(
					"ForgotPassword - onCreate" + '\n'
							+ e.getLocalizedMessage(), con, e, "ForgotPassword");
		}
	}

	public void ivOpenDropDownSpinner_Click(View v) {
		// Lets a separate image open the spinner's list by simulating a tap on it.
		dropdown.performClick();
	}

	@Override
	protected void onStart() {
		try {

			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"ForgotPassword - onStart" + e.getLocalizedMessage(), con,
					e, "ForgotPassword");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"ForgotPassword - onStop" + e.getLocalizedMessage(), con, e,
					"ForgotPassword");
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
		try {
			if(advertise.getAdView() != null)
				advertise.getAdView().resume();
			
			super.onResume();
		} catch (Exception ex) {
			UtilityManager.LogException(
					"AuthorsActivity - onResume " + '\n'
							+ ex.getLocalizedMessage(), con, ex,
					"AuthorsActivity");
		}
	}
	
	@Override
	protected void onDestroy() {
		try {
			if(advertise.getAdView() != null)
			{
				advertise.getAdView().destroy();
				advertise = null;
			}
			super.onDestroy();
		} catch (Exception ex) {
			UtilityManager.LogException(
					"ForgotPassword - onDestroy" + ex.getLocalizedMessage(),
					con, ex, "ForgotPassword");
		}
	}

	public void btnBack_Click(View v) {
		intent = new Intent(ForgotPassword.this, Login.class);
		finish();
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Login instance in the
		// task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				intent = new Intent(ForgotPassword.this, Login.class);
				finish();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				// Consumes the back key so the default handling does not also run. If building the
				// intent throws, the superclass handles the key.
				return true;
			} catch (Exception e) {
				UtilityManager.LogException(
						"ForgotPassword - onKeyDown" + e.getLocalizedMessage(),
						con, e, "ForgotPassword");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		try {
			switch (arg0.getId()) {
			// The checks run in order: network, then validateData, then length. An empty field is
			// caught by validateData before the length test, and the task starts only when all
			// three pass.
			case R.id.btn_resend_forgot:
				if (UtilityManager.isNetworkAvailable(con)) {
					if (validateData()) {
						// Fewer than seven characters is rejected: six typed characters show the
						// toast, seven or more proceed.
						if (txt_cell.getText().toString().length() < 7) {
							Toast.makeText(con, "Invalid Number",
									Toast.LENGTH_LONG).show();

						} else
							new AsyncLoadForgotPassword()
									.execute((Object[]) null);
					}
				} else {
					UtilityManager.AlertDialog(this,
							Messages.Utility.InternetConnectivity);
				}
				break;
			}
		} catch (Exception e) {
			UtilityManager.LogException("ForgotPassword - onClick"
					+ e.getLocalizedMessage(), con, e, "ForgotPassword");
			UtilityManager.AlertDialog(this,
					Messages.Utility.Error);
		}

	}

	/**
	 * Nulls the text field, so any later click fails inside validateData and ends in the catch's
	 * error alert. It must run only after Cell has been built.
	 */
	void unInitializeData() {
		txt_cell = null;
		businessLogic = null;
	}

	boolean validateData() {
		boolean allValid = true;

		// Rejects only an empty entry or exactly "+923". Any other text passes here and is left to
		// the length check in onClick.
		if (txt_cell.getText().toString().equals("+923")
				|| txt_cell.getText().toString().equals("")) {
			UtilityManager
					.AlertDialog(this, Messages.ForgotPassword.missingCell);
			allValid = false;
		}

		return allValid;
	}

	class AsyncLoadForgotPassword extends AsyncTask<Object, Void, Object> {

		protected void onPreExecute() {
			try {
				prog.show();
				prog.setContentView(R.layout.dialog_loading);
				TextView tv = ((TextView) prog.findViewById(R.id.tvMessage));
				tv.setText("Sending.....");
				super.onPreExecute();
			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadForgotPassword - onPreExecute"
								+ e.getLocalizedMessage(), con, e,
						"ForgotPassword");
			}
		}

		protected Object doInBackground(Object... urls) {
			try {
				// Reads the spinner and the text field from the background thread. A selected item
				// S and typed text D give Cell "+92" followed by S and D.
				Code = dropdown.getSelectedItem().toString();
				Cell = "+92" + Code + txt_cell.getText();

				// This runs after Cell is built because it nulls txt_cell, which the line above
				// reads.
				unInitializeData();

			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadForgotPassword - doInBackground"
								+ e.getLocalizedMessage(), con, e,
						"ForgotPassword");
			}
			return null;

		}

		protected void onPostExecute(Object response) {
			try {
				prog.dismiss();

				Bundle bundle = new Bundle();

				intent = new Intent(ForgotPassword.this,
						ForgotPasswordResult.class);
				// Cell is passed on even if the background step threw, in which case the extra is
				// null.
				bundle.putString("Cell", Cell);
				intent.putExtras(bundle);
				finish();
				startActivity(intent);
				super.onPostExecute(response);
			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadForgotPassword - onPostExecute"
								+ e.getLocalizedMessage(), con, e,
						"ForgotPassword");
			}
		}
	}

	/**
	 * Selection events are ignored because doInBackground reads getSelectedItem directly.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Asks before posting fbMessage through FacebookHandler. usermsg is only the dialog text.
	 */
	void showShareDialog(String usermsg, final String fbMessage) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);
		myAlertDialog.setPositiveButton("Share",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						FacebookHandler facebook = new FacebookHandler(con,
								ForgotPassword.this);

						facebook.PostMessage(fbMessage);

					}
				});
		myAlertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		myAlertDialog.show();
	}
}
