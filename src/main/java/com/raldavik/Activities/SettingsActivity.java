/*
 * Builds the app's settings screen from R.xml.preferences, and this activity listens for clicks on
 * each preference. onPreferenceClick routes on the preference key: contact email, store rating,
 * Facebook login or logout, about, reply info, what's new and instructions. setsummaries reads the
 * saved Facebook session so the login preference shows either a login or a logout title and
 * summary. The back key returns to MenuActivity, and onStart and onStop begin and end analytics.
 * FirstTimeAPP shows the shared loading dialog prog before it runs and dismisses it afterwards.
 */
package com.raldavik.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class SettingsActivity extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {

	private Intent intent = null;
	Preference contact, logout, rate, aboutus, recievereply, whatsnew,
			instructions;
	boolean checked[];
	CharSequence[] languages;
	Context con;
	ProgressDialog prog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// The application context in con is used for the Facebook handler, message boxes and
			// error logging.
			con = getApplication()
					.getApplicationContext();
			addPreferencesFromResource(R.xml.preferences);
			// findPreference returns null if the key is not in the preferences XML; the next call
			// then throws, the catch logs it, and every preference after that one gets no
			// listener.
			contact = findPreference("contact");
			contact.setOnPreferenceClickListener(this);
			rate = findPreference("rate");
			rate.setOnPreferenceClickListener(this);

			logout = findPreference("logout");
			logout.setOnPreferenceClickListener(this);

			aboutus = findPreference("about");
			aboutus.setOnPreferenceClickListener(this);

			whatsnew = findPreference("whatsnew");
			whatsnew.setOnPreferenceClickListener(this);

			instructions = findPreference("instructions");
			instructions.setOnPreferenceClickListener(this);

			recievereply = findPreference("recievereply");
			recievereply.setOnPreferenceClickListener(this);
			// prog is indeterminate and cannot be dismissed by the user; FirstTimeAPP shows it and
			// dismisses it.
			prog = new ProgressDialog(this);
			prog.setIndeterminate(true);
			prog.setCancelable(false);
			// Must run after logout is looked up, because it sets that preference's title and
			// summary.
			setsummaries();
		} catch (Exception ex) {
			UtilityManager
					.LogException(
							"SettingsActivity - onCreate\n"
									+ ex.getLocalizedMessage(), getApplication()
									.getApplicationContext(), ex,
							"SettingsActivity");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			try {
				// Finishes settings and starts MenuActivity, so this screen is not left in the
				// back stack.
				intent = new Intent(this, MenuActivity.class);
				finish();
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				UtilityManager.LogException(
						"SettingsActivity - onKeyDown\n"
								+ ex.getLocalizedMessage(),
						getApplication().getApplicationContext(), ex,
						"SettingsActivity");
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onPreferenceClick(Preference preference) {
		try {

			// Keys must match the preference keys in the XML exactly; a key with no matching
			// branch does nothing.
			if (preference.getKey().equals("contact")) {
				// ACTION_SEND with type text/plain, wrapped in a chooser, lets the user pick which
				// app sends the pre-addressed query.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				String[] recipients = new String[] { "info@contact.example", };
				emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "RaldaVik Query");
				emailIntent.setType("text/plain");
				startActivity(Intent.createChooser(emailIntent, "Send Email..."));

			} else if (preference.getKey().equals("rate")) {
				// The market: URI opens the store page for Constants.packageName; if no app
				// handles it, startActivity throws and the catch logs it.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id="
						+ Constants.packageName));
				startActivity(intent);
			} else if (preference.getKey().equals("logout")) {

				// The login and logout flows need the network; without it only a message box is
				// shown.
				if (UtilityManager.isNetworkAvailable(con)) {
					FacebookHandler facebook  = new FacebookHandler(con, this);
					// Saved credentials are loaded before isSessionValid, so the check reflects
					// the stored session. A valid session leads to logout, otherwise to authorize,
					// and in both cases the logout Preference is passed to the handler.
					facebook.restoreCredentials();
					if (facebook.isSessionValid()) {
						facebook.logout(logout);
						UtilityManager.MessageBox(con,
								Constants.Messages.FBLOGOUTNotification);
					} else {
						facebook.authorize(logout);

					}

				} else {
					UtilityManager.MessageBox(con, Constants.Messages.INTERNET);
				}

			} else if (preference.getKey().equals("about")) {
				showAbouteDialog();
			} else if (preference.getKey().equals("recievereply")) {
				// Starts an activity by its action string, so an intent filter for that action
				// must be declared or the call throws.
				startActivity(new Intent(
						"com.raldavik.Activities.RECIEVEREPLYINFO"));

			} else if (preference.getKey().equals("whatsnew")) {
				showUserDialog("Whats New !!!",
						Constants.Messages.Dialog.WhatsNew, "OK");
			} else if (preference.getKey().equals("instructions")) {
				// Shows the instruction layout with its own text, whereas showUserDialog replaces
				// the tvInstruction text in the same layout.
				LayoutInflater li = LayoutInflater.from(this);
				View view = li.inflate(R.layout.instruction, null);
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						this);
				myAlertDialog.setIcon(R.drawable.ic_launcher);
				myAlertDialog.setTitle("Instructions");
				myAlertDialog.setView(view);
				myAlertDialog.setNegativeButton("OK got it!!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				myAlertDialog.create();
				myAlertDialog.show();

			}
		} catch (Exception ex) {
			UtilityManager.LogException(
					"SettingsActivity - onPreferenceClick\n"
							+ ex.getLocalizedMessage(), getApplication()
							.getApplicationContext(), ex, "SettingsActivity");
		}

		// Always returns true, so the click counts as handled even when an exception was logged.
		return true;
	}

	/**
	 * Declared to throw so that onCreate's catch logs any failure in the Facebook credential
	 * lookup.
	 */
	public void setsummaries() throws Exception {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		prefs.getString(Constants.prefrences.UpdateTime, "First");
		FacebookHandler facebook = new FacebookHandler(con, this);
		facebook.restoreCredentials();
		  if (facebook.isSessionValid()) {
			logout.setSummary(Constants.Messages.FBLOGOUTMSG);
			logout.setTitle("Logout (Facebook)");

		} else {
			logout.setSummary(Constants.Messages.FBLOGINMSG);
			logout.setTitle("Login (Facebook)");

		}

	}

	/**
	 * Reuses the instruction layout and overwrites its tvInstruction text with Message, so any
	 * text can be shown in the same styled dialog.
	 */
	void showUserDialog(String Title, String Message, String button_text) {
		LayoutInflater li = LayoutInflater.from(this);
		View view = li.inflate(R.layout.instruction, null);
		TextView about = (TextView) view.findViewById(R.id.tvInstruction);
		about.setText(Message);
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setIcon(R.drawable.ic_launcher);
		myAlertDialog.setTitle(Title);
		myAlertDialog.setView(view);
		myAlertDialog.setNegativeButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		myAlertDialog.create();
		myAlertDialog.show();

	}

	void showAbouteDialog() {
		LayoutInflater li = LayoutInflater.from(this);
		View view = li.inflate(R.layout.aboutus, null);
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setIcon(R.drawable.ic_launcher);
		myAlertDialog.setTitle("About Us");
		myAlertDialog.setView(view);
		myAlertDialog.setNegativeButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		myAlertDialog.create();
		myAlertDialog.show();

	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception ex) {
			UtilityManager.LogException(
					"SettingsActivity - onStop\n"
							+ ex.getLocalizedMessage(), getApplication()
							.getApplicationContext(), ex, "SettingsActivity");
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception ex) {
			UtilityManager.LogException(
					"SettingsActivity - onStart\n"
							+ ex.getLocalizedMessage(), getApplication()
							.getApplicationContext(), ex, "SettingsActivity");
		}
	}

	/**
	 * The order in onPreExecute matters: prog.show() comes before setContentView, which swaps in
	 * dialog_loading, and tvMessage can only be found once that layout is set.
	 */
	class FirstTimeAPP extends AsyncTask {
		long total = 0;

		@Override
		protected void onPreExecute() {
			prog.show();
			prog.setContentView(R.layout.dialog_loading);
			TextView message;

			message = (TextView) prog.findViewById(R.id.tvMessage);
			message.setText("Please Wait.....");
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				prog.dismiss();
				super.onPostExecute(result);
			} catch (Exception ex) {
				UtilityManager.LogException(
						"FirstTimeAPP - OnPostExecute\n"
								+ ex.getLocalizedMessage(), con, ex,
						"SettingsActivity");
			}
		}
	}

}
