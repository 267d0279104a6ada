/*
 * Wraps the Facebook SDK object so the user can log in, keep the access token and its expiry in
 * private SharedPreferences under KEY, and post text to their wall. PostMessage and
 * PostMessagewithoutshare first restore the saved credentials. With a valid session they post at
 * once through AsyncPostMessage; otherwise they open the login dialog, and its listener saves the
 * new credentials and then posts the pending messagetoPost. Posting shows a progress dialog, runs
 * postToWall on a background thread and reports the result through the static post flag, which
 * onPostExecute reads. logout ends the SDK session, blanks the stored credentials and updates a
 * settings Preference.
 */
package com.raldavik.Utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import is.raldavik.freesms.R;

public class FacebookHandler {
		private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
		private static final String TOKEN = "access_token";
		private static final String EXPIRES = "expires_in";
		private static final String KEY = "facebook-credentials";
		private Facebook facebook;
		Context con;
		Activity activity;
		private static final String[] PERMISSIONS = {"publish_stream"};
		private String messagetoPost = "";
		/**
		 * The flag is static, so all handler instances share one success flag.
		 */
		public static boolean post = false;
		Preference logout;
		ProgressDialog prog;
		long MsgID = 99;
		boolean witshared = false;
		ImageView img_shared = null;
		public FacebookHandler(Context con,Activity activity)
		{
			this.con = con;
			this.activity = activity;
			facebook = new Facebook(APP_ID);
			
			// One progress dialog is built per handler and reused by every post; because it is
			// cancelable, the user can dismiss it with the back button.
			prog = new ProgressDialog(activity);
			prog.setIndeterminate(true);
			prog.setIcon(R.drawable.ic_launcher);
			prog.setTitle("Please Wait");
			prog.setMessage("Posting to your FB wall...");
			prog.setCancelable(true);
		}
		
		
		
		
		// saving credentials to SharedPreferences
		public boolean saveCredentials() {
		    SharedPreferences.Editor editor = con.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		    editor.putString(TOKEN, facebook.getAccessToken());
		    editor.putLong(EXPIRES, facebook.getAccessExpires());
		    // commit writes synchronously and returns whether the write succeeded, which becomes
		    // this method's result.
		    return editor.commit();
		}

		
		// getting credentials from SharedPreferences
		public boolean restoreCredentials() {
		    SharedPreferences sharedPreferences = con.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		    // The defaults null and 0 match what logout writes, so a logged-out state reads back
		    // the same as one where nothing was ever saved.
		    facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		    facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		    return facebook.isSessionValid();
		}

		//To Authorize Your self With Facebook
		public void loginAndPostToWall(String message)
		{
			facebook.authorize(activity, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
			// The listener's onComplete reads this field to decide whether to post once login
			// finishes.
			messagetoPost = message;
		}
		
		//to Just Authoizee or Login without Posting
		public void authorize(Preference logout)
		{
			this.logout = logout;
			facebook.setAccessExpires(1);
			// onComplete posts only when messagetoPost is non-empty, so this login-only path posts
			// nothing unless an earlier message is still held in that field.
			facebook.authorize(activity, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
		}
		
		//Check That User Is Logged in or not.
		public boolean isSessionValid() {
			return facebook.isSessionValid();
		}
		
		//Post Message to User Wall
		public void postToWall(String message)
		{
		    Bundle parameters = new Bundle();
		    parameters.putString("message",message);
		    parameters.putString("description", "topic share");
		    String response;		    
		    // The flag is reset before the request so that a thrown exception, which is swallowed
		    // below, leaves it false and onPostExecute reports failure.
		    post = false;
		    try {
		    	response = facebook.request("me");
		    	response = facebook.request("me/feed", parameters, "POST");
		    	// A null, empty or "false" reply counts as failure, and any other reply text
		    	// counts as success.
		    	if(response == null || response.equals("") || 
		    		response.equals("false")){
		    		post = false;
		    	}else
		    		post = true;
		    }
		    catch(Exception e){
		    	
		    }
		}
		
	//Logout from facebook
		public void logout(Preference logoutt)
		{
			try{
			
	
			// If any step throws, the exception is swallowed and the Preference's title and
			// summary stay unchanged, because they are set last.
			facebook.setAccessExpires(1);
			facebook.logout(con);

			SharedPreferences.Editor editor = con.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		    editor.putString(TOKEN, null);
		    editor.putLong(EXPIRES, 0);
		    editor.commit();
		    logoutt.setSummary(Constants.Messages.FBLOGINMSG);
		    logoutt.setTitle("Login (Facebook)");
	
			}catch(Exception e){
				
			}
		}
		
        /**
         * Unlike PostMessagewithoutshare, this method stores the message only when the device is
         * online; when offline it shows a short notice and leaves every field unchanged.
         */
        public void PostMessage(String message)
        {
        	if(UtilityManager.isNetworkAvailable(con)){
        		witshared = false;
				messagetoPost = message;
				restoreCredentials();
				if(!isSessionValid())
				{
					loginAndPostToWall(messagetoPost);
				}
				else
				{
					new AsyncPostMessage().execute();
				}
        	}else {
        		UtilityManager.MessageBoxShort(con,Constants.Messages.INTERNET);
        	}
		}

        public void PostMessagewithoutshare(String message, long msgid)
        {
        	// MsgID and witshared are updated before the network check, so they change even when
        	// nothing is posted.
        	MsgID = msgid;
        	witshared = false;
        	if(UtilityManager.isNetworkAvailable(con)){
        		messagetoPost = message;
				restoreCredentials();
				if(!isSessionValid())
				{
					loginAndPostToWall(messagetoPost);
				}
				else
				{
					new AsyncPostMessage().execute();
				}
        	}else {
        		UtilityManager.MessageBoxShort(con,Constants.Messages.INTERNET);
        	}
		}
		
		
		
		
        //AsynchTask To post Message to Facebook
    	class AsyncPostMessage extends AsyncTask<Object, Boolean, Object>  
    	{
    		protected void onPreExecute(){
    			try 
    			{
    			// onPreExecute runs on the UI thread, so the dialog is shown before doInBackground
    			// starts.
    			prog.show();
    			super.onPreExecute();
    		} catch (Exception ex) {
    			UtilityManager.LogException("AsyncPostMessage - onPreExecute\n"+ex.getLocalizedMessage(), con, ex, "AsyncPostMessage");
    		}
    		}
    		@Override
    		protected Object doInBackground(Object... params) 
    		{
    			try {
    		
     			postToWall(messagetoPost);
    		} catch (Exception ex) {
    			UtilityManager.LogException("AsyncPostMessage - doinbackground\n"+ex.getLocalizedMessage(), con, ex, "MessageActivity");
    		}
    		return null;
    		}
    		protected void onPostExecute(Object result)
    		{
    			try 
    			{
    				// This runs after postToWall has finished, so it sees the flag postToWall last
    				// set on the background thread.
    				if(post == false){
    					UtilityManager.MessageBoxShort(con,Constants.Messages.fbPostFailed);
    				}else {
    					UtilityManager.MessageBoxShort(con,Constants.Messages.fbPostSuccess);
    				}
    				
    				// The dialog is dismissed only after the result message is shown; if anything
    				// before it throws, the catch logs the error and the dialog stays open.
    				prog.dismiss();
    				super.onPostExecute(result);
    			} catch (Exception ex) {
    				UtilityManager.LogException("AsyncPostMessage - onPostExecute\n"+ex.getLocalizedMessage(), con, ex, "MessageActivity");
    			}
    			
    		}
    		
    	}
		
		private void showToast(String message) {
			Toast.makeText(con, message, Toast.LENGTH_SHORT).show();
		}
		
		
		
		
		
		
		//Login Listener To Authorize Callbacks
		public class LoginDialogListener implements Facebook.DialogListener {
		    /**
		     * Credentials are saved first, so a later restoreCredentials call finds the new
		     * session.
		     */
		    public void onComplete(Bundle values) {
		        saveCredentials();
		        if(img_shared != null)
		        	img_shared.setImageResource(con.getResources().getIdentifier("@drawable/unshare_button", null, con.getPackageName()));
		        if(logout != null)
		        {
		        	logout.setSummary(Constants.Messages.FBLOGOUTMSG);
				    logout.setTitle("Logout (Facebook)");
		        }
		        
		        if(!messagetoPost.equals(""))
		        {
		        	// A post starts here only when a message was waiting, which is the case on the
		        	// loginAndPostToWall path.
		        	new AsyncPostMessage().execute();
		        }
		        
		    }
		    public void onFacebookError(FacebookError error) {
		        showToast("Authentication with Facebook failed!");
		    }
		    public void onError(DialogError error) {
		        showToast("Authentication with Facebook failed!");
		    }
		    public void onCancel() {
		        showToast("Authentication with Facebook cancelled!");
		    }
		}
}
