package com.raldavik.Utilities;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdListener;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class Advertise 
{
	private AdView adView = null;
	private InterstitialAd interstitial = null;
	
	// puts a banner into the given holder
	public void advertise(LinearLayout layout, Activity activity)
	{
		// Each call makes a new banner and replaces the one getAdView returns. The old view stays
		// in its layout.
		adView = new AdView(activity);
		layout.addView(adView);
		adView.loadAd();
	}
	
	// asks for a full-screen ad, and shows it once it has arrived
	public void InterstitialAd(Activity activity)
	{
		interstitial = new InterstitialAd(activity);
		interstitial.setAdListener(new AdListener() {
			public void onReceiveAd(InterstitialAd ad) {
				ad.show();
			}
		});
		interstitial.loadAd();
	}
	
	public AdView getAdView()
	{
		return adView;
	}
	
	public boolean isInterstitialVisible()
	{
		// False until InterstitialAd has been called.
		return interstitial != null && interstitial.isShowing();
	}
}
