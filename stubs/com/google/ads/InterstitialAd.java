/*
 * Plain stand-in for the ad SDK's full-screen ad (com.google.ads), an ad service that
 * is not rebuilt here: no ad is ever fetched, so its listener is never told and it never shows.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {

	boolean showing;

	public InterstitialAd(Activity activity) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** asks for an ad; none is fetched here */
	public void loadAd() {
	}

	public void show() {
		showing = true;
	}

	public boolean isShowing() {
		return showing;
	}
}
