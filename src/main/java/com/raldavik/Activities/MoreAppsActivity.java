/*
 * Shows a fixed list of nine promoted apps inside a sliding drawer layout and opens the tapped
 * app's store page. onCreate attaches the drawer, keeps a checkbox in step with the drawer's open
 * and close state, and prepares a progress dialog whose text depends on a stored first-run flag.
 * It then starts an AsyncTask that fills the shared data array. onPostExecute builds the adapter
 * over that array, so both the adapter and list clicks depend on the task having finished. The
 * other click handlers go to other screens, most only when the network is available, and finish
 * this screen.
 */
package com.raldavik.Activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldavik.BusinessObject.MoreAppsBO;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import net.simonvt.menudrawer.MenuDrawer;

public class MoreAppsActivity extends ListActivity {

	/**
	 * Application context, set as the first step of onCreate and used by the adapter, the dialogs
	 * and the exception logging.
	 */
	Context con;
	/**
	 * Filled by AsyncLoadList.doInBackground and read by index in getView and onListItemClick; it
	 * stays null until that task has run.
	 */
	MoreAppsBO[] data;
	MoreAppsAdapter adapter = null;
	Cursor cur = null;
	ImageButton btn_home_moreapps = null;
	private Intent intent = null;
	ProgressDialog prog;
	private MenuDrawer mMenuDrawer;
	/**
	 * Mirrors the drawer state: the drawer listener checks it while the drawer opens and unchecks
	 * it while it closes.
	 */
	private CheckBox cbMenuDrwaer;

	public void menuDrawerClose_Click(View v) {
		try {
			mMenuDrawer.closeMenu();
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - menuDrawerClose_Click\n"
					+ e.getLocalizedMessage(), MoreAppsActivity.this, e, "MoreAppsActivity");
		}
	}

	/**
	 * Opening the drawer here makes the state listener set this checkbox to checked as well.
	 */
	public void cbMenuDrawer_Click(View v) {
		try {
			mMenuDrawer.openMenu();
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - menuDrawerClose_Click\n"
					+ e.getLocalizedMessage(), MoreAppsActivity.this, e, "MoreAppsActivity");
		}
	}

	/**
	 * Shared navigation pattern: when online, start the target screen and finish this one so it is
	 * not left on the back stack; when offline, show the internet alert and stay here.
	 */
	public void btnHome_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnHome_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	public void btnContacts_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, Contacts.class);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnContacts_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	public void btnSendSms_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				Bundle bundle = new Bundle();
				intent = new Intent(MoreAppsActivity.this, SendSMS.class);
				// Both flags go to SendSMS as false for a fresh message opened from this screen.
				bundle.putBoolean("isreply", false);
				bundle.putBoolean("menu", false);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnSendSms_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	public void btnInbox_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(MoreAppsActivity.this, Inbox.class);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnInbox_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	public void btnSendItems_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(MoreAppsActivity.this, SentItem.class);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnSendItems_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	/**
	 * Opens an external web page in a browser, with no network check and without finishing this
	 * screen.
	 */
	public void btnPremimum_Click(View v) {
		try {
			Intent viewIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://sms-vendor.example/premium-packages.aspx"));
			startActivity(viewIntent);
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnPremimum_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	public void btnProfile_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(MoreAppsActivity.this, ProfileActivity.class);
				startActivity(intent);
				finish();
			} else {
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnProfile_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	/**
	 * Unlike most other navigation handlers, Settings opens without a network check.
	 */
	public void btnSettings_Click(View v) {
		try {
			intent = new Intent(MoreAppsActivity.this, SettingsActivity.class);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnSettings_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	/**
	 * Any exception in the first block, not only a missing package, falls through to opening the
	 * store URI; only a failure of that fallback is logged.
	 */
	public void btnSmsCollection_Click(View v) {
		try {
			PackageManager pm;
			pm = getPackageManager();
			// throws if the app is not installed, which falls back to its store page
			pm.getPackageInfo(Constants.EzeeSMSPackage, PackageManager.GET_META_DATA);
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Constants.EzeeSMSPackage);
			startActivity(LaunchIntent);
		} catch (Exception e) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Constants.Messages.URI.EzeeSMS));
				startActivity(intent);
			} catch (Exception ex) {
				UtilityManager.LogException("MoreAppsActivity - btnSmsCollection_Click\n"
						+ ex.getLocalizedMessage(), this, ex, "MoreAppsActivity");
			}
		}
	}

	/**
	 * This screen is already the one shown, so the menu entry only closes the drawer.
	 */
	public void btnMoreApps_Click(View v) {
		try {
			mMenuDrawer.closeMenu();
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - btnMoreApps_Click\n"
					+ e.getLocalizedMessage(), this, e, "MoreAppsActivity");
		}
	}

	public void btnFbShare_Click(View v) {
		try {
			showShareDialog(Constants.Messages.FBSHAREAPP, Constants.Messages.fbmessagepost);
		} catch (Exception e) {
			UtilityManager.LogException("ProfileActivity - btnFbShare_Click\n"
					+ e.getLocalizedMessage(), this, e, "ProfileActivity");
		}
	}

	/**
	 * usermsg is the dialog body, and fbMessage is posted only when Share is pressed; Cancel does
	 * nothing beyond dismissing the dialog.
	 */
	void showShareDialog(String usermsg, final String fbMessage) {
		final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(MoreAppsActivity.this);
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);
		myAlertDialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				FacebookHandler facebook = new FacebookHandler(con, MoreAppsActivity.this);
				facebook.PostMessage(fbMessage);
			}
		});

		myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				return;
			}
		});
		myAlertDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// The context is taken before super.onCreate so the catch block below can log with it
			// even if a later step throws.
			con = getApplication().getApplicationContext();
			super.onCreate(savedInstanceState);
			// attach wraps the activity window, and the screen layout goes into the drawer's
			// content area instead of a normal setContentView call.
			mMenuDrawer = MenuDrawer.attach(this);
			mMenuDrawer.setContentView(R.layout.moreapps);
			// ListActivity looks up its android.R.id.list view in onContentChanged, so this call
			// binds the list inside the drawer-hosted layout before an adapter is set.
			onContentChanged();
			mMenuDrawer.setMenuView(R.layout.activity_drawer_menu);
			mMenuDrawer.setDrawerIndicatorEnabled(true);
			// The listener reads cbMenuDrwaer, which is only assigned a few lines below; this
			// works because state changes only arrive after onCreate returns.
			mMenuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {

				@Override
				public void onDrawerStateChange(int oldState, int newState) {
					if (newState == MenuDrawer.STATE_OPENING) {
						cbMenuDrwaer.setChecked(true);
					}
					if (newState == MenuDrawer.STATE_CLOSING) {
						cbMenuDrwaer.setChecked(false);
					}
				}

				@Override
				public void onDrawerSlide(float openRatio, int offsetPixels) {
				}
			});

			cbMenuDrwaer = (CheckBox) findViewById(R.id.cbMenuDrawer);
			((Button) findViewById(R.id.btnMoreApps)).setBackgroundColor(getResources().getColor(
					R.color.background5_selector));
			prog = new ProgressDialog(this);
			prog.setIndeterminate(true);
			// Must come after prog is constructed, since it sets the dialog's content view and
			// message.
			MakeProgressMessage();
			AsyncLoadList loadList = new AsyncLoadList();
			// execute runs onPreExecute, which shows the dialog, on the UI thread before
			// doInBackground starts.
			loadList.execute((Object[]) null);

		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - onCreate \n" + e.getLocalizedMessage(),
					con, e, "MoreAppsActivity");
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(this, MoreAppsActivity.this);
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - onStart" + e.getLocalizedMessage(), con,
					e, "MoreAppsActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, MoreAppsActivity.this);
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - onStop\n" + e.getLocalizedMessage(),
					con, e, "MoreAppsActivity");
		}
	}

	/**
	 * finish only marks this activity to close, so the MenuActivity start that follows still goes
	 * through.
	 */
	public void btnBack_Click(View v) {
		intent = new Intent(this, MenuActivity.class);
		finish();
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try {
			// The back key is replaced by a jump to MenuActivity; every other key falls through to
			// the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				intent = new Intent(this, MenuActivity.class);

				finish();
				startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - onKeyDown\n" + e.getLocalizedMessage(), con, e, "MoreAppsActivity");
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + data[position].applink));
			startActivity(intent);
		} catch (Exception e) {
			UtilityManager.LogException("MoreAppsActivity - onListItemClick\n"
					+ e.getLocalizedMessage(), con, e, "MoreAppsActivity");
		}

	}

	/**
	 * Fills data in the background and then installs the adapter on the UI thread, with the
	 * progress dialog visible while it works.
	 */
	class AsyncLoadList extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			try {
				super.onPreExecute();
				prog.show();
			} catch (Exception e) {
				UtilityManager.LogException("AsyncLoadList - onPreExecute \n"
						+ e.getLocalizedMessage(), con, e, "MoreAppsActivity");
			}
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			try {
				// Nine static entries, each holding a display name, a drawable resource name and a
				// package id, in that order.
				data = new MoreAppsBO[9];
				data[0] = new MoreAppsBO("Ghost in Cam", "ico_ghostfree", "is.ghostcameraphoto.free");
				data[1] = new MoreAppsBO("Joke for Fun", "ico_jokes", "jokes.fun.collection");
				data[2] = new MoreAppsBO("Ezee SMS Collection", "ico_ezeesms", "com.sms.punch.collection");
				data[3] = new MoreAppsBO("Valentine’s Day Live Wallpaper Free", "ico_vallwall", "is.valentinelivewallpaper.free");
				data[4] = new MoreAppsBO("Valentine’s Wallpaper & Wishes", "ico_vall", "is.valentines.wallpapers.wishes");
				data[5] = new MoreAppsBO("Best Poems and Quotes", "ico_bestpoem", "best.poems.quotes.free");
				data[6] = new MoreAppsBO("Best Quotes & Sayings", "ico_quotes", "best.quotes.sayings.free");
				data[7] = new MoreAppsBO("Wall", "ico_wall", "is.backgrounds.wallpapers");
				data[8] = new MoreAppsBO("Santa Catch", "ico_santa", "is.christmas.santaclaus.games");
			} catch (Exception e) {
				UtilityManager.LogException("AsyncLoadList - DoInBackGround \n"
						+ e.getLocalizedMessage(), con, e, "MoreAppsActivity");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				super.onPostExecute(result);
				adapter = new MoreAppsAdapter();
				setListAdapter(adapter);
				// The dialog is dismissed only if the adapter was set; on failure the early return
				// also skips the notification.
				prog.dismiss();
			} catch (Exception e) {
				UtilityManager.LogException("AsyncLoadList - onPostExecute \n"
						+ e.getLocalizedMessage(), con, e, "MoreAppsActivity");
				return;
			}
			try {
				// Failures while showing the notification are ignored, so they cannot affect the
				// list that is already shown.
				UtilityManager.showNotification(con, MoreAppsActivity.this);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Backed directly by the data array, so it must be constructed only after doInBackground has
	 * filled it.
	 */
	class MoreAppsAdapter extends ArrayAdapter<MoreAppsBO> {

		public MoreAppsAdapter() {
			super(con, R.layout.moreappsrow, data);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				// A recycled row is reused and only a missing one is inflated; the icon and text
				// are rebound every time, so no stale values remain.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.moreappsrow, parent, false);
				}

				ImageView imgview = (ImageView) convertView.findViewById(R.id.imgview_moresapps);
				// The icon is resolved by name at runtime. For example, "ico_jokes" becomes
				// "@drawable/ico_jokes" in this package, and getIdentifier returns 0 if no such
				// drawable exists.
				imgview.setImageResource(getResources().getIdentifier("@drawable/" + data[position].appicon,
						null, getPackageName()));

				TextView txt_appname = (TextView) convertView.findViewById(R.id.txt_moreapps);
				txt_appname.setText(data[position].appname);
			} catch (Exception e) {
				UtilityManager.LogException("MoreAppsAdapter - getView \n" + e.getLocalizedMessage(), con, e,
						"MoreAppsActivity");
			}
			return convertView;
		}
	}

	/**
	 * Reads the first-run flag, which defaults to "1". On the first run it shows the configuring
	 * text and stores "2" with a synchronous commit, so later launches show "Loading...".
	 */
	void MakeProgressMessage() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String firsttime = prefs.getString(Constants.prefrences.FirstTime, "1");
		prog.setContentView(R.layout.dialog_loading);
		TextView tvMessage = (TextView) prog.findViewById(R.id.tvMessage);
		if (firsttime.equals("1")) {
			tvMessage.setText("Configuring for first time...");
			prefs.edit().putString(Constants.prefrences.FirstTime, "2").commit();
		} else
			tvMessage.setText("Loading...");
	}

}
