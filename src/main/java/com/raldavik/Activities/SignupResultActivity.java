/*
 * Shows the reply text that Signup passed under "profileresponse", along with a fixed success
 * message. The verify button finishes this screen and opens VerifyAccountActivity, while the back
 * key finishes it and opens Login. An ad view is paused, resumed and destroyed as the activity's
 * lifecycle goes, and analytics start and stop in onStart and onStop.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class SignupResultActivity extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * Assigned in onCreate only after the ad setup, so failures logged before that point carry a
	 * null context.
	 */
	Context con = null;
	private Intent intent = null;
	BusinessLogic businessLogic = null;
	EditText receipietNumber = null;
	EditText message = null;
	TextView result = null;
	TextView signupresponse = null;
	TextView progressmsg = null;
	String msg = null;
	LinearLayout btnverify = null;
	int myProgress = 0;
	boolean runprogress = false;
	/**
	 * Copied once from the launching intent's extras.
	 */
	String signupresult = null;

	ImageButton verify;

	String Code = null;

	Advertise advertise = new Advertise ();

	ProgressBar myprogressbar;
	public int percent;
	Button btn;
	ImageView im;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requires the launching intent to carry extras; without them getExtras() returns null,
		// the call throws, and the exception is logged here, leaving both labels unfilled.
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.signupresult);

			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_signuprslt);
			btnverify = (LinearLayout) findViewById(R.id.lnrbtnverify);

			advertise.advertise(layout, this);

			try {
				// A failed interstitial is ignored so that the labels and the button are still set
				// up.
				advertise.InterstitialAd(this);
			} catch (Exception e) {
			}

			// get application context
			con = getApplication().getApplicationContext();

			result = (TextView) findViewById(R.id.txt_varifyresult);
			signupresponse = (TextView) findViewById(R.id.txt_signupresponse);

			verify = (ImageButton) findViewById(R.id.btn_verify);
			verify.setOnClickListener(this);

			// The key must match the one Signup puts in the bundle.
			signupresult = this.getIntent().getExtras()
					.getString("profileresponse");

			signupresponse.setText(signupresult);

			// Shows the same constant whatever reply text arrived.
			result.setText(Constants.Messages.signupsuccess);

		} catch (Exception e) {
			UtilityManager.LogException(
					"ResendVerificationResult - onCreate \n"
							+ e.getLocalizedMessage(), con, e,
					"ResendVerificationResult");
		}
	}

	@Override
	protected void onStart() {
		try {

			super.onStart();
			UtilityManager.AnalyticsStart(this, this);

		} catch (Exception e) {
			UtilityManager.LogException("ResendVerificationResult - onStart"
					+ e.getLocalizedMessage(), con, e,
					"ResendVerificationResult");
		}
	}

	@Override
	protected void onStop() {
		try {

			super.onStop();
			UtilityManager.AnalyticsStop(this, this);

		} catch (Exception e) {
			UtilityManager.LogException("ResendVerificationResult - onStop\n"
					+ e.getLocalizedMessage(), con, e,
					"ResendVerificationResult");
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
			UtilityManager.LogException(
					"ResendVerificationResult - onDestroy \n"
							+ e.getLocalizedMessage(), con, e,
					"ResendVerificationResult");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Finishes and opens Login, then still returns the superclass result for the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				intent = new Intent(this, Login.class);
				finish();
				startActivity(intent);
			} catch (Exception e) {
				UtilityManager.LogException(
						"ResendVerificationResult - onKeyDown \n"
								+ e.getLocalizedMessage(), con, e,
						"ResendVerificationResult");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {

		try {

			switch (v.getId()) {

			case R.id.btn_verify:

				// Finishing before starting removes this screen from the back stack.
				intent = new Intent(this, VerifyAccountActivity.class);
				finish();
				startActivity(intent);

				break;

			}
		} catch (Exception e) {
			UtilityManager.LogException(
					"ResendVerificationResult - onClick \n"
							+ e.getLocalizedMessage(), con, e,
					"ResendVerificationResult");
		}
	}
}
