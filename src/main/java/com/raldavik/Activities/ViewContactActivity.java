/*
 * Shows one contact's name, number and email taken from the launching intent's extras, and offers
 * back, edit, delete and send-SMS actions. onCreate reads the three extras into fields and starts
 * AsyncLoadViewContacts, whose onPostExecute copies them into the TextViews on the UI thread.
 * Delete goes through a network check and a confirmation dialog, then AsyncLoadDeleteContacts
 * calls BusinessLogic.DeleteContact off the UI thread and returns to the contacts list. Edit and
 * send-SMS forward the same fields to other activities and finish this screen. The banner ad view
 * is paused, resumed and destroyed along with the activity lifecycle.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ContactBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.util.ArrayList;

public class ViewContactActivity extends Activity {
	
	/**
	 * Holds the intent being started by btnEdit_Click or btnSendSms_Click.
	 */
	private Intent intent=null;
	String email=null;
	TextView msg=null;
	ArrayList<String> array;
	long count;
	Cursor cur;
	BusinessLogic businessLogic=null;
	ProgressDialog prog;
	Dialog dialog;
	ContactBO contact;
	Context con;
	boolean delete;
	String name=null;
	String number=null;
	long contactid=0;
	
	TextView txt_msgheader = null;
	TextView txt_msg_name=null;
	TextView txt_msg_email=null;
	TextView txt_msg_number=null;
	/**
	 * Written by the delete task's background step and read in its onPostExecute; null there means
	 * the web-service call threw or returned nothing.
	 */
	String Delresponse=null;
	String Editresponse=null;
	
	Advertise advertise = new Advertise();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any setup failure is logged instead of crashing the screen. This includes launching
		// without extras, where getExtras returns null and bundle.getString throws.
		try{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewcontact);
		// The application context, not the activity, is what the later toasts, network check and
		// log calls receive.
		con=getApplication().getApplicationContext();
		
		// Created here so the delete task's onPreExecute can show it and its onPostExecute can
		// dismiss it.
		prog=new ProgressDialog(this);
		
		LinearLayout layout =(LinearLayout) findViewById(R.id.ad_viewcontact);
		advertise.advertise(layout, this);
		// Interstitial failures are swallowed so an ad problem does not stop the contact from
		// being shown.
		try{
			advertise.InterstitialAd(ViewContactActivity.this);
		}catch(Exception e){
			
		}
		Bundle bundle=getIntent().getExtras();
		txt_msg_number = (TextView) findViewById(R.id.txt_cellno);
		txt_msg_name = (TextView) findViewById(R.id.txt_name);
		txt_msg_email = (TextView) findViewById(R.id.txt_email);
		
		// These three values are all the contact data the screen has. Nothing is re-read from the
		// server, so what is displayed is exactly what the launching activity passed.
		email=bundle.getString("email");
		number=bundle.getString("number");
		name=bundle.getString("name");
		
		// The task does no background work; its onPostExecute fills the TextViews after onCreate
		// returns.
		AsyncLoadViewContacts loadviewcontacts= new AsyncLoadViewContacts();
		loadviewcontacts.execute();
		
		}catch(Exception e){
			
			UtilityManager.LogException("ViewContactActivity - onCreate \n"+e.getLocalizedMessage(), con,e,"ViewContactActivity");
		}
	}
	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(ViewContactActivity.this, this);
		} catch (Exception e) {
			UtilityManager.LogException("ViewContactActivity - onStart"
					+ e.getLocalizedMessage(), con, e, "ViewContactActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(ViewContactActivity.this, this);
		} catch (Exception e) {
			UtilityManager.LogException("ViewContactActivity - onStop\n"
					+ e.getLocalizedMessage(), con, e, "ViewContactActivity");
		}
	}
	@Override
    protected void onPause() {
         // The ad view can be null, so each lifecycle call on it is guarded.
         if(advertise.getAdView() != null)
            {
             advertise.getAdView().pause();
            }
         super.onPause();
    }
    
    @Override
    protected void onResume() {
    	try
    	{
         if(advertise.getAdView()!= null)
          {
            advertise.getAdView().resume();
          }
         super.onResume();
    	} catch (Exception e) {
			UtilityManager.LogException(
					"AuthorsActivity - onResume \n" + e.getLocalizedMessage(),
					con, e, "AuthorsActivity");
		}
    }
    
    @Override
    protected void onDestroy() {
      try
      {
        if (advertise.getAdView() != null) {
            advertise.getAdView().destroy();
            advertise=null;
        }
        super.onDestroy();
      } catch (Exception e) {
			UtilityManager.LogException(
					"ViewContactActivity - onDestroy \n" + e.getLocalizedMessage(),
					con, e, "ViewContactActivity");
		}
    } 	
	/**
	 * Finishes and explicitly starts Contacts rather than relying on the back stack, so the
	 * contacts screen appears even if this activity was reached another way.
	 */
	public void btnBack_Click(View v)
	{
		finish();
		Intent intent = new Intent(getApplicationContext(), Contacts.class);
		startActivity(intent);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // The hardware back key behaves like the back button. Returning true consumes the event so
	    // the default back handling does not also run. If starting Contacts throws, control falls
	    // through to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	
	       try
	       {
	    	   finish();
			   Intent intent = new Intent(getApplicationContext(),Contacts.class);
			   startActivity(intent);
				   return true;
	       } catch (Exception e) {
		     UtilityManager.LogException("ViewContactActivity - onKeyDown \n" + e.getLocalizedMessage(), con, e,"ViewContactActivity");
	       }
		}
	    return super.onKeyDown(keyCode, event); 
	    
	}
	/**
	 * Deleting needs the server, so without a network only an alert is shown and no confirmation
	 * dialog appears.
	 */
	public void btnDelete_Click(View v)
	{
		try {
			if(UtilityManager.isNetworkAvailable(con)){
				showDeleteDialog(Constants.Messages.DeleteSMS);
			}else{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
			
		} catch (Exception e) {
			UtilityManager.LogException("ViewContactActivity - btnDelete_Click \n" + e.getLocalizedMessage(), con, e,
					"ViewContactActivity");
		}
		
		
	}
	
	/**
	 * Runs in three steps: show a loading dialog, call the web service in the background, then
	 * report the result and navigate on the UI thread.
	 */
	class AsyncLoadDeleteContacts extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			try {
				prog.show();
				// The custom layout is applied after show(), because the progress dialog builds
				// its default content when first shown and would replace a layout set earlier.
				prog.setContentView(R.layout.dialog_loading);  
				TextView tvMessage= (TextView)prog.findViewById(R.id.tvMessage); 
				tvMessage.setText("Deleting.....");  
				super.onPreExecute();
			} catch (Exception e) {
				UtilityManager
						.LogException(
								"AsyncLoadViewContacts - onPreExecute \n"
										+ e.getLocalizedMessage(), con, e,
								"Contacts");

			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				businessLogic = new BusinessLogic();
				// Only the mobile number is filled in, so the number alone identifies which
				// contact the server deletes.
				contact=new ContactBO();
				contact.setMobileNumber(number);
				Delresponse = businessLogic.DeleteContact(contact);
			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadViewContacts - doInBackground \n"
								+ e.getLocalizedMessage(), con, e, "Contacts");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				// The server's response text is shown as is; a null response gets a fixed failure
				// message.
				if (Delresponse != null) {
					Toast.makeText(con, Delresponse, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(con, "Failed to delete contact!", Toast.LENGTH_LONG).show();
				}
				// Navigation happens whether or not the delete succeeded. The contacts list is
				// opened by intent action, then this screen finishes, then the progress dialog is
				// dismissed.
				startActivity(new Intent("com.raldavik.Activities.CONTACTS"));
				finish();
				prog.dismiss();
				super.onPostExecute(result);
			} catch (Exception e) {
				UtilityManager.LogException(
						"AsyncLoadViewContacts - onPostExecute \n"
								+ e.getLocalizedMessage(), con, e, "Contacts");

			}

		}

	}
	
	/**
	 * The task starts only when the user taps Delete; Cancel's empty listener just lets the dialog
	 * close.
	 */
	void showDeleteDialog(String usermsg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Delete Contact");

		myAlertDialog.setMessage(usermsg);

		myAlertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				AsyncLoadDeleteContacts LoadDeleteContacts= new AsyncLoadDeleteContacts();
				LoadDeleteContacts.execute();
			}
		});

		myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		myAlertDialog.show();

	}
	
	/**
	 * fbMessage is final so the anonymous Share listener can capture it; FacebookHandler posts it
	 * only when Share is tapped.
	 */
	void showShareDialog(String usermsg ,final String fbMessage)
	{  
	
	  AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
				
				myAlertDialog.setTitle("Share on Facebook");
				myAlertDialog.setMessage(usermsg);
												
				myAlertDialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) 
				  {
					FacebookHandler facebook=new FacebookHandler(con,ViewContactActivity.this);
					facebook.PostMessage(fbMessage);
								
			    }
				});
				 
				 myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface arg0, int arg1) {
				 }
				 });
				 myAlertDialog.show();

    }
	
	/**
	 * Passes name, number and email under the same keys this activity reads, so
	 * EditContactActivity receives the contact unchanged. finish() only schedules this activity to
	 * close, so the lines after it still run and start the editor.
	 */
	public void btnEdit_Click(View v)
	{
		try {
			Bundle bundle = new Bundle();
			intent = new Intent(this, EditContactActivity.class);
			finish();
			bundle.putString("name", name);
			bundle.putString("number", number);
			bundle.putString("email", email);
			
			intent.putExtras(bundle);
			startActivity(intent);
			
		} catch (Exception e) {
			UtilityManager.LogException("ViewContactActivity - btnEdit_Click \n" + e.getLocalizedMessage(), con, e,
					"ViewContactActivity");
		}
		
	
		
	}
	
	public void btnSendSms_Click(View v) 
    {
		 // Characters at indexes 3–5 become the code and 6–12 the subscriber number, so the first
		 // three characters and anything past index 12 are dropped. For the 13-character string
		 // "ABCDEFGHIJKLM" the code is "DEF" and the number is "GHIJKLM". A shorter number throws
		 // StringIndexOutOfBoundsException, which is logged, and SendSMS is not opened.
		 try {
					// split the stored number into its code and subscriber parts
					String Code = number.substring(3, 6);
					String Number = number.substring(6, 13);
					Bundle replybundle = new Bundle();
					
					intent = new Intent(this, SendSMS.class);
					finish();
					replybundle.putString("code", Code);
					replybundle.putString("number", Number);
					replybundle.putBoolean("isreply", true);
					replybundle.putBoolean("menu", false);
					intent.putExtras(replybundle);
					
					startActivity(intent);
				
				
			}catch (Exception e) {
				UtilityManager
						.LogException(
								"ViewContactActivity - btnSendSms_Click \n"
										+ e.getLocalizedMessage(), con, e,
								"ViewContactActivity");
		 }
    }
	
	/**
	 * doInBackground returns null at once; the task only defers setting the TextViews to
	 * onPostExecute on the UI thread.
	 */
	class AsyncLoadViewContacts extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected void onPreExecute() {
			
			try {
				super.onPreExecute();
				} catch (Exception e) {
				UtilityManager.LogException("AsyncLoadViewContacts - onPreExecute \n" + e.getLocalizedMessage(), con, e,
						"Contacts");
			
			} 
			
			}
		
		
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}	
		@Override
		protected void onPostExecute(Void result) {

			try {
				
				txt_msg_number.setText(number);
				txt_msg_name.setText(name);
				txt_msg_email.setText(email);
				super.onPostExecute(result);
			} catch (Exception e) {
				UtilityManager.LogException("AsyncLoadViewContacts - onPostExecute \n" + e.getLocalizedMessage(), con, e,
						"Contacts");
			}

		}
		
		}
	
     }
