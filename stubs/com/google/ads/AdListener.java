/*
 * Plain stand-in for the ad SDK's listener (com.google.ads), an ad service that is not
 * rebuilt here: told when an ad has arrived, which never happens here.
 */
package com.google.ads;

public interface AdListener {

	void onReceiveAd(InterstitialAd ad);
}
