/*
 * Plain stand-in for the ad SDK's full-screen ad (com.google.ads), an ad service that
 * is not rebuilt here: no ad is ever fetched, so it is never ready and never shows.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {

	boolean showing;

	public InterstitialAd(Activity activity) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
		showing = true;
	}

	public boolean isShowing() {
		return showing;
	}
}
