/*
 * Runs as a started Android service that, once created, makes one background pass: it waits ten
 * seconds, reads the user's update preferences and, when allowed, uploads the exception records
 * stored in the local database through BusinessLogic, then writes a status back to those records.
 * The pass runs in an AsyncTask whose finally block stops the service, so each creation of the
 * service handles one sync attempt. The db and businessLogic fields are set only inside
 * syncExceptions and are reset to null when each pass ends.
 */
package com.raldavik.Utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ExceptionBO;
import com.raldavik.Dao.DBHelper;

public class ExceptionService extends Service{
	DBHelper db = null;
	Context con;
	BusinessLogic businessLogic = null;
	NotificationManager mNotificationManager;
	Notification notifyDetails;
	PendingIntent intent;
	boolean found = false;
	SharedPreferences prefs;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind; the service is only started.
		return null;
	}
    @Override
	public void onCreate() {
		super.onCreate();
		// The sleep and network calls are moved to an AsyncTask because onCreate runs on the main
		// thread.
		new UpdateSMS().execute();
	}
    class UpdateSMS extends AsyncTask<Object, Boolean, Object> 
    {
		@Override
		protected Object doInBackground(Object... params) 
		{
			 
			try 
			{
				GetDataFromWeb();	
			}
			catch(Exception ex)
			{
				
			}
			finally
			{
				// Calling stopSelf in finally ends the service even when GetDataFromWeb throws, so
				// it does not stay alive after its one pass.
				stopSelf();
			}
			
			return null;
		}
		
    }
    
    public void GetDataFromWeb()
	{
    	con = getApplication().getApplicationContext();

		try 
		{
			// The ten-second wait happens on the background thread; if the thread is interrupted,
			// the outer catch logs it and no sync runs.
			Thread.sleep(10000);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);

			// AutoUpdate defaults to true, so a user who never changed the setting still gets
			// syncing.
			boolean autoupdate = prefs.getBoolean(Constants.prefrences.AutoUpdate, true);
			if(autoupdate)
			{
				boolean exceptionupdate = prefs.getBoolean(Constants.prefrences.Network, false);
				// With the Network preference false (its default), any available connection is
				// enough; with it true, the sync runs only over Wi-Fi.
				if(!exceptionupdate)//if want to sync if network available
				{
					if(UtilityManager.isNetworkAvailable(getApplication().getApplicationContext())) 
						try 
					{	
						//update status
						syncExceptions();
					} 
					catch (Exception e) 
					{
						UtilityManager.LogException("ExceptionService - getQuoutes\n"+e.getLocalizedMessage(), getApplication().getApplicationContext(), e, "ExceptionService");
					}
				}
				else if(UtilityManager.isWifiConnected(con))
				{
					try 
					{	
						//update status
						syncExceptions();
					} 
					catch (Exception e) 
					{
						UtilityManager.LogException("ExceptionService - getQuoutes\n"+e.getLocalizedMessage(), getApplication().getApplicationContext(), e, "ExceptionService");
					}
				}
			}
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("ExceptionService - GetDataFromWeb\n"+e.getLocalizedMessage(), getApplication().getApplicationContext(), e, "ExceptionService");
		}
		finally
		{
			// Both shared fields are reset after every pass, whether or not a sync ran.
			db = null;
			businessLogic = null;
		}
	}
	
    void syncExceptions()
 	{
 		try
 		{
 			// Without a connection the method returns quietly: nothing is read from the database
 			// and no status is written.
 			if(UtilityManager.isNetworkAvailable(getApplication().getApplicationContext()))
 			{
 				db = new DBHelper(con);
 	 			businessLogic = new BusinessLogic();
 	 			
 	 			// push locally logged exceptions
 	 			ExceptionBO[] ex = db.getExceptions();
 				// A null array from getExceptions means there is nothing to send, and no status is
 				// written.
 				if(ex != null)
 	 			{
 					// call webservice
 					if(businessLogic.syncException(ex))
 					{
 						// Success writes status (1, true) and failure writes (3, false); the same
 						// failure status is also written from the catch below.
 						db.updateExceptionStatus(1, true);
 						db = null;
 						businessLogic = null;
 					}
 					else
 					{
 						db.updateExceptionStatus(3, false);
 						db = null;
 						businessLogic = null;
 					}
 	 			}
 			}
 		}
 		catch(Exception e)
 		{
 			UtilityManager.LogException("ExceptionService - syncExceptions\n"+e.getLocalizedMessage(), getApplication().getApplicationContext(), e, "ExceptionService");
 			try
 			{
 				// The nested try keeps a second failure from escaping, including the case where db
 				// is still null because the error came before DBHelper was created.
 				db.updateExceptionStatus(3, false);
 			}
 			catch(Exception ex)
 			{
 				UtilityManager.LogException("ExceptionService - syncExceptions\n"+ex.getLocalizedMessage(), getApplication().getApplicationContext(), ex, "ExceptionService");
 			}
 			db = null;
 			businessLogic = null;
 		}
 	}
}
