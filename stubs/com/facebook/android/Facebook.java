/*
 * Plain stand-in for the Facebook Android SDK (com.facebook.android), a sign-in service
 * that is not rebuilt here: no sign-in happens. authorize() reports that the user
 * cancelled, no session is valid without a token, and no Graph request goes out.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	String appId;
	String accessToken;
	long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		// Cancels at once, unlike the SDK, which first asks the user to sign in.
		listener.onCancel();
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		throw new IOException("Facebook is not reachable: " + httpMethod + " " + graphPath);
	}

	public String logout(Context context) {
		accessToken = null;
		accessExpires = 0;
		return "true";
	}
}
