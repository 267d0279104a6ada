/*
 * Runs as a started Android service that, once created, makes one background pass: it asks a web
 * service through BusinessLogic for a notification, stores its text, link and icon link in the
 * default SharedPreferences, and saves the downloaded icon to external storage. It also records
 * under NotifyTime when the next check is due: 24 hours later after a notification arrives, 2
 * hours later when none does. The AsyncTask stops the service when the pass ends, and
 * onStartCommand returns START_NOT_STICKY. The id of the last notification received is kept under
 * notificationid and sent with the next request.
 */
package com.raldavik.Utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.NotificationParametersBO;
import com.raldavik.BusinessObject.NotificationsBO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotificationService extends Service{
	
	Context con;
	NotificationManager mNotificationManager;
	Notification notifyDetails;
	PendingIntent intent;
	SharedPreferences prefs;
	BusinessLogic businessLogic = null;

	String UUID=" ",Country=" ",OSVersion=" ",ApiLevel=" ",device=" ",UserInstallationDate=" ",mobile=" ";
	
	@Override
	public IBinder onBind(Intent intent){
		return null;
	}
    @Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs only when the service is not already running, so starting the service
		// again during a pass does not begin a second fetch.
		new UpdateNotifications().execute();
	}
    class UpdateNotifications extends AsyncTask<Object, Boolean, Object> 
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
				// stopSelf in finally ends the service after every pass, including one that
				// throws.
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
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// A fetch is tried only when the Network preference is false (its default); when it is
			// true, this method does nothing.
			boolean choice = prefs.getBoolean(Constants.prefrences.Network, false);
			if(!choice){
				if(UtilityManager.isNetworkAvailable(getApplication().getApplicationContext())) 
					getNotifications();
				else if(UtilityManager.isWifiConnected(con)){
					getNotifications();
				}
			}
			
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("NotificationService - GetDataFromWeb\n"+e.getLocalizedMessage(), getApplication().getApplicationContext(), e, "SMSService");
		}
		finally
		{
			// Only businessLogic is cleared here; con and prefs keep their values.
			businessLogic = null;
		}
	}
    
    // fetches the latest notification from the server and schedules the next check
    void getNotifications()throws Exception
    {
    	NotificationParametersBO notificationparams = new NotificationParametersBO();
    	notificationparams.setInfo(UtilityManager.getSystemInfo(con));
    	notificationparams.setMaxId(0);
    	notificationparams.setMobile("Android 1.1.2 - 14");
    	notificationparams.setDevice(Build.DEVICE);
    	notificationparams.setCountry(con.getResources().getConfiguration().locale.getDisplayCountry());
    	notificationparams.setOsVersion(System.getProperty("os.version")+"("+Build.VERSION.INCREMENTAL+")");
    	notificationparams.setApiLevel(Build.VERSION.SDK);
    	
    	final Calendar c = Calendar.getInstance();
    	// firstInstallTime is in milliseconds since the epoch, and it is formatted in the device's
    	// local time as a 19-character yyyy-MM-dd HH:mm:ss string.
    	c.setTimeInMillis(getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.format(c.getTime());
    	
    	notificationparams.setUserInstallationDate(df.format(c.getTime()));
    	
    	try 
    	{
    		// If reading ANDROID_ID throws, the UUID becomes the literal text Exception UUID, so
    		// the request is still sent.
    		String uuid = Settings.System.getString(con.getContentResolver(),
    				Settings.System.ANDROID_ID);
    		notificationparams.setUUID(uuid);
    	} 
    	catch (Exception e) 
    	{
    		notificationparams.setUUID("Exception UUID");
    	} 
    	notificationparams.setappId(Constants.APPID);
    	// This sends the id saved by the previous successful fetch, or 0 before any fetch has
    	// succeeded.
    	notificationparams.setNotificationID(PreferenceManager.getDefaultSharedPreferences(con).getLong("notificationid", 0));

		businessLogic = new BusinessLogic();
		// consume webservice
		NotificationsBO notifications = null;
		// A web service failure is only logged, so notifications stays null and the code takes the
		// two-hour retry branch below.
		try
		{
			notifications = businessLogic.getNotifications(notificationparams);
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("NotificationService - called webservice for Notification\n"+ex.getLocalizedMessage(), getApplication().getApplicationContext(), ex, "SMSService");
		}
		
        Calendar cal_notify = Calendar.getInstance();
        SimpleDateFormat frm_notify = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		if(notifications != null)
		{
			// store the notification and remember its id
			Notify(notifications);
			// The returned id is saved so that the next request carries it.
			PreferenceManager.getDefaultSharedPreferences(con).edit().putLong("notificationid",notifications.getnotificationId()).commit();
			cal_notify.add(Calendar.HOUR, 24);
			// prefs is assigned in GetDataFromWeb, so this method depends on being called from
			// there, after that assignment.
			prefs.edit().putString(Constants.prefrences.NotifyTime,frm_notify.format(cal_notify.getTime())).commit();
		}
		else
		{
			// Calendar.HOUR adds whole hours to the current time, so a failed or empty fetch is
			// scheduled again two hours from now.
			cal_notify.add(Calendar.HOUR, 2);
			prefs.edit().putString(Constants.prefrences.NotifyTime,frm_notify.format(cal_notify.getTime())).commit();
		}
    }
    
    public int onStartCommand(Intent intent, int flags, int startId) 
 	{
 	    // START_NOT_STICKY means the system does not recreate the service after killing it; all
 	    // the work starts from onCreate, not here.
 	    return Service.START_NOT_STICKY;
 	}
    
    // stores the notification in preferences and caches its icon
    void Notify(NotificationsBO notification)throws Exception
    {
    	getPackageManager().getLaunchIntentForPackage(Constants.PackageName);
    	// Each value is written with its own commit, so if the method is interrupted, the earlier
    	// keys may already be saved while the later ones are not.
    	PreferenceManager.getDefaultSharedPreferences(con).edit().putBoolean("isnotification", true).commit();
    	PreferenceManager.getDefaultSharedPreferences(con).edit().putString("note", notification.getnotification()).commit();
    	PreferenceManager.getDefaultSharedPreferences(con).edit().putString("link", notification.getlink()).commit();
    	PreferenceManager.getDefaultSharedPreferences(con).edit().putString("icon_link", notification.geticonlink()).commit();

    	
    	// An icon link equal to "..." skips both the download and the saved file.
    	if(!notification.geticonlink().equals("..."))
    	{
	    	Bitmap b = loadBitmap(notification.geticonlink());
	    	saveImage(b);
    	}
    }
    
    public Bitmap loadBitmap(String url) 
    {
        Bitmap bm = null;
        BufferedInputStream bis = null;
        InputStream is = null;

        try 
        {
            URLConnection conn = new URL(url).openConnection();
            conn.connect();
            is = conn.getInputStream();
            bis = new BufferedInputStream(is, 8192);
            // decodeStream returns null when the data cannot be decoded, and any exception above
            // also leaves bm null.
            bm = BitmapFactory.decodeStream(bis);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        } 
        finally 
        {
            // Both streams are closed in finally; a failure to close is only printed.
            if (bis != null) 
            {
                try 
                {
                    bis.close();
                } 
                catch (IOException e) 
                {
                    e.printStackTrace();
                }
            }
            if (is != null) 
            {
                try 
                {
                    is.close();
                } 
                catch (IOException e) 
                {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }
    
    void saveImage(Bitmap bm)
    {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images"); 
        // The file name is fixed, so each saved icon replaces the previous one, and any existing
        // file is deleted first.
        String fname = "Image"+"888"+".png";
        // mkdir creates only the last directory level, under the external storage root.
        if(!myDir.exists())
        	myDir.mkdir();
        File file = new File (myDir, fname);
        if (file.exists ()) file.delete (); 
        FileOutputStream out = null;
        try {
               out = new FileOutputStream(file);
               // The PNG format is lossless, so the quality value 100 does not affect the output.
               bm.compress(Bitmap.CompressFormat.PNG, 100, out);
               out.flush();
        } catch (Exception e) {
               e.printStackTrace();
        } finally {
               try { if (out != null) out.close(); } catch (IOException e) { e.printStackTrace(); }
        }
   }
}
