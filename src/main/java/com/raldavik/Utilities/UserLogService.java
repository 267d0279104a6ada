/*
 * A started service that, when created, runs one background task to send device details to a
 * server through BusinessLogic.userInfo and then stops itself. The task waits one second and
 * returns early if no network is active. Otherwise it gathers the ANDROID_ID setting, locale
 * country, OS version, API level, device name and a current timestamp, each falling back to a
 * single space. A true result from the server call clears the UserLog flag in the default shared
 * preferences.
 */
package com.raldavik.Utilities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.raldavik.BusinessLogic.BusinessLogic;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserLogService extends Service{
	Context con;
	BusinessLogic businessLogic = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new UserLog().execute();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The work is started from onCreate, so the service is not restarted if killed.
		return START_NOT_STICKY;
	}

	/**
	 * Raw AsyncTask whose doInBackground calls AddUserToServer; the finally block calls stopSelf
	 * whether that returns or throws, so each created service makes a single attempt.
	 */
	class UserLog extends AsyncTask {		

		@Override
		protected Object doInBackground(Object...params) {			
				try {
					AddUserToServer();
					
				} catch (Exception e) {					
					return null;
				}finally{
					stopSelf();
				}		
			return null;
		}
	}

	public void AddUserToServer(){
		try{
			// con is reused below for the content resolver and resources lookups.
			con = this.getApplication().getApplicationContext();
			Thread.sleep(1000);	
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// With no active network the method returns before any server call, so the UserLog
			// preference keeps its previous value.
			if (UtilityManager.isNetworkAvailable(getApplication().getApplicationContext() ) == false)
				return;							
			businessLogic = new BusinessLogic();
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");			
			sdf.format(cal.getTime());
			// Every field starts as one space, and each lookup below has its own catch, so a
			// failed lookup leaves just that field as a space while the rest are still sent.
			String UUID = " ", Country = " ", OSVersion = " ", ApiLevel = " ", device = " ", UserInstallationDate = " " ;
			try{
				UUID = android.provider.Settings.System.getString(con.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
				if (UUID == null)
					UUID = " ";				
			}catch(Exception UUIDr){
				
			}
			try{
				Country = con.getResources().getConfiguration().locale.getDisplayCountry();
				if (Country == null)
					Country = " ";				
			}catch(Exception Country2){
				
			}
			try{
				OSVersion = System.getProperty("os.version") + "(" + android.os.Build . VERSION . INCREMENTAL + ")";
				if (OSVersion == null)
					OSVersion = " ";				
			}catch(Exception OSVersion2){
				
			}		
			try{
				ApiLevel = android.os.Build.VERSION.SDK;
				if (ApiLevel == null)
					ApiLevel = " ";				
			}catch(Exception ApiLevel2){
				
			}
			try{
				device = android.os.Build.DEVICE;
				if (device == null)
					device = " ";
			}catch(Exception device2){
				
			}
			try{
				// The send time, formatted with the yyyy-MM-dd HH:mm:ss pattern above, is sent as
				// the installation date.
				UserInstallationDate = sdf.format(cal.getTime());
				if (UserInstallationDate == null)
					UserInstallationDate = " ";				
			}catch(Exception UserInstallationDate2){
				
			}			
			String mobile = "Android 1.1.2 - 14";
			boolean res = businessLogic.userInfo(UUID, Country, OSVersion, ApiLevel, device, UserInstallationDate, mobile);
			// Only a true result writes false under Constants.prefrences.UserLog; commit writes
			// synchronously on this background thread.
			if (res)
				prefs.edit().putBoolean(Constants.prefrences.UserLog, false).commit();			
			}
		catch(Exception e){			
		}
	}	
}
