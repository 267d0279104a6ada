/*
 * Asks the server to resend an account verification code to the cell number passed in the
 * launching intent, then shows the server's reply. onCreate sets up the layout and ads, reads the
 * "Cell" extra and starts the inner AsyncTask. That task hides the verify button, calls
 * BusinessLogic.ResendVerificationCode off the UI thread, and on completion shows the reply and
 * hides or re-enables the button. The shared runprogress flag is true while the task runs, and
 * onKeyDown reads it to decide whether Back returns to Login.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class ResendVerificationResult extends Activity implements
		View.OnClickListener {
	ImageButton verify;
	private Intent intent = null;
	BusinessLogic businessLogic = null;
	EditText receipietNumber = null;
	EditText message = null;
	TextView progressmsg = null;
	TextView tvResult = null;
	/**
	 * Server reply, written by doInBackground on the worker thread and read by onPostExecute on
	 * the UI thread; AsyncTask runs these in that order, so the UI side sees the written value.
	 */
	String msg = null;
	LinearLayout btnverify = null;
	int myProgress = 0;
	/**
	 * Set in onPreExecute and cleared in onPostExecute; onKeyDown checks it so Back does not
	 * navigate while the request is in flight.
	 */
	boolean runprogress = false;
	public int percent;
	String Cell = null;
	String Code = null;
	ImageView im;
	Button btn;
	ProgressBar myprogressbar;
	Context con;
	Advertise advertise = new Advertise();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.resendvarificationresult);
			LinearLayout adView = (LinearLayout) findViewById(R.id.ad_verifyrslt);
			btnverify = (LinearLayout) findViewById(R.id.lnrbtnverify);
			myprogressbar = (ProgressBar) findViewById(R.id.progressbar);
			advertise.advertise(adView, this);
			// The interstitial is wrapped separately so a failure there does not abort the rest of
			// onCreate and the resend request.
			try {
				advertise.InterstitialAd(this);
			} catch (Exception e2) {

			}
			con = getApplication().getApplicationContext();
			verify = (ImageButton) findViewById(R.id.btn_verify);
			verify.setOnClickListener(this);
			progressmsg = (TextView) findViewById(R.id.txt_progress);
			tvResult = (TextView) findViewById(R.id.txt_verifyresult);
			tvResult.setVisibility(View.INVISIBLE);
			Bundle bundle = new Bundle();
			bundle = getIntent().getExtras();
			// Must be read before the task starts, because doInBackground passes Cell straight to
			// the resend call.
			Cell = bundle.getString("Cell");
			asyncTaskUpdateProgress upd = new asyncTaskUpdateProgress();
			upd.execute();
		} catch (Exception ex) {
			UtilityManager.LogException(
					"ResendVerificationResult - onCreate \n"
							+ ex.getLocalizedMessage(), con, ex,
					"ResendVerificationResult");
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception ex) {
			UtilityManager.LogException("ResendVerificationResult - onStart"
					+ ex.getLocalizedMessage(), con, ex,
					"ResendVerificationResult");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception ex) {
			UtilityManager.LogException("ResendVerificationResult - onStop\n"
					+ ex.getLocalizedMessage(), con, ex,
					"ResendVerificationResult");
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
			UtilityManager.LogException(
					"AuthorsActivity - onResume \n" + ex.getLocalizedMessage(),
					con, ex, "AuthorsActivity");
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (advertise.getAdView() != null) {
				advertise.getAdView().destroy();
				// Dropping the helper after destroy means the ad view is released only once.
				advertise = null;
			}
			super.onDestroy();
		} catch (Exception ex) {
			UtilityManager.LogException(
					"ResendVerificationResult - onDestroy \n"
							+ ex.getLocalizedMessage(), con, ex,
					"ResendVerificationResult");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// replaces the default 'Back' button action
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// While the task is running this returns false without calling super, so the
				// default Back handling is skipped; once idle, Back replaces this screen with
				// Login.
				if (runprogress == false) {
					// back to the login screen
					intent = new Intent(ResendVerificationResult.this,
							Login.class);
					finish();
					startActivity(intent);
					return true;
				} else {
					return false;
				}
			} catch (Exception ex) {
				UtilityManager.LogException(
						"ResendVerificationResult - onKeyDown \n"
								+ ex.getLocalizedMessage(), con, ex,
						"ResendVerificationResult");
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			// The verify button only becomes visible and clickable after the reply arrives, so
			// this path is reachable only when the reply was not the "already verified" text.
			case R.id.btn_verify:
				intent = new Intent(ResendVerificationResult.this,
						VerifyAccountActivity.class);
				finish();
				startActivity(intent);
				break;
			}
		} catch (Exception ex) {
			UtilityManager.LogException(
					"ResendVerificationResult - onClick \n"
							+ ex.getLocalizedMessage(), con, ex,
					"ResendVerificationResult");
		}
	}

	/**
	 * Builds a two-button dialog whose body is usermsg; only Share acts, posting fbMessage through
	 * FacebookHandler with the application context and this activity, while Cancel just closes the
	 * dialog.
	 */
	void showShareDialog(String usermsg, String fbMessage) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(ResendVerificationResult.this);
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);
		// Copied into a final local so the anonymous listener can capture it.
		final String message =fbMessage;
		myAlertDialog.setPositiveButton("Share",
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	FacebookHandler facebook = new FacebookHandler(ResendVerificationResult.this.con, ResendVerificationResult.this);
		            	facebook.PostMessage(message);			            	
		            }
		});
		myAlertDialog.setNegativeButton("Cancel",
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {  
		            	
		               }
		});
		
		myAlertDialog.show();
	}

	public class asyncTaskUpdateProgress extends AsyncTask<Void, Integer, Void> {
		int progress;

		@Override
		protected void onPostExecute(Void result) {
			runprogress = false;
			// Exact text match: only this reply hides the button; any other reply, including the
			// fallback error text, leaves it available for entering the code.
			if (msg.equals("Your account is already verified.")) {
				verify.setVisibility(View.GONE);
			} else {
				verify.setVisibility(View.VISIBLE);
				verify.setClickable(true);
			}
			progressmsg.setVisibility(View.GONE);
			myprogressbar.setVisibility(View.GONE);

			tvResult.setText(msg);
			tvResult.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPreExecute() {
			runprogress = true;
			verify.setClickable(false);
			verify.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				businessLogic = new BusinessLogic();

				msg = businessLogic.ResendVerificationCode(Cell);

				// Holds the progress view on screen for three seconds after the reply before
				// onPostExecute replaces it.
				SystemClock.sleep(3000);
			} catch (Exception ex) {
				// Fallback text so onPostExecute still has a message to display when the request
				// throws.
				msg = Messages.Utility.ResendVerification;
				UtilityManager.LogException(
						"SendSMSResult - doInBackground \n"
								+ ex.getLocalizedMessage(), con, ex,
						"SendSMSResult");
			}
			return null;
		}
	}
}
