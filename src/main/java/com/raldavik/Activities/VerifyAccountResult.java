/*
 * Verifies the Cell and Code passed in the launching Intent's extras and shows the outcome.
 * onCreate reads the extras and starts asyncTaskUpdateProgress. Its onPreExecute sets runprogress
 * and hides the login button. doInBackground calls BusinessLogic.VerifyAccount and stores the
 * reply in msg. onPostExecute hides the progress views, shows msg and brings back the login
 * button. While runprogress is true, onKeyDown refuses the back key.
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

public class VerifyAccountResult extends Activity implements View.OnClickListener {
	public int percent;
	BusinessLogic businessLogic = null;
	EditText receipietNumber = null;
	EditText message = null;
	TextView result= null;
	ImageButton login = null;
	Context con;
	ImageView im;
	Button btn;

	TextView progressmsg= null;
	ProgressBar myprogressbar;
	/**
	 * Shared between the task and onKeyDown. It is true from onPreExecute until onPostExecute.
	 */
	boolean runprogress= false;
	/**
	 * Written on the background thread and read in onPostExecute to fill the result text.
	 */
	String msg=null;
	String Code=null;
	String Cell=null;
	int myProgress = 0;
	TextView tvResult=null;
	private Intent intent = null;
	Advertise advertise = new  Advertise();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.varifyaccountresult);
			con = getApplication().getApplicationContext();
			LinearLayout layout = (LinearLayout)findViewById(R.id.ad_verifyacc);

		myprogressbar = (ProgressBar) findViewById(R.id.progressbar);
			tvResult = (TextView)findViewById(R.id.txt_verifyresult);
			// The result text stays hidden until the task finishes. result, assigned later, refers
			// to this same view.
			tvResult.setVisibility(View.INVISIBLE);
			login = (ImageButton) findViewById(R.id.btn_login);
			login.setOnClickListener(this);
			this.advertise.advertise(layout,this);
			try
			{
				this.advertise.InterstitialAd(this);
			}
			catch(Exception ex)
			{
			}
			result = (TextView)findViewById(R.id.txt_verifyresult);
			progressmsg = (TextView)findViewById(R.id.txt_progress);
			// If there are no extras, the exception is caught and logged before execute is
			// reached, so no verification runs.
			Bundle bundle = this.getIntent().getExtras();
			Cell = bundle.getString("Cell");
			Code = bundle.getString("Code");
			new asyncTaskUpdateProgress().execute();

	} catch (Exception e) {
			UtilityManager.LogException("VerifyAccountResult - onCreate \n" + e.getLocalizedMessage(), con, e, "VerifyAccountResult");
		}
	}

	@Override
	protected void onStart() {
		try
		{
			super.onStart();
			UtilityManager.AnalyticsStart(this,this);
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("VerifyAccountResult - onStart" + ex.getLocalizedMessage(), con, ex, "VerifyAccountResult");
		}
	}

	@Override
	protected void onStop() {
		try{
			super.onStop();
			UtilityManager.AnalyticsStop(this,this);
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("VerifyAccountResult - onStop\n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountResult");	
		}
	}
	@Override
	protected void onPause() {
		if(this.advertise.getAdView() != null){
			this.advertise.getAdView().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try{
			if(this.advertise.getAdView() != null){
				this.advertise.getAdView().resume();
			}
			super.onResume();
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("AuthorsActivity - onResume \n" + ex.getLocalizedMessage(), con, ex, "AuthorsActivity");
		}
	}
	@Override
	protected void onDestroy() {
		try
		{
			if(this.advertise.getAdView() != null){
				this.advertise.getAdView().destroy();
				this.advertise = null;
			}
			super.onDestroy();
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("VerifyAccountResult - onDestroy \n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountResult");

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try{
				// While verification runs, this returns false without calling super.onKeyDown, so
				// the default back handling is skipped.
				if(!runprogress){
				this.intent = new Intent(this,Login.class);
					this.finish();
					startActivity(this.intent);
					return true;
				}else{
					return false;
				}
			}
			catch(Exception ex)
			{
				UtilityManager.LogException("VerifyAccountResult - onKeyDown \n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountResult");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		try
		{
			switch(v.getId()){
			case R.id.btn_login:
				// The login button is shown only after the task completes, so this path opens only
				// after a result is visible.
				intent = new Intent(this,Login.class);
				this.finish();
				startActivity(intent);
				break;
			}
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("VerifyAccountResult - onClick \n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountResult");
		}
	}
	void showShareDialog(String usermsg, final String fbMessage){
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		// set title
		myAlertDialog.setTitle("Share on Facebook");
		// set message
		myAlertDialog.setMessage(usermsg);
		// set ok button
		myAlertDialog.setPositiveButton("Share",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				FacebookHandler facebook = new FacebookHandler(con,VerifyAccountResult.this);
				facebook.PostMessage(fbMessage);
			}
		});
		// set cancel button
		myAlertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		myAlertDialog.show();
	}
	public class asyncTaskUpdateProgress extends AsyncTask<Void, Integer, Void>{
		int progress;

		@Override
		protected void onPostExecute(Void result) {		
			// Clearing the flag lets the back key leave again. The text shown is either the
			// VerifyAccount reply or the fallback set in the catch.
			runprogress= false;
			myprogressbar.setVisibility(View.GONE);
			progressmsg.setVisibility(View.GONE);
			tvResult.setText(msg);
			tvResult.setVisibility(View.VISIBLE);
			login.setClickable(true);
			login.setVisibility(View.VISIBLE);
			}

		@Override
		protected void onPreExecute() {
			// blocks the back key until verification finishes
			runprogress = true;
			login.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// A new BusinessLogic is created on each run. The call blocks here on the
				// background thread, not the UI thread.
				businessLogic = new BusinessLogic();
				msg=businessLogic.VerifyAccount(Cell,Code);
				// Keeps the progress views up for 3000 ms more after a successful call. An
				// exception jumps to the catch and skips this wait.
				SystemClock.sleep(3000);
				
			} catch (Exception ex) {
				// On any exception, the message shown becomes the fixed
				// Messages.Utility.VerifyAccount text instead of a server reply.
				msg = Messages.Utility.VerifyAccount;
				UtilityManager.LogException("SendSMSResult - doInBackground \n" + ex.getLocalizedMessage(), con, ex, "SendSMSResult");
			}

			return null;
		}

	}}
