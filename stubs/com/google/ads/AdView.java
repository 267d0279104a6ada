/*
 * Plain stand-in for the ad SDK's banner view (com.google.ads), an ad service that is
 * not rebuilt here: an empty view that fetches no ad and follows the activity's life.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity) {
		super(activity);
	}

	/** asks for an ad; none is fetched here */
	public void loadAd() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
