/*
 * Shows one inbox message handed over in the launching intent's extras and lets the user reply to
 * it, delete it or go back to the inbox. onCreate reads the extras, fills the text views and
 * splits the sender string into Code and Number, which btnReply_Click forwards to SendSMS.
 * Deleting needs a network and a confirmation, then AsyncLoadSingleMessage calls
 * BusinessLogic.DeleteMessage with the stored id and leaves the reply in Delresponse for
 * onPostExecute to show. An ad banner and an interstitial are set up in onCreate, and the banner
 * is paused, resumed and destroyed with the activity.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.InboxInfoBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.util.ArrayList;

public class EditSmsActivity extends Activity {

	Cursor cur;
	Button btn_reply;
	Button btn_delete;
	long count;
	String catname;

	boolean delete;

	Dialog dialog;
	String name = null;
	TextView msg = null;

	ArrayList<String> array;
	BusinessLogic businessLogic = null;
	InboxInfoBO inbox;
	String message = null;
	String number = null;
	String Date = null;
	long messageid = 0;
	TextView txt_msgheader = null;
	TextView txt_message_date = null;
	TextView txt_msg_sender = null;
	TextView txt_msg_number = null;
	/**
	 * Operator part and subscriber part of the sender, set by the prefix split in onCreate. Both
	 * stay null if that split throws, and btnReply_Click passes them on as they are.
	 */
	String Code = null;
	private Intent intent = null;
	ProgressDialog prog;
	Context con;
	/**
	 * Written by the background delete step and read in onPostExecute. Null there means the call
	 * threw or returned nothing, and the failure toast is shown.
	 */
	String Delresponse = null;
	String search_string;
	String Number;
	Advertise advertise = new Advertise();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.editsms);
			// Application context used for toasts, network checks and error logging. It lives
			// longer than this activity.
			con = this.getApplication().getApplicationContext();

			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_edtsms);
			advertise.advertise(layout, this);
			
			// Interstitial failures are swallowed here so they cannot end onCreate early through
			// the outer catch.
			try{
				advertise.InterstitialAd(this);
			}catch(Exception ex)
			{
				
			}
			
			Bundle bundle = getIntent().getExtras();

			prog = new ProgressDialog(this);

			msg = (TextView) findViewById(R.id.txt_message);
			msg.setMovementMethod(new ScrollingMovementMethod());

			txt_msg_number = (TextView) findViewById(R.id.txt_message_number);

			txt_message_date = (TextView) findViewById(R.id.txt_message_date);

			// A null bundle makes getLong throw. The outer catch logs it and the views stay empty.
			messageid = bundle.getLong("Id");
			message = bundle.getString("message");
			number = bundle.getString("number");
			name = bundle.getString("name");
			Date = bundle.getString("date");

			msg.setText(message);
			txt_message_date.setText(Date);
			txt_msg_number.setText(name);

			// Split the sender into operator code and subscriber number, depending on its prefix
			if (name.substring(0, 1).matches("9")) {
				Code = name.substring(2, 5);
				Number = name.substring(5, 12);
				prog.setMessage("Deleting SMS....");
			} else if ((name.substring(0, 1).equals("+"))) {
				Code = name.substring(3, 6);
				Number = name.substring(6, 13);
				prog.setMessage("Deleting SMS....");
			} else {
				Code = name.substring(1, 3);
				Number = name.substring(3, 10);
				prog.setMessage("Deleting SMS....");
			}

		} catch (Exception e) {
			UtilityManager.LogException(
					"EditSmsActivity - onCreate" + '\n'
							+ e.getLocalizedMessage(), con, e, "EditSmsActivity");
		}
	}

	@Override
	protected void onStart() {
		try {

			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"EditSmsActivity - onStart" + '\n'
							+ e.getLocalizedMessage(), con, e, "EditSmsActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"EditSmsActivity - onStop" + '\n' + e.getLocalizedMessage(),
					con, e, "EditSmsActivity");
		}
	}

	@Override
	protected void onPause() {
		// The banner exists only if Advertise created one, so every lifecycle forward checks for
		// null first.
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
				// advertise is set to null only when a banner existed; without one the object is
				// kept.
				advertise = null;
			}
			super.onDestroy();
		} catch (Exception ex) {
			UtilityManager.LogException(
					"EditSmsActivity - onDestroy " + '\n'
							+ ex.getLocalizedMessage(), con, ex,
					"EditSmsActivity");
		}
	}

	public void btnBack_Click(View v) {
		intent = new Intent(EditSmsActivity.this, Inbox.class);
		// finish() only schedules teardown, so startActivity on the next line still runs from this
		// activity and this screen leaves the back stack.
		finish();
		startActivity(intent);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {

				intent = new Intent(EditSmsActivity.this, Inbox.class);
				finish();
				startActivity(intent);
				// Returning true consumes the back key so the default handling does not also run.
				// If building the intent throws, control falls through to the superclass.
				return true;
			} catch (Exception e) {
				UtilityManager.LogException(
						"EditSmsActivity - onKeyDown"
								+ '\n'
								+ e.getLocalizedMessage(), con, e, "EditSmsActivity");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void btnReply_Click(View v) {
		Bundle bundle = new Bundle();
		// Reply opens SendSMS with the split sender and isreply set to true, and closes this
		// screen.
		intent = new Intent(EditSmsActivity.this, SendSMS.class);
		finish();
		bundle.putString("code", Code);
		bundle.putString("number", Number);
		bundle.putBoolean("isreply", true);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	public void btnDelete_Click(View v) {
		// Confirmation is offered only when a network is available. Otherwise the connectivity
		// message is shown and nothing is deleted.
		if (UtilityManager.isNetworkAvailable(con)) {
			showDeleteDialog(Constants.Messages.DeleteSMS);

		} else {
			UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
		}
	}

	
	void showDeleteDialog(String usermsg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Delete SMS");
		myAlertDialog.setMessage(usermsg);
		myAlertDialog.setPositiveButton("Delete",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						
						// The delete task starts only from the Delete button; Cancel just closes
						// the dialog.
						new AsyncLoadSingleMessage().execute((Object[]) null);
					}
				});
		myAlertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		myAlertDialog.show();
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
								EditSmsActivity.this);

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

	/**
	 * Runs the delete off the UI thread. It shares state with the activity through its fields, not
	 * through the task's parameters or result.
	 */
	class AsyncLoadSingleMessage extends AsyncTask<Object, Void, Object> {

		protected void onPreExecute() {
			try {
				prog.show();
				// After show(), the dialog's content is replaced with the loading layout, so its
				// tvMessage text is what the user sees instead of the message set in onCreate.
				prog.setContentView(R.layout.dialog_loading);
				TextView tv = ((TextView) prog.findViewById(R.id.tvMessage));
				tv.setText("Deleting SMS.....");
				super.onPreExecute();
			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadSingleMessage - onPreExecute" + '\n'
								+ e.getLocalizedMessage(), con, e,
						"EditSmsActivity");
			}
		}

		protected Object doInBackground(Object... urls) {
			try {
				businessLogic = new BusinessLogic();
				inbox = new InboxInfoBO();
				// Only the id is set on the business object passed to DeleteMessage.
				inbox.setID(messageid);

				Delresponse = businessLogic.DeleteMessage(inbox);

			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadSingleMessage - doInBackground" + '\n'
								+ e.getLocalizedMessage(), con, e,
						"EditSmsActivity");
			}
			// The result is always null; the outcome travels through Delresponse.
			return null;

		}

		protected void onPostExecute(Object response) {
			try {
				prog.dismiss();
				if (Delresponse != null) {

					// The server's response text is shown as the toast without change.
					Toast.makeText(con, Delresponse, Toast.LENGTH_LONG).show();
				
				} else {
					Toast.makeText(con, "Failed to delete SMS!", Toast.LENGTH_LONG).show();
				}
				// The inbox is opened by action string whether or not the delete succeeded.
				startActivity(new Intent("com.raldavik.Activities.INBOX"));
				super.onPostExecute(response);
			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadSingleMessage - onPostExecute" + '\n'
								+ e.getLocalizedMessage(), con, e,
						"EditSmsActivity");
			}
		}
	}

}
