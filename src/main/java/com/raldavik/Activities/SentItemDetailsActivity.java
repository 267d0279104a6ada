/*
 * Shows the details of one sent SMS (text, number and date) taken from the launching intent's
 * extras, under an ad banner and an interstitial ad. The lifecycle methods pause, resume and
 * destroy the banner and start and stop analytics. Back navigation, by button or key, finishes
 * this screen and opens SentItem as a new activity. Exceptions are caught and passed to
 * UtilityManager.LogException with the application context saved in con.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.InboxInfoBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.util.ArrayList;

public class SentItemDetailsActivity extends Activity {

	String name = null;
	Cursor cur;
	TextView msg = null;
	BusinessLogic businessLogic = null;

	String message = null;
	String number = null;
	String Date = null;
	long messageid = 0;
	TextView txt_msgheader = null;
	TextView txt_message_date = null;
	TextView txt_msg_sender = null;
	TextView txt_msg_number = null;
	String Delresponse = null;
	long count;
	ProgressDialog prog;
	ArrayList<String> array;
	String catname;
	String search_string;
	Context con;
	boolean delete;
	Dialog dialog;
	InboxInfoBO inbox;
	private Intent intent = null;
	Advertise advertise = new Advertise();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sentitemdetails);
			// con is assigned early so the catch block has a context; if setContentView throws
			// first, con is still null when the error is logged.
			con = getApplication().getApplicationContext();
			//ADS
			LinearLayout layout = (LinearLayout) this.findViewById(R.id.ad_sentdetails);
			advertise.advertise(layout,this);
			// A failure here is swallowed on purpose, so the message details still load when the
			// interstitial cannot be shown.
			try {
				advertise.InterstitialAd(this);
			} catch (Exception ex) {
			}

			// The extras must hold "Id" (long) plus "message", "number", "name" and "date"
			// strings. If the intent has no extras, bundle is null and the first get throws, which
			// the outer catch logs, leaving the text views blank.
			Bundle bundle = this.getIntent().getExtras();
			prog = new ProgressDialog(this);
			msg = (TextView) findViewById(R.id.txt_message);
			// Lets a long message scroll inside its TextView instead of being cut off.
			msg.setMovementMethod(new ScrollingMovementMethod());
			txt_msg_number = (TextView) findViewById(R.id.txt_message_number);
			txt_message_date = (TextView) findViewById(R.id.txt_message_date);

			// getLong returns 0 and getString returns null for a missing key, so absent extras
			// give an id of 0 and empty text.
			messageid = bundle.getLong("Id");
			message = bundle.getString("message");
			number = bundle.getString("number");
			name = bundle.getString("name");
			Date = bundle.getString("date");
			msg.setText(message);
			txt_message_date.setText(Date);
			txt_msg_number.setText(number);
			prog.setMessage("Deleting SMS....");
		} catch (Exception ex) {
			UtilityManager.LogException("SentItemDetailsActivity - onCreate"
					+ ex.getLocalizedMessage(), con, ex, "SentItemDetailsActivity");

		}
	}
	 @Override
	 protected void onStart()
	 {
		 try
		 {
	    super.onStart();
	    UtilityManager.AnalyticsStart(this,this);
		 }
		 catch(Exception ex)
			{
			UtilityManager.LogException("SentItemDetailsActivity - onStart"+ex.getLocalizedMessage(), con, ex,"SentItemDetailsActivity");
			}
	 }
	 @Override
	 protected void onStop()
	 {
		 try
		 {
	    super.onStop();
	    UtilityManager.AnalyticsStop(this,this);
		 }
		 catch(Exception ex)
			{
			UtilityManager.LogException("SentItemDetailsActivity - onStop\n"+ex.getLocalizedMessage(), con, ex,"SentItemDetailsActivity");
			}
	 }
	 @Override
	protected void onPause() {
		// The banner may be absent, so each ad-view call is guarded against null.
		if(advertise.getAdView()!=null)
		advertise.getAdView().pause();
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		try
		{
		if(advertise.getAdView()!=null)
		advertise.getAdView().resume();
		
		 super.onResume();
		}catch(Exception ex)
		{
			UtilityManager.LogException("AuthorsActivity - onResume \n"+ex.getLocalizedMessage(), con, ex,"AuthorsActivity");	
		}
	}
	 @Override
	 protected void onDestroy() {
		 try
		 {
			 if (advertise.getAdView() != null) {
					advertise.getAdView().destroy();
					advertise = null;
			}
			 super.onDestroy();
		 }
		 catch(Exception ex)
			{
			UtilityManager.LogException("SentItemDetailsActivity - onDestroy \n"+ex.getLocalizedMessage(), con, ex,"SentItemDetailsActivity");
			}
	    }

	/**
	 * Finishes this activity and then starts SentItem, so the details screen is not left in the
	 * back stack.
	 */
	public void btnBack_Click(View v) {
		intent = new Intent(this, SentItem.class);
		finish();
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key does the same as btnBack_Click and returns true to consume the event; if
		// starting SentItem throws, control falls through to the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				intent = new Intent(this, SentItem.class);
				finish();
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				UtilityManager.LogException("SentItemDetailsActivity - onKeyDown" + ex.getLocalizedMessage(),
						con, ex, "SentItemDetailsActivity");
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * usermsg is shown as the dialog body, and fbMessage is posted only when Share is pressed. A
	 * new FacebookHandler is made on each confirmation; Cancel only closes the dialog.
	 */
	void showShareDialog(String usermsg, final String fbMessage) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);
		myAlertDialog.setPositiveButton("Share",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						// Post on facebook

						FacebookHandler facebook  = new FacebookHandler(con, SentItemDetailsActivity.this);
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
