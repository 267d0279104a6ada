/*
 * Shows the signed-in user's reply code and how to use it to receive replies. onCreate inflates
 * the layout, sets up a banner and an interstitial ad, and binds the text views. It then starts
 * AsyncLoadUpdateContacts, which loads the profile from BusinessLogic on a background thread and,
 * back on the UI thread, fills every view by joining Constants message text with the profile's
 * reply code and name. The lifecycle callbacks pass pause, resume and destroy on to the ad view
 * and start or stop analytics. Both the back key and the back button replace this screen with
 * SettingsActivity.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ProfileInfoBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class ReceiveReplyInfo extends Activity{
	 /**
	  * Application context, assigned in onCreate after the ads are set up; it is used both for
	  * logging and for loading the profile.
	  */
	 Context con;
		private Intent intent = null;
		BusinessLogic businessLogic = null;
		TextView replyid=null;
		TextView replyidheader=null;
		TextView example1=null;
		TextView example2=null;
		TextView numbertext3=null;
		TextView exampletext1=null;
		TextView exampletext2=null;
		TextView signupresponse=null;
		TextView aboutreplyid=null;
		TextView replymethod=null;
		TextView notext1=null;
		TextView noText2=null;
		TextView note=null;
		ImageButton home=null;
		ImageButton fb=null;
		String msg=null;
		/**
		 * Written by doInBackground and read by onPostExecute. If getUserProfile throws, it stays
		 * null, so onPostExecute throws on its first read; that error is caught and logged, and no
		 * text is set.
		 */
		ProfileInfoBO profile = null;
		String signupresult=null;
		String Code=null;
		/**
		 * Created in onCreate before the task starts, because onPreExecute shows it and
		 * onPostExecute dismisses it.
		 */
		ProgressDialog prog;
		/**
		 * Holds the banner ad view that onPause, onResume and onDestroy act on.
		 */
		Advertise advertise = new Advertise();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			try {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.recievesms);
				prog = new ProgressDialog(this);
				LinearLayout adLayout = (LinearLayout)findViewById(R.id.ad_revievesms);
				advertise.advertise(adLayout, this);
				
				// -------------Interstitial Ad--------------//
				try{
				advertise.InterstitialAd(this);
				}
				catch(Exception ex){}
				con=getApplication().getApplicationContext();
				replyidheader=(TextView)findViewById(R.id.txt_replyidheader);
				replyid=(TextView)findViewById(R.id.txt_replyid);
				example1=(TextView)findViewById(R.id.txt_example1);
				example2=(TextView)findViewById(R.id.txt_example2);
				numbertext3=(TextView)findViewById(R.id.txt_replynotext3);
				exampletext1=(TextView)findViewById(R.id.txt_samplesms3);
				exampletext2=(TextView)findViewById(R.id.txt_samplesms4);
				aboutreplyid=(TextView)findViewById(R.id.txt_about);
				replymethod=(TextView)findViewById(R.id.txt_method);
				notext1=(TextView)findViewById(R.id.txt_replynotxt1);
				noText2=(TextView)findViewById(R.id.txt_replynotxt2);
				note=(TextView)findViewById(R.id.txt_note);
				// Started only after every view is bound, because onPostExecute writes to all of
				// them.
				new AsyncLoadUpdateContacts().execute();
		
			}
			catch (Exception e) {
				UtilityManager.LogException("ResendVerificationResult - onCreate \n"+e.getLocalizedMessage(), con, e,"ResendVerificationResult");
			}
		}
		
		@Override
		protected void onStart() {
			try {
				super.onStart();
				UtilityManager.AnalyticsStart(this, this);
			}
			catch (Exception e) {
				UtilityManager.LogException("ResendVerificationResult - onStart"+e.getLocalizedMessage(), con, e,"ResendVerificationResult");
			}
		}
		
		@Override
		protected void onStop() {
			try {
				super.onStop();
				UtilityManager.AnalyticsStop(this, this);
			}
			catch (Exception e) {
				UtilityManager.LogException("ResendVerificationResult - onStop\n"+e.getLocalizedMessage(), con, e,"ResendVerificationResult");
			}
		}
		@Override
		  protected void onPause() {
		    // Pauses the banner while the screen is not in the foreground; the null check covers
		    // the case where no ad view was created.
		    if (advertise.getAdView() != null)  {
		    	advertise.getAdView().pause();
		    }
		    super.onPause();
		}
		
		@Override
		  protected void onResume() {
		    try {
		      if (advertise.getAdView() != null)  {
		    	  advertise.getAdView().resume();
		      }
		      super.onResume();
		    } 
		    catch(Exception ex) {
				UtilityManager.LogException("AuthorsActivity - onResume \n"+ex.getLocalizedMessage(), con, ex,"AuthorsActivity");
			}
		    
		  }
		
		@Override
		  protected void onDestroy() {
			try{
				if (advertise.getAdView() != null)  {
					advertise.getAdView().destroy();
					// The field is cleared only when an ad view existed and was destroyed.
					advertise = null;
				}
				super.onDestroy();
			}
			catch (Exception e) {
				UtilityManager.LogException("ResendVerificationResult - onDestroy \n"+e.getLocalizedMessage(), con, e,"ResendVerificationResult");
			}
			
		  }
		
		/**
		 * Finishes this screen and opens SettingsActivity in its place.
		 */
		public void btnBack_Click(View v){
			
			intent = new Intent(this,SettingsActivity.class);
			finish();
			startActivity(intent);
		
		}
		       
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {

	        // After opening SettingsActivity, the back event still falls through to super, unlike
	        // in ResendVerificationActivity, which returns true.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	try{
	            intent = new Intent(this,SettingsActivity.class);
				finish();
				startActivity(intent);
	        	}
	        	catch (Exception e) {
					UtilityManager.LogException("ResendVerificationResult - onKeyDown \n"+ e.getLocalizedMessage(), con, e,"ResendVerificationResult");
	        	}
	        }
	        return super.onKeyDown(keyCode, event);
	    }
		/**
		 * Runs in three steps: onPreExecute on the UI thread shows the loading dialog,
		 * doInBackground fetches the profile off the UI thread, and onPostExecute on the UI thread
		 * fills in the views.
		 */
		class AsyncLoadUpdateContacts extends AsyncTask{

			@Override
			protected void onPreExecute() {
				try{
					prog.show();
					// The dialog's content is replaced after show(), so tvMessage is looked up in
					// the custom loading layout.
					prog.setContentView(R.layout.dialog_loading);
					TextView txtView= (TextView)prog.findViewById(R.id.tvMessage);
					txtView.setText("Loading....");
					super.onPreExecute();
				}
				catch(Exception ex){
					UtilityManager.LogException("AsyncLoadUpdateContacts - onPreExecute\n"+ex.getLocalizedMessage(), con, ex,"EditContactActivity");

				}
			}
			@Override
			protected Object doInBackground(Object... params) {
				try{
					// A new BusinessLogic is created on each run and kept in the activity field.
					businessLogic = new BusinessLogic();
					profile = businessLogic.getUserProfile(con);
				  
				}
				catch(Exception ex){
					UtilityManager.LogException("AsyncLoadUpdateContacts - doInBackground\n"+ex.getLocalizedMessage(), con, ex,"EditContactActivity");
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Object result) {

				try{
					prog.dismiss();
					// With reply code R and user name N, replyid reads "<replyid text> R",
					// replyidheader reads "<replyidheader text> N", and example1 reads "R
					// <example1 text>".
					replyid.setText(Constants.Messages.recievesmsmethod.replyid+" "+profile.getUserReplyCode());
					replyidheader.setText(Constants.Messages.recievesmsmethod.replyidheader+" "+profile.getUserName());
					example1.setText(profile.getUserReplyCode()+" "+Constants.Messages.recievesmsmethod.example1);
					example2.setText(profile.getUserReplyCode()+" "+Constants.Messages.recievesmsmethod.example2);
					// Puts the reply code between two message fragments, for example
					// "<numbertext3> R <numbertext32>".
					numbertext3.setText(Constants.Messages.recievesmsmethod.numbertext3+" "+profile.getUserReplyCode()+" "+Constants.Messages.recievesmsmethod.numbertext32);
					exampletext1.setText(Constants.Messages.recievesmsmethod.samplemsg1+" "+ profile.getUserReplyCode()+" "+Constants.Messages.recievesmsmethod.samplemsg1part2);
					// Uses the same second fragment as exampletext1, but without the leading
					// samplemsg1 text.
					exampletext2.setText(profile.getUserReplyCode()+" "+Constants.Messages.recievesmsmethod.samplemsg1part2);
					aboutreplyid.setText(Constants.Messages.recievesmsmethod.aboutreplyid);
					replymethod.setText(Constants.Messages.recievesmsmethod.replymethod);
					notext1.setText(Constants.Messages.recievesmsmethod.notext1);
					noText2.setText(Constants.Messages.recievesmsmethod.noText2);
					note.setText(Constants.Messages.recievesmsmethod.note);
					super.onPostExecute(result);
				}
				catch(Exception ex){
					UtilityManager.LogException("AsyncLoadUpdateContacts - onPostExecute\n"+ex.getLocalizedMessage(), con, ex,"EditContactActivity");
				}
			}
		}
		
	}
