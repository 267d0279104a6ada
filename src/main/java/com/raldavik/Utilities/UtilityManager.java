/*
 * Static helpers for network checks, toasts and dialogs, EasyTracker analytics, a
 * preference-driven advertisement dialog, a ban check through BusinessLogic, local IP lookup and
 * exception logging into a DBHelper database. LogException stores getSystemInfo's text as debug
 * info, and getSystemInfo reports its own failures back through LogException. Many helpers read
 * the default shared preferences of the context passed in.
 */
package com.raldavik.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ExceptionBO;
import com.raldavik.Dao.DBHelper;

import is.raldavik.freesms.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UtilityManager 
{		
	/**
	 * Returns true as soon as an active network entry exists, without asking whether it is
	 * connected.
	 */
	public static boolean isNetworkAvailable(Context cont) {
		ConnectivityManager connectivityManager = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
	
	
	public static void MessageBox(Context cont,String message){
		Toast.makeText(cont, message, Toast.LENGTH_LONG).show();
    }
	
	public static void AnalyticsStart(Context cont,Activity act){
		EasyTracker.getInstance(cont).activityStart(act);
	}
	
	public static void AnalyticsStop(Context cont,Activity act){
		EasyTracker.getInstance(cont).activityStop(act);
	}	
	
	/**
	 * When called off the main thread, the call is re-posted to the main looper; the posted run
	 * re-enters this method, which then passes the check and builds the dialog on the UI thread.
	 */
	public static void AlertDialog(final Context cont,final String message) {
		if (Looper.myLooper() != Looper.getMainLooper()) { // called from a background task: show it on the UI thread
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					AlertDialog(cont, message);
				}
			});
			return;
		}

			AlertDialog alertDialog = new AlertDialog.Builder(cont).create();
	
			// Setting Dialog Message
			alertDialog.setMessage(message);
			// The listener is empty, so OK only closes the dialog.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {           
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
	
			
	
			// Showing Alert Message
			alertDialog.show();
			
		}
	
	/**
	 * Runs only while the isnotification flag is true. Body text comes from "note" (default "Good
	 * news"). The "icon_link" and "link" keys each count as set unless they equal "..."; a missing
	 * key yields "aa", which counts as set.
	 */
	public static void showNotification(final Context con, final Activity activity) {
		boolean s = PreferenceManager.getDefaultSharedPreferences(con).getBoolean("isnotification", false);
		if (s){
			String txt_dialog = "OK";
			// The flag is cleared before the dialog is built, so it is shown at most once per time
			// the flag is set.
			PreferenceManager.getDefaultSharedPreferences(con).edit().putBoolean("isnotification", false).commit();
		 	View view = LayoutInflater.from(activity).inflate(R.layout.notificationlayout, null);
		 	TextView txt_notify = (TextView)view.findViewById(R.id.txt_notify); 
		 	txt_notify.setText(PreferenceManager.getDefaultSharedPreferences(con).getString("note", "Good news"));
		 	ImageView img_notify = (ImageView)view.findViewById(R.id.img_notify);	
		 	// The image is always read from saved_images/Image888.png on external storage;
		 	// "icon_link" only decides whether to load it.
		 	if (!PreferenceManager.getDefaultSharedPreferences(con).getString("icon_link", "aa").equals("..."))
				img_notify.setImageURI(Uri.parse(Environment.getExternalStorageDirectory().toString()+"/saved_images/"+"Image888" +".png"));
			// A set link changes the positive label from "OK" to "Get it!".
			if (!PreferenceManager.getDefaultSharedPreferences(con).getString("link", "aa").equals("..."))
				txt_dialog = "Get it!";				
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
			myAlertDialog.setIcon(R.drawable.ic_launcher);
	 	    myAlertDialog.setTitle("Advetisement");
		    myAlertDialog.setView(view);
		    myAlertDialog.setPositiveButton(txt_dialog, new DialogInterface.OnClickListener(){
	 	    public void onClick(DialogInterface dialog, int which)
	 	    {
	 	    // The link is read again at click time and opened with ACTION_VIEW in the given
	 	    // activity.
	 	    if (!PreferenceManager.getDefaultSharedPreferences(con).getString("link", "aa").equals("..."))
				{
		    		Intent intent_rate = new Intent (Intent.ACTION_VIEW);
		            intent_rate.setData(Uri.parse(PreferenceManager.getDefaultSharedPreferences(con).getString("link", "aa")));
		            activity.startActivity(intent_rate);    
	 	    }
	 	    }
	 	    });
	 	    myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
	 	    public void onClick(DialogInterface dialog, int which)
	 	    {	 	    	
	 	    }
	 	    });
	 	    myAlertDialog.create();
	 	    myAlertDialog.show();
		}
	}
	
	/**
	 * Maps BusinessLogic's response code: banned, errorId and notVerified each show their message
	 * and return true; notBannedId and any unlisted code return false. Exceptions from
	 * BusinessLogic propagate to the caller.
	 */
	public static boolean isBanned(Context cont) throws Exception {
		BusinessLogic businessLogic = new BusinessLogic();
		int response =  businessLogic.isBanned(cont);
		if(response == Constants.bannedUserResponses.banned){
			AlertDialog(cont,Messages.BannedUser.bannedMessage);
			return true;

		}else if(response == Constants.bannedUserResponses.errorId){
			AlertDialog(cont,Messages.BannedUser.errorMessage);
			return true;

		}else if(response == Constants.bannedUserResponses.notBannedId){
			return false;

		}else if(response == Constants.bannedUserResponses.notVerified){
			AlertDialog(cont,Messages.BannedUser.verifyMessage);
			return true;
		}
		return false;
	}

	public static void MessageBoxShort(Context cont,String message){
		Toast.makeText(cont, message, Toast.LENGTH_SHORT).show();
	}


	/**
	 * Returns a dotted address from Wi-Fi info when Wi-Fi is connected, else from the network
	 * interfaces; returns an empty string if nothing is found or a SocketException occurs.
	 */
	public static String getLocalIpAddress(Context cont) {

		WifiManager myWifiManager;
		WifiInfo myWifiInfo;
		String ip="";

		try {
			if (isWifiConnected(cont)){

	
				myWifiManager = (WifiManager)cont.getSystemService(Context.WIFI_SERVICE);
				myWifiInfo = myWifiManager.getConnectionInfo();
	
				// the address is stored little-endian; treat it as unsigned
				int myIp = myWifiInfo.getIpAddress();
	
				int intMyIp3 = myIp>>>24;
				int intMyIp3mod = myIp&0xFFFFFF;
	
				int intMyIp2 = intMyIp3mod/0x10000;
				int intMyIp2mod = intMyIp3mod%0x10000;
	
				int intMyIp1 = intMyIp2mod/0x100;
				int intMyIp0 = intMyIp2mod%0x100;
	
				ip  =  String.valueOf(intMyIp0)
						+ "."  + String.valueOf(intMyIp1)
						+ "."  + String.valueOf(intMyIp2)
						+ "."  + String.valueOf(intMyIp3);
			}
			else {
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						// Each non-loopback address overwrites ip, so the last one enumerated
						// across all interfaces wins; it may be an IPv6 address.
						if (!inetAddress.isLoopbackAddress()) {
							ip = inetAddress.getHostAddress();
						}
					}
				}
			}
		} catch (SocketException ex) {

		}

		return ip;
	}

	/**
	 * False when the connectivity service, the Wi-Fi entry or its connection is missing.
	 */
	public static boolean isWifiConnected(
			final Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = null;
		if (connManager != null)
			mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return (mWifi == null) ? false : mWifi.isConnected();
	}

	/**
	 * Does nothing until the FirstTime preference equals "2"; a missing key reads "1" and returns
	 * at once. Any exception while building or inserting the record is swallowed.
	 */
	public static void LogException(String msg, Context con, Exception ex, String classnme) {
		if (!PreferenceManager.getDefaultSharedPreferences(con).getString(Constants.prefrences.FirstTime, "1").equals("2")){
			return;
		}
		DBHelper db = new DBHelper(con);
		try {
			String country = con.getResources().getConfiguration().locale.getDisplayCountry();
			ExceptionBO exp = new ExceptionBO();
			exp.setAppVersion(con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionName);
			exp.setDebugInfo(getSystemInfo(con));
			exp.setJavaClass(classnme);
			// Appends the first half of the frames, rounded down: 9 frames gives 9/2 = 4, so
			// frames 0 to 3.
			for (int i = 0; i < ex.getStackTrace().length / 2; i++) {
				msg += "\n" + ex.getStackTrace()[i].toString();
			}
			// Truncation happens after the frames are appended, so a long trace keeps only its
			// first 3900 characters.
			msg = msg.length() > 3900 ? msg.substring(0, 3900) : msg; // cut the string
			exp.setMessage(msg);
			exp.setUUID(android.provider.Settings.System.getString(con.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
			exp.setCountry(country);
			db.insertExeption(exp);
			} catch (Exception ex2) {

		}
	}


	/**
	 * Returns "Error getSystemInfo" if a failure occurs before the header is set; a later failure
	 * returns the partly built text.
	 */
	public static String getSystemInfo(Context con) {
		String s = "Error getSystemInfo";
		try {
			String country = "";
			try {
				TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
				// The SIM country ISO code is preferred; a null or empty result, including after a
				// swallowed exception, falls back to the locale's display country.
				country = tm.getSimCountryIso();
			} catch (Exception ex) {
			} if (country == null || country.equals("")) {
				country = con.getResources().getConfiguration().locale.getDisplayCountry();
			} s = "Debug-infos:";
			s += "\n OS Version: " + System.getProperty("os.version") + "(" + android.os.Build.VERSION.INCREMENTAL + ")";
			s += "\n OS API Level: " + android.os.Build.VERSION.SDK;
			s += "\n Device: " + android.os.Build.DEVICE;
			s += "\n Country: " + country;
			s += "\n Model (and Product): " + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")";
		} catch (Exception ex) {
			// LogException calls getSystemInfo again, so a repeated failure here recurses through
			// both methods.
			LogException("getSystemInfo" + ex.getLocalizedMessage(), con, ex, "Utility");
		}
		return s;
	}
}
