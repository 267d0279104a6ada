/*
 * Shows the outcome of a forgot-password request for the phone number passed in the "Cell" extra.
 * onCreate wires the views and the ad banner, then starts asyncTaskUpdateProgress. That task hides
 * the login button, runs BusinessLogic.ForgotPassword on a worker thread and finally puts the
 * returned text into tvResult. The runprogress flag is set in onPreExecute and cleared in
 * onPostExecute, and onKeyDown reads it to decide whether Back may leave. Back and the login
 * button both end this screen and open Login.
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

public class ForgotPasswordResult extends Activity implements
		View.OnClickListener {

	BusinessLogic businessLogic = null;
	EditText receipietNumber = null;
	EditText message = null;
	ImageButton loginlink = null;
	ProgressBar myprogressbar;
	TextView progressmsg = null;
	TextView tvResult = null;
	Button btn;
	ImageView im;
	/**
	 * True from onPreExecute until onPostExecute; while true, onKeyDown does not navigate away.
	 */
	boolean runprogress = false;
	Context con;
	/**
	 * Written on the worker thread by doInBackground and read on the main thread in onPostExecute;
	 * holds either the returned text or Messages.Utility.ForgotPasswordError.
	 */
	String msg = null;
	String Code = null;
	/**
	 * Phone number from the launching intent's "Cell" extra, sent to ForgotPassword by the
	 * background task.
	 */
	String Cell = null;
	private Intent intent = null;
	Advertise advertise = new Advertise();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.forgotpasswordresult);
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_forgotpass);
			myprogressbar = (ProgressBar) findViewById(R.id.progressbar);
			this.advertise.advertise(layout, this);
			// A failing interstitial ad is ignored so the rest of setup still runs.
			try {
				this.advertise.InterstitialAd(this);
			} catch (Exception e) {
			}
			// Application context, used for logging and for the share dialog's handler.
			con = this.getApplication().getApplicationContext();
			loginlink = (ImageButton) findViewById(R.id.btn_login);
			loginlink.setOnClickListener(this);
			progressmsg = (TextView) findViewById(R.id.txt_progress);
			tvResult = (TextView) findViewById(R.id.txt_verifyresult);
			// Hidden until onPostExecute fills it with the result text.
			tvResult.setVisibility(View.INVISIBLE);
			// getExtras returns null when no extras were passed; the next line then throws, the
			// catch below logs it, and the task is not started.
			Bundle b1 = getIntent().getExtras();
			Cell = b1.getString("Cell");
			new asyncTaskUpdateProgress().execute();
		} catch (Exception e1) {
			UtilityManager.LogException("ForgotPasswordResult - onCreate \n"
					+ e1.getLocalizedMessage(), con, e1,"ForgotPasswordResult");
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"ForgotPasswordResult - onStart"
							+ e.getLocalizedMessage(), con,
					e,"ForgotPasswordResult");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"ForgotPasswordResult - onStop\n" + e.getLocalizedMessage(), con,
					e,"ForgotPasswordResult");
		}
	}

	
	@Override
	protected void onPause() {
		// Pauses the banner before the activity pauses; the null check covers a banner that was
		// never created.
		if (this.advertise.getAdView() != null) {
			this.advertise.getAdView().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			if (this.advertise.getAdView() != null) {
				this.advertise.getAdView().resume();
			}
			super.onResume();
		} catch (Exception e) {
			UtilityManager.LogException("AuthorsActivity - onResume \n"
					+ e.getLocalizedMessage(), con, e,
					"AuthorsActivity");
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (this.advertise.getAdView() != null) {
				this.advertise.getAdView().destroy();
				// The reference is cleared only when a banner existed.
				this.advertise = null;
			}
			super.onDestroy();
		} catch (Exception e) {
			UtilityManager.LogException(
					"ForgotPasswordResult - onDestroy \n"
							+ e.getLocalizedMessage(), con, e,"ForgotPasswordResult");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the request is in flight, the key is not consumed here and no navigation
			// happens.
			if (runprogress != false) {
				ret = false;
			} else {
				intent = new Intent(this, Login.class);
				// Finishing first removes this screen from the back stack, so Back from Login does
				// not return here.
				this.finish();
				startActivity(intent);
				ret = true;
			}
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}

	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_login:
				intent = new Intent(this, Login.class);
				this.finish();
				startActivity(intent);
				break;
			}
		} catch (Exception e) {
			UtilityManager.LogException("ForgotPasswordResult - onClick \n"
					+ e.getLocalizedMessage(), con, e,"ForgotPasswordResult");
		}
	}

	/**
	 * Asks the user to confirm before posting fbMessage, showing usermsg as the dialog text. Share
	 * builds a FacebookHandler with the application context and this activity and posts the
	 * message; Cancel has an empty listener, so the dialog just closes.
	 */
	void showShareDialog(String usermsg,final String fbMessage) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        myAlertDialog.setTitle("Share on Facebook"); 
        // Setting Dialog Message
        myAlertDialog.setMessage(usermsg);
      
        // Setting Positive Button
        myAlertDialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface arg0, int arg1) {
                 FacebookHandler facebook = new FacebookHandler(con, ForgotPasswordResult.this);
        		 facebook.PostMessage( fbMessage);
            }  
        }); 
   
        // Setting Negative Button
        myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {   
            }  
        }); 
 
        // Showing Alert Message
        myAlertDialog.show();
	}
	

	/**
	 * UI changes run on the main thread in onPreExecute and onPostExecute, and the network call
	 * runs in doInBackground.
	 */
	public class asyncTaskUpdateProgress extends
			AsyncTask<Void, Integer, Void> {
		int progress;

		@Override
		protected void onPostExecute(Void result) {
			// Restores what onPreExecute hid and replaces the spinner and its caption with the
			// result text.
			runprogress = false;
			myprogressbar.setVisibility(View.GONE);
			progressmsg.setVisibility(View.GONE);
			tvResult.setText(msg);
			tvResult.setVisibility(View.VISIBLE);
			loginlink.setClickable(true);
			loginlink.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPreExecute() {
			runprogress = true;
			// The login button is disabled and hidden so the user cannot leave mid-request.
			loginlink.setClickable(false);
			loginlink.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {				
				businessLogic = new BusinessLogic();
				msg = businessLogic.ForgotPassword(Cell.toString());
				// Sleeps 3000 ms after the reply arrives, so the spinner stays up for the call
				// time plus three seconds.
				SystemClock.sleep(3000);
			} catch (Exception e1) {
				// On any failure, including a null Cell, the user sees the generic error text
				// instead of a reply.
				msg = Messages.Utility.ForgotPasswordError;
				UtilityManager.LogException(
						"SendSMSResult - doInBackground \n"
								+ e1.getLocalizedMessage(), con, e1,"SendSMSResult");
			}
			return null;
		}

	}

	


}
