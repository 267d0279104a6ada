package com.raldavik.Utilities;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class Advertise 
{
	private AdView adView = null;
	private InterstitialAd interstitial = null;
	
	// puts a banner into the given holder
	public void advertise(LinearLayout layout, Activity activity)
	{
		adView = new AdView(activity);
		layout.addView(adView);
	}
	
	// shows a full-screen ad when one is ready
	public void InterstitialAd(Activity activity)
	{
		interstitial = new InterstitialAd(activity);
		if(interstitial.isReady())
			interstitial.show();
	}
	
	public AdView getAdView()
	{
		return adView;
	}
	
	public boolean isVnterstitialVisible()
	{
		return interstitial != null && interstitial.isShowing();
	}
}
