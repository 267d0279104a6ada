/*
 * Sends one SMS in the background and then shows the server's reply on the same screen. onCreate
 * reads the "msg", "number" and "username" extras and starts the inner AsyncTask; the task checks
 * the ban state, packs the extras into an SMSBO, calls BusinessLogic.SendSms and overwrites msg
 * with the reply. onPostExecute swaps the progress layout for the result layout and, when the
 * reply contains "Limit", reveals the limit text and a dialog. Because msg holds the outgoing text
 * before the task ends and the reply afterwards, onClick's "send more" branch depends on the task
 * having finished.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.SMSBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class SendSMSProgress extends Activity implements View.OnClickListener {

	BusinessLogic businessLogic = null;
	TextView progressmsg = null;
	TextView resultmsg = null;

	/**
	 * Extra limit notice, hidden in onCreate and shown only by onPostExecute when the reply
	 * mentions "Limit".
	 */
	TextView resultmsglimit = null;
	boolean runprogress = false;
	/**
	 * Outgoing message text until doInBackground replaces it with the reply.
	 */
	String msg = null;
	String Number = null;
	String UserName = null;
	int myProgress = 0;
	public int percent;
	ProgressBar myprogressbar;
	LinearLayout llProgress;
	LinearLayout llResult;
	ImageButton btn;
	ImageButton smsstatus;
	ProgressDialog prog;
	Context con;
	private Intent intent = null;
	Advertise advertise = new Advertise();

	/**
	 * Converts the ad width from dp to pixels using the display density and compares it with the
	 * screen width; for example, at density 2.0 a 320 dp ad needs 640 px, so a 600 px wide screen
	 * returns false.
	 */
	protected boolean canFit(int adWidth) {
		int adWidthPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, adWidth, getResources()
						.getDisplayMetrics());
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		if (metrics.widthPixels >= adWidthPx) {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sendsmsprogress);
			con = getApplication().getApplicationContext();
			LinearLayout adView = (LinearLayout) findViewById(R.id.ad_sendsmsprog);
			llProgress = (LinearLayout) findViewById(R.id.llProgress);
			llResult = (LinearLayout) findViewById(R.id.llResult);
			// The result area stays hidden until onPostExecute swaps it in place of the progress
			// area.
			llResult.setVisibility(View.GONE);
			myprogressbar = (ProgressBar) findViewById(R.id.progressbar);
			advertise.advertise(adView, this);
			resultmsg = (TextView) findViewById(R.id.txt_result);
			resultmsglimit = (TextView) findViewById(R.id.txt_result_limit);
			resultmsglimit.setVisibility(View.GONE);
			btn = (ImageButton) findViewById(R.id.btn_sendmore);
			btn.setOnClickListener(this);
			smsstatus = (ImageButton) findViewById(R.id.btn_chkstatus);
			smsstatus.setOnClickListener(this);
			progressmsg = (TextView) findViewById(R.id.txt_progress);
			prog = new ProgressDialog(this);
			Bundle bundle = new Bundle();
			bundle = getIntent().getExtras();
			msg = bundle.getString("msg");
			Number = bundle.getString("number");
			UserName = bundle.getString("username");
			// The activity is passed as the context the task uses for the ban check.
			asyncTaskUpdateProgress upd = new asyncTaskUpdateProgress(this);
			upd.execute();

		} catch (Exception ex) {
			UtilityManager.LogException("SendSMSResult - onCreate \n"
					+ ex.getLocalizedMessage(), con, ex, "SendSMSResult");
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception ex) {
			UtilityManager.LogException(
					"SendSMSResult - onStart" + ex.getLocalizedMessage(), con,
					ex, "SendSMSResult");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception ex) {
			UtilityManager.LogException(
					"SendSMSResult - onStop\n" + ex.getLocalizedMessage(), con,
					ex, "SendSMSResult");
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
				advertise = null;
			}
			super.onDestroy();
		} catch (Exception ex) {
			UtilityManager.LogException("SendSMSResult - onDestroy \n"
					+ ex.getLocalizedMessage(), con, ex, "SendSMSResult");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		try {
			// Home clears the running flag and leaves the key unhandled by this method.
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				runprogress = false;
				return false;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back while idle replaces this screen with the composer, opened with isreply
				// false and menu true; while sending it returns false without calling super, so
				// the default Back handling is skipped.
				if (runprogress == false) {
					// back to the SMS composer
					Bundle bundle = new Bundle();
					intent = new Intent(SendSMSProgress.this, SendSMS.class);
					finish();
					bundle.putBoolean("isreply", false);
					bundle.putBoolean("menu", true);
					intent.putExtras(bundle);
					startActivity(intent);
					result = true;
				} else {
					result = false;
				}
				return result;
			}
		} catch (Exception ex) {
			UtilityManager.LogException("SendSMSResult - onKeyDown \n"
					+ ex.getLocalizedMessage(), con, ex, "SendSMSResult");
		}
		// Reached for any key other than Home and Back, and after an exception in the branches
		// above.
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	/**
	 * Static so it only needs the passed activity, which both inflates the dialog layout and
	 * starts the browser intent; the positive button opens the website and Cancel just closes the
	 * dialog.
	 */
	public static void showNLimitDialog(Context con, final Activity activity) {
		String txt_dialog = "Go to Website";

		LayoutInflater li = LayoutInflater.from(activity);
		View v = li.inflate(R.layout.limitdialog, null);

		AlertDialog.Builder adb = new AlertDialog.Builder(activity);
		adb.setIcon(R.drawable.ic_launcher);
		adb.setTitle("Daily SMS Sending App Limit Over");
		adb.setView(v);
		adb.setPositiveButton(txt_dialog,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent_rate = new Intent(
								Intent.ACTION_VIEW);
						intent_rate.setData(Uri
								.parse("http://www.freetexting.example"));
						activity.startActivity(intent_rate);

					}
				});
		adb.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {

					}
				});

		adb.create();
		adb.show();
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_sendmore:
				// Uses the same "Limit" substring test as onPostExecute, so after a limit reply
				// this button opens the website instead of returning to the composer.
				if (msg.contains("Limit")) {
					Intent intent_rate = new Intent(Intent.ACTION_VIEW);
					intent_rate.setData(Uri.parse("http://www.freetexting.example"));
					startActivity(intent_rate);
				} else {
					Bundle bundle = new Bundle();
					intent = new Intent(SendSMSProgress.this, SendSMS.class);
					finish();
					bundle.putBoolean("isreply", false);
					bundle.putBoolean("menu", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case R.id.btn_chkstatus:
				// Opens the sent-items list in place of this screen.
				intent = new Intent(SendSMSProgress.this, SentItem.class);
				finish();
				startActivity(intent);
				break;
			}

		} catch (Exception ex) {
			UtilityManager.LogException("SendSMSProgress - onClick \n"
					+ ex.getLocalizedMessage(), con, ex, "SendSMSProgress");
		}
	}

	public class asyncTaskUpdateProgress extends AsyncTask<Void, Integer, Void> {
		/**
		 * Context for the ban check in doInBackground.
		 */
		private Context nContext;

		public asyncTaskUpdateProgress(Context context) {
			nContext = context;
		}

		int progress;

		@Override
		protected void onPostExecute(Void result) {
			runprogress = false;
			progressmsg.setText("Send");

			llProgress.setVisibility(View.GONE);
			llResult.setVisibility(View.VISIBLE);
			resultmsg.setText(msg);
			// Any reply containing "Limit" anywhere, in any position, triggers the limit notice
			// and dialog.
			if (msg.contains("Limit")) {
				resultmsglimit.setVisibility(View.VISIBLE);
				showNLimitDialog(con, SendSMSProgress.this);
			}
		}

		@Override
		protected void onPreExecute() {
			progress = 0;
			runprogress = true;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				// The SMS is built and sent only when the user is not banned; otherwise this
				// screen is replaced by Login.
				if (!UtilityManager.isBanned(nContext)) {
					businessLogic = new BusinessLogic();
					SMSBO sendmsg = new SMSBO();

					sendmsg.setUserName(UserName);
					sendmsg.setMsg(msg);
					sendmsg.setReciepientNo(Number);
					// Overwrites msg with the server reply, so the outgoing text is no longer
					// available after this line.
					msg = businessLogic.SendSms(sendmsg, con);
					// The six-second pause keeps the progress view up only when no interstitial ad
					// is on screen.
					if (advertise.isInterstitialVisible() == false) {
						SystemClock.sleep(6000);
					}
				} else {
					intent = new Intent(SendSMSProgress.this, Login.class);
					finish();
					startActivity(intent);
				}

			} catch (Exception ex) {
				// On failure the reply becomes a fixed error text, which onPostExecute then shows
				// like a normal reply.
				msg = Messages.Utility.SendSmsError;
				UtilityManager.LogException("SendSMSResult - doInBackground \n"
						+ ex.getLocalizedMessage(), con, ex, "SendSMSResult");
			}
			return null;
		}
	}
}
