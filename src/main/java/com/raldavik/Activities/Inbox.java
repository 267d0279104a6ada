/*
 * Shows the user's inbox as a list inside a slide-out menu drawer and routes the drawer's buttons
 * to the app's other screens. onCreate attaches the drawer and sets up ads. When a network is
 * available it then starts AsyncLoadInbox, which fetches an InboxInfoBO array through
 * BusinessLogic on a worker thread and installs MessageAdapter over it. The inboxSms array is
 * shared: the task fills it, the adapter draws rows from it, and onListItemClick reads the tapped
 * entry by position to open EditSmsActivity. Most navigation handlers check the network first,
 * then start the target and finish this activity.
 */
package com.raldavik.Activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.InboxInfoBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import net.simonvt.menudrawer.MenuDrawer;

public class Inbox extends ListActivity {

	/**
	 * Drawer created by MenuDrawer.attach in onCreate; every drawer handler below depends on it
	 * being set.
	 */
	private MenuDrawer mMenuDrawer;
	public void menuDrawerClose_Click(View v) {
		try {
			mMenuDrawer.closeMenu();
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - menuDrawerClose_Click\n"+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}
	
	/**
	 * Header checkbox that mirrors the drawer state; the listener set in onCreate checks it while
	 * the drawer opens and clears it while it closes.
	 */
	private CheckBox cbMenuDrwaer;
	/**
	 * Opens the drawer when the header checkbox is tapped; menuDrawerClose_Click is the matching
	 * close action.
	 */
	public void cbMenuDrawer_Click(View v) {
		try {
			mMenuDrawer.openMenu();
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - menuDrawerClose_Click\n"+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}
	public void btnHome_Click(View v) {
		try {

			// con is the application context assigned in onCreate; without a network an alert is
			// shown and the user stays on this screen.
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
				this.finish();
			} else {
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnHome_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	} 
	public void btnContacts_Click(View v) {
		try {

			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, Contacts.class);
				startActivity(intent);
				this.finish();
			} else {
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnContacts_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	} 
	public void btnSendSms_Click(View v) {
		try {

			if (UtilityManager.isNetworkAvailable(con)) {
				Bundle b = new Bundle();
				// Intent to go to send message activity
				intent = new Intent(this, SendSMS.class);
				// Bundle to past value
				b.putBoolean("isreply", false);
				// SendSMS receives isreply and menu both as false, so it is opened for a new
				// message rather than as a reply.
				b.putBoolean("menu", false);
				intent.putExtras(b);
				startActivity(intent);
				this.finish();
			} else {
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnSendSms_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}
	public void btnInbox_Click(View v) {
		try {
			// The inbox is already showing, so this entry only closes the drawer.
			mMenuDrawer.closeMenu();
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnInbox_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}
	
	public void btnSendItems_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, SentItem.class);
				startActivity(intent);
				this.finish();
			} else {
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnSendItems_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}

	public void btnPremimum_Click(View v) {
		try {
			// Opens the premium packages page in a browser through ACTION_VIEW, without a network
			// check.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://textportal.example/premium-packages.aspx"));
			startActivity(intent);
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnPremimum_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}

	public void btnProfile_Click(View v) {
		try {
			if (UtilityManager.isNetworkAvailable(con)) {
				intent = new Intent(this, ProfileActivity.class);
				startActivity(intent);
				this.finish();
			} else {
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnProfile_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}

	public void btnSettings_Click(View v) {
		try {
				// Settings and More Apps navigate without a network check, unlike the other
				// entries.
				intent = new Intent(this, SettingsActivity.class);
				startActivity(intent);
				this.finish();
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnSettings_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}

	public void btnSmsCollection_Click(View v) {
		try {
		    // Throws when the package is not installed
		    getPackageManager().getPackageInfo(Constants.EzeeSMSPackage, PackageManager.GET_META_DATA);
		    // Reached only when the package exists; its launch intent opens that app.
		    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Constants.EzeeSMSPackage);
		    startActivity(LaunchIntent);
		} catch (Exception e1) {
		    
		    try{
		    // Fallback when the package lookup or launch throws: views the URI from Constants
		    // instead.
		    Intent myIntent = new Intent(Intent.ACTION_VIEW);
			myIntent.setData(Uri.parse(Constants.Messages.URI.EzeeSMS));
			this.startActivity(myIntent);
		    }
		    catch(Exception e)
		    {
				UtilityManager.LogException("Inbox - btnSmsCollection_Click\n"
						+ e.getLocalizedMessage(), this, e,"Inbox");
		    }
		}
	}
	

	public void btnMoreApps_Click(View v) {
		try {
				intent = new Intent(this, MoreAppsActivity.class);
				startActivity(intent);
				this.finish();
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnMoreApps_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}

	public void btnFbShare_Click(View v) {
		try {
			// Shows the confirmation dialog with the app-sharing prompt and the post text, both
			// taken from Constants.
			showShareDialog(Constants.Messages.FBSHAREAPP, Constants.Messages.fbmessagepost);
		} catch (Exception e) {
			UtilityManager.LogException("Inbox - btnFbShare_Click\n"
					+ e.getLocalizedMessage(), this, e,"Inbox");
		}
	}
	Intent intent = null;
	BusinessLogic businessLogic = null;
	Boolean refresh = false;
	Context con;
	InboxInfoBO inbox;
	ProgressDialog prog;
	Bundle b = new Bundle();
	Bundle b2 = new Bundle();
	private int number_of_messages = 10;
	Bundle bundle = new Bundle();
	long messageid = 0;
	Advertise advertise = new Advertise();
	/**
	 * Set by AsyncLoadInbox.doInBackground; it stays null if loading failed, and then no adapter
	 * is installed.
	 */
	InboxInfoBO[] inboxSms = null;
	Boolean Delresponse;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		try {
			super.onCreate(icicle);
			
			// attach wraps the activity, so the content layout and the menu layout are set on the
			// drawer instead of with setContentView.
			mMenuDrawer = MenuDrawer.attach(this);
			mMenuDrawer.setContentView(R.layout.inbox);
			// The content was set through the drawer, so onContentChanged is called by hand to let
			// ListActivity find its list view in the inbox layout.
			onContentChanged();
			mMenuDrawer.setMenuView(R.layout.activity_drawer_menu);
			 mMenuDrawer.setDrawerIndicatorEnabled(true);
			  // Keeps the header checkbox in step with the drawer. cbMenuDrwaer is looked up just
			  // after this, which works because the listener fires only once the drawer moves.
			  mMenuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() { @Override public void 
		            onDrawerStateChange(int oldState, int newState) { if(newState == MenuDrawer.STATE_OPENING) { cbMenuDrwaer.setChecked(true); } if(newState == MenuDrawer.STATE_CLOSING) 
		            {  cbMenuDrwaer.setChecked(false); } } @Override public void onDrawerSlide(float openRatio, int offsetPixels) 
		            {
		                }
		            });
			  cbMenuDrwaer = (CheckBox)findViewById(R.id.cbMenuDrawer);
				// Highlights the Inbox entry to mark the current screen.
				Button btn=(Button)findViewById(R.id.btnInbox);
				btn.setBackgroundColor(this.getResources().getColor(R.color.background5_selector));
			  
			
			
			// BusinessLogic must exist before AsyncLoadInbox runs, since doInBackground calls it.
			initializeData();
			con = this.getApplication().getApplicationContext();
			prog = new ProgressDialog(this);
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_inbox);
			this.advertise.advertise(layout, this);
			try {
				this.advertise.InterstitialAd(this);
			} catch (Exception e) {
			}
			getIntent().getExtras();

			// Loading starts only when a network is available; otherwise the list stays empty and
			// an alert is shown.
			if (UtilityManager.isNetworkAvailable(con)) {
				new AsyncLoadInbox().execute();
			} else {
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception ex) {
			UtilityManager.LogException(
					"Inbox - onCreate" + ex.getLocalizedMessage(), con, ex,"Inbox");
			// On a setup failure the BusinessLogic reference is dropped and an error alert is
			// shown.
			unInitializeData();
			UtilityManager.AlertDialog(this,Messages.SentItem.Error);
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException(
					"Inbox - onStart" + e.getLocalizedMessage(), con,
					e,"Inbox");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception e) {
			UtilityManager
					.LogException(
							"Inbox - onStop"
									+ e.getLocalizedMessage(),
							con, e,"Inbox");
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the banner's resources before the activity is torn down.
		if (advertise.getAdView() != null)
			advertise.getAdView().destroy();
		super.onDestroy();
	}

	public void btnBack_Click(View v) {
		// Returns to MenuActivity; finishing first keeps this screen off the back stack.
		intent = new Intent(this, MenuActivity.class);
		this.finish();
		startActivity(intent);
	}

	// /////////////////////////////////////////////////////////////////////////
	// Key events on / hard button tapped
	// /////////////////////////////////////////////////////////////////////////
	/** called when key is pressed */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// Back always goes to MenuActivity and consumes the key; other keys fall through to
			// the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				intent = new Intent(this, MenuActivity.class);
				this.finish();
				startActivity(intent);
				return true;
			}
		} catch (Exception ex) {
			UtilityManager.LogException(
					"Inbox - onCreate" + ex.getLocalizedMessage(),
					con, ex,"Inbox");
		}
		return super.onKeyDown(keyCode, event);
	}

	// /////////////////////////////////////////////////////////////////////////
	// App Methods
	// /////////////////////////////////////////////////////////////////////////
	/**
	 * Initialize data
	 */
	void initializeData() {
		// Create BusinessLogic object
		businessLogic = new BusinessLogic();
	}

	/**
	 * UnInitialize data
	 */
	void unInitializeData() {

		// Destroy objects
		businessLogic = null;

	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// Copies the tapped message's id, text, sender and time into extras for EditSmsActivity.
		// position can index inboxSms directly because the adapter was built over the same array.
		Bundle bundle = new Bundle();
		intent = new Intent(this, EditSmsActivity.class);
		this.finish();
		bundle.putLong("Id", inboxSms[position].getID());
		bundle.putString("message", inboxSms[position].getMessage());
		bundle.putString("name", inboxSms[position].getSenderName());
		bundle.putString("date", inboxSms[position].getMessageTime());
		intent.putExtras(bundle);
		startActivity(intent);

	}


	/**
	 * Raw AsyncTask: the loading dialog is shown on the main thread, the fetch runs on a worker
	 * thread, and the result is bound in onPostExecute.
	 */
	class AsyncLoadInbox extends AsyncTask {
		protected void onPreExecute() {
			try {
				prog.show();
				// setContentView is called after show, so the custom loading layout replaces the
				// default dialog content and its tvMessage view can be found.
				prog.setContentView(R.layout.dialog_loading);
				((TextView) prog.findViewById(R.id.tvMessage))
						.setText("Loading Inbox.....");
				super.onPreExecute();
			} catch (Exception e) {
				UtilityManager.LogException("AsyncLoadInbox - onPreExecute"
						+ e.getLocalizedMessage(), con, e,"Inbox");
			}
		}

		protected Object doInBackground(Object... params) {
			try {
				// Get users inbox
				inboxSms = businessLogic.getUserInbox(con);
			} catch (Exception e) {
				// A failed fetch is only logged; inboxSms keeps its earlier value, which is null
				// on a first load.
				UtilityManager.LogException("AsyncLoadInbox - doInBackground"
						+ e.getLocalizedMessage(), con, e,"Inbox");
			}

			return null;
		}

		protected void onPostExecute(Object result) {

			try {

				// A null array shows a "No Messages" toast, while an empty array still gets an
				// adapter with no rows.
				if (inboxSms != null) {
					setListAdapter(new MessageAdapter());
				} else {
					Toast.makeText(con, "No Messages", Toast.LENGTH_LONG).show();
				}
				// Called in both branches, so the loading dialog closes whether or not messages
				// were found.
				prog.dismiss();
				super.onPostExecute(result);

			} catch (Exception e) {
				UtilityManager.LogException("AsyncLoadInbox - onPostExecute"
						+ e.getLocalizedMessage(), con, e,"Inbox");
			}
		}

	}

	/**
	 * Row adapter over inboxSms using the rowinbox layout; the base ArrayAdapter takes its row
	 * count from that array.
	 */
	class MessageAdapter extends ArrayAdapter<InboxInfoBO> implements
			View.OnClickListener {
		MessageAdapter() {

			super(Inbox.this, R.layout.rowinbox, inboxSms);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			TextView txtviewmsg;
			TextView name;
			// Reuses a recycled row when one is passed in and inflates rowinbox only when it is
			// null.
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.rowinbox, parent, false);
			}

			name = (TextView) row.findViewById(R.id.txtviewname_inbox);
			name.setText((inboxSms[position].getSenderName()));

			ViewHolder hold = new ViewHolder();

			txtviewmsg = (TextView) row.findViewById(R.id.txtviewmsg_inbox);

			// messageid ends up holding the id of the row drawn most recently.
			messageid = inboxSms[position].getID();
			txtviewmsg.setText(inboxSms[position].getMessage());

			hold.position = position;
			return row;

		}

		public void onClick(View v) {
		}

		class ViewHolder {
			public int position;

		}
	}
	
	/**
	 * Refreshes by finishing and restarting the activity with its own intent, so onCreate runs
	 * again and reloads the inbox.
	 */
	public void btnRefresh_Click(View v)
	{
		try {
			 Intent intentrefesh = getIntent();
			 this.finish();
			startActivity(intentrefesh);
		} catch (Exception e) {
			UtilityManager.LogException(
					"Inbox - onClick" + e.getLocalizedMessage(), con, e,"Inbox");
		}
	}
	
	/**
	 * Asks the user to confirm before posting fbMessage. Share hands the message to a
	 * FacebookHandler built with the application context and this activity; Cancel only closes the
	 * dialog.
	 */
	void showShareDialog(String usermsg,final String fbMessage) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        myAlertDialog.setTitle("Share on Facebook"); 
        // Setting Dialog Message
        myAlertDialog.setMessage(usermsg);
      
        // Setting Positive Button
        myAlertDialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface arg0, int arg1) {
                 FacebookHandler facebook = new FacebookHandler(con, Inbox.this);
        		 facebook.PostMessage( fbMessage);
            }  
        }); 
   
        // Setting Negative Button
        myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {   
            }  
        }); 
 
        // Showing Alert Message
        myAlertDialog.show();
	}

	
}
