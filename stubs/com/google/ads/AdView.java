/*
 * Plain stand-in for the ad SDK's banner view (com.google.ads), an ad service that is
 * not rebuilt here: an empty view that fetches no ad and follows the activity's life.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	boolean paused;
	boolean destroyed;

	public AdView(Activity activity) {
		super(activity);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}
}
