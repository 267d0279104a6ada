/*
 * Lets the user request a resend of the verification code. The user picks a code from a spinner
 * filled from R.array.codes and types the rest of the cell number. onClick checks the network,
 * then validateData, then a minimum length of 7 characters, and only then runs
 * AsyncLoadResendVarification. That task builds the full number as "+92" + code + typed text in
 * the background and passes it under the key "Cell" to ResendVerificationResult, finishing this
 * screen. The ad, analytics and back-to-Login handling follow the same pattern as the other
 * activities.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class ResendVerificationActivity extends Activity implements
		AdapterView.OnItemSelectedListener, android.view.View.OnClickListener {
	/**
	 * Application context, set in onCreate; it is used for toasts, logging and the Facebook
	 * handler.
	 */
	Context con;
	ProgressBar myprogressbar;
	ProgressDialog prog;

	ImageButton btn_resend = null;
	TextView txt_cell = null;
	/**
	 * Full phone number composed by the background task and handed to the next screen. Until that
	 * task has run, it is null.
	 */
	String Cell = null;
	private Intent intent = null;
	BusinessLogic businessLogic = null;
	int myProgress = 0;
	public int percent;
	String msg = null;
	Advertise advertise = new Advertise();
/**
 * Text of the selected spinner entry, read when the resend task runs.
 */
String Code=null;
Spinner dropdown=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.resendverification);
			con = getApplication().getApplicationContext();
			prog = new ProgressDialog(this);
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_verify);
			advertise.advertise(adLayout, this);

			// -------------Interstitial Ad--------------//
			try {
				advertise.InterstitialAd(this);
				} 
			catch (Exception ex) {
			}
			txt_cell = (TextView) findViewById(R.id.txt_cell_ResendVerification);
			btn_resend = (ImageButton) findViewById(R.id.btn_resend_ResendVerification);			
			// Clicks on the resend button go to onClick, which dispatches on the view id.
			btn_resend.setOnClickListener(this);
			 dropdown = (Spinner)findViewById(R.id.dropdown);
			 // Spinner entries come from the string array resource codes and use custom item and
			 // drop-down layouts.
			 ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.codes,R.layout.item_spinner);
		        adapter.setDropDownViewResource(R.layout.item_spinner_drop);
		        dropdown.setAdapter(adapter);
		        // onItemSelected does nothing, so the selection is read only when the task reads
		        // getSelectedItem().
		        dropdown.setOnItemSelectedListener(this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"ResendVerificationActivity - onCreate \n"
							+ e.getLocalizedMessage(), con, e,
					"ResendVerificationActivity");
		}
	}
	/**
	 * Opens the spinner's drop-down by simulating a click on it, so another view can trigger the
	 * picker.
	 */
	public void ivOpenDropDownSpinner_Click(View v){
		dropdown.performClick();
    }
	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException("ResendVerificationActivity - onStart"
					+ e.getLocalizedMessage(), con, e,
					"ResendVerificationActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception e) {
			UtilityManager.LogException("ResendVerificationActivity - onStop\n"
					+ e.getLocalizedMessage(), con, e,
					"ResendVerificationActivity");
		}
	}

	@Override
	protected void onPause() {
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
		} catch (Exception ex) {
			UtilityManager.LogException("AuthorsActivity - onResume \n"
					+ ex.getLocalizedMessage(), con, ex, "AuthorsActivity");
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
			UtilityManager.LogException(
					"ResendVerificationActivity - onDestroy \n"
							+ e.getLocalizedMessage(), con, e,
					"ResendVerificationActivity");
		}

	}

	/**
	 * Replaces this screen with Login.
	 */
	public void btnBack_Click(View v) {
		intent = new Intent(this, Login.class);
		finish();
		startActivity(intent);
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				intent = new Intent(this, Login.class);
				finish();
				startActivity(intent);
				finish();
				// Returning true consumes the back key, so super.onKeyDown is not reached on this
				// path; it is reached only if starting Login throws.
				return true;

			} catch (Exception e) {
				UtilityManager.LogException(
						"ResendVerificationActivity - onKeyDown \n"
								+ e.getLocalizedMessage(), con, e,
						"ResendVerificationActivity");

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		try {
			switch (arg0.getId()) {
			case R.id.btn_resend_ResendVerification:
				// Checks run in order: network, then empty or exact "+923" input, then length. For
				// example, "12345" (5 characters) shows "Invalid Number", while "1234567" starts
				// the task.
				if (UtilityManager.isNetworkAvailable(this)) {
					if (validateData()) {
						if (txt_cell.getText().toString().length() < 7) {
							Toast.makeText(con, "Invalid Number",
									Toast.LENGTH_LONG).show();
						} else {
							new AsyncLoadResendVarification().execute();
						}

					}
				} else {
					UtilityManager.AlertDialog(this,
							Messages.Utility.InternetConnectivity);
				}

				break;
			default:
				break;
			}

		} catch (Exception e) {
			UtilityManager.LogException(
					"ResendVerificationActivity - onClick \n"
							+ e.getLocalizedMessage(), con, e,
					"ResendVerificationActivity");
			// Besides logging the exception, its message is shown to the user in a dialog.
			UtilityManager.AlertDialog(this, e.getMessage());

		}
	}

	/**
	 * Rebinds the number field and creates a new BusinessLogic; unInitializeData clears both
	 * references.
	 */
	void initializeData() {
		txt_cell = (TextView) findViewById(R.id.txt_cell_ResendVerification);
		businessLogic = new BusinessLogic();
	}

	void unInitializeData() {
		txt_cell = null;
		businessLogic = null;

	}

	/**
	 * Returns false, and shows the missing-cell alert, only when the field is empty or exactly
	 * "+923"; any other text passes, including a short one.
	 */
	boolean validateData() {
		boolean isvalid = true;
		if (txt_cell.getText().toString().equals("+923")
				|| txt_cell.getText().toString().equals("")) {
			UtilityManager
					.AlertDialog(this, Messages.ResendVerificationCode.missingCell);
			isvalid = false;
		}

		return isvalid;
	}

	/**
	 * "Share" posts fbMessage through FacebookHandler using this activity; "Cancel" only closes
	 * the dialog. fbMessage is declared final so the anonymous listener can capture it.
	 */
	void showShareDialog(String usermsg, final String fbMessage) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);
		myAlertDialog.setPositiveButton("Share",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						FacebookHandler facebook = new FacebookHandler(con,
								ResendVerificationActivity.this);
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

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	/**
	 * Shows a "Sending...." dialog, builds the number off the UI thread, then moves on to the
	 * result screen.
	 */
	class AsyncLoadResendVarification extends AsyncTask {

		@Override
		protected void onPreExecute() {
			try {
				prog.show();
				prog.setContentView(R.layout.dialog_loading);
				TextView txtView = (TextView) prog
						.findViewById(R.id.tvMessage);
				txtView.setText("Sending....");
				super.onPreExecute();
			} catch (Exception ex) {
				UtilityManager.LogException(
						"AsyncLoadResendVarification - onPreExecute\n"
								+ ex.getLocalizedMessage(), con, ex,
						"ResendVerificationActivity");

			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// With selected code C and typed text D, Cell becomes "+92" + C + D. If this
				// throws, Cell keeps its earlier value (null on the first run) and onPostExecute
				// still sends it.
				Code=dropdown.getSelectedItem().toString();
				Cell = "+92"+Code + txt_cell.getText();
			} catch (Exception ex) {
				UtilityManager.LogException(
						"AsyncLoadResendVarification - doInBackground \n"
								+ ex.getLocalizedMessage(), con, ex,
						"ResendVerificationActivity");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {

			try {
				prog.dismiss();
				Bundle bundle = new Bundle();
				intent = new Intent(ResendVerificationActivity.this,
						ResendVerificationResult.class);
				// The composed number travels to ResendVerificationResult as a String extra under
				// the key "Cell".
				bundle.putString("Cell", Cell);
				intent.putExtras(bundle);
				// This screen is finished before the result screen starts, so back navigation will
				// not return here.
				finish();
				startActivity(intent);
				super.onPostExecute(result);
			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadResendVarification - onPostExecute \n"
								+ e.getLocalizedMessage(), con, e,
						"ResendVerificationActivity");
			}
		}

	}
}
