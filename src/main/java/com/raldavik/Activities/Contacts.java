/*
 * Shows the device user's contacts in a list under a side drawer menu, with ads and drawer buttons
 * that jump to other screens. onCreate builds the drawer and layout, then AsyncLoadContacts
 * fetches the contacts off the UI thread into the shared contact array, which MessageAdapter
 * renders row by row. Typing in the search box swaps the list for a plain list of names whose
 * start matches the text, recorded in array_sort and array_contacts, and clearing the box brings
 * back the full adapter. onListItemClick and the row send button read these shared arrays to pass
 * a contact's details to the next screen, and most navigation finishes this activity.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ContactBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;

/**
 * OnItemSelectedListener is implemented with empty callbacks; taps on list rows arrive through
 * onListItemClick instead.
 */
public class Contacts extends ListActivity implements AdapterView.OnItemSelectedListener{

	 TextView  btn_addcontact;
	ImageButton btn_sendsms;
	EditText search;
	Intent intent = null;
	Boolean refresh = false;
	Bundle bundle = new Bundle();
	Button buttonRefres = null;
	BusinessLogic businessLogic = null;
	/**
	 * Filled by AsyncLoadContacts and stays null until loading succeeds; MessageAdapter positions
	 * index straight into it.
	 */
	ContactBO[] contact = null;
	Context con;
	ProgressDialog prog;
	TextWatcher filterTextWatcher;
	/**
	 * Details of the last contact matched by the search. When name and Mnumber are both null the
	 * full list is showing, and onListItemClick uses this to pick which array to index.
	 */
	String name = null,Mnumber = null,email = null;
	ListView lv = null;
	/**
	 * Parallel to array_contacts: entry i of each list comes from the same matching contact, so a
	 * position in the filtered list maps to the right contact.
	 */
	private ArrayList<String> array_sort = new ArrayList<String>();
	private ArrayList<ContactBO> array_contacts = new ArrayList<ContactBO>();
	int textlength = 0;
	long contactid = 0;
	Advertise advertise = new Advertise();
	
	
	private MenuDrawer mMenuDrawer;

	private CheckBox cbMenuDrwaer;
	public void menuDrawerClose_Click(View v) {
		try {
			mMenuDrawer.closeMenu();
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - menuDrawerClose_Click\n"
							+ e.getLocalizedMessage(), this, e, "Contacts");
		}
	}
	/**
	 * Opens the drawer; the drawer's state listener then ticks the checkbox.
	 */
	public void cbMenuDrawer_Click(View v)
	{
		try 
		{
		mMenuDrawer.openMenu();
		
		
		} 
		catch (Exception e)
		{
			UtilityManager.LogException(
					"Contacts - menuDrawerClose_Click\n"
							+ e.getLocalizedMessage(), this, e, "Contacts");
		}
	}
	public void btnHome_Click(View v){
		
		try {
			// Most navigation handlers need a network connection and show the internet alert when
			// offline. Settings, More Apps, Premium and the SMS collection button skip this check.
			if(UtilityManager.isNetworkAvailable(con)){
			intent = new Intent(this, MenuActivity.class);
			startActivity(intent);
			finish();
			}else
			{
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnHome_Click\n" + e.getLocalizedMessage(),
					this, e, "Contacts");
		}
		
		
	}
	
	public void btnContacts_Click(View v){
		try {
			
			mMenuDrawer.closeMenu();
			
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnContacts_Click\n" + e.getLocalizedMessage(),
					this, e, "Contacts");
		}
	}
	
	public void btnSendSms_Click(View v){
		
		try {
			if(UtilityManager.isNetworkAvailable(con)){
			// This local bundle shadows the field. It carries isreply false and no code or number
			// extras, unlike the row send button in MessageAdapter.
			Bundle bundle = new Bundle();
			intent = new Intent(this, SendSMS.class);
			bundle.putBoolean("isreply", false);
			bundle.putBoolean("menu", false);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			}else
			{
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnSendSms_Click\n" + e.getLocalizedMessage(),
					this, e, "Contacts");
		}
		
	}
	
	public void btnInbox_Click(View v){
		try {

			if(UtilityManager.isNetworkAvailable(con)){
				Bundle bundleinbox=new Bundle();
				intent = new Intent(this, Inbox.class);
				bundleinbox.putBoolean("delresponse", false);
				intent.putExtras(bundleinbox);
				startActivity(intent);
				finish();
				}else
				{
					UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
				}
			} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnInbox_Click\n" + e.getLocalizedMessage(),
					this, e, "Contacts");
		}
	}
	
	public void btnSendItems_Click(View v){
		
		try {
			
			if(UtilityManager.isNetworkAvailable(con)){
			intent = new Intent(this, SentItem.class);
			startActivity(intent);
			finish();
			}else
			{
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnSendItems_Click\n"
							+ e.getLocalizedMessage(), this, e, "Contacts");
		}
		
	}
	
	public void btnPremimum_Click(View v){
		try {
		
			// Opens the page in whatever app handles VIEW for a web address; if no app can handle
			// it, startActivity throws and the error is logged.
			Intent viewIntent = 
				new Intent("android.intent.action.VIEW", 
						Uri.parse("http://vendor.example/premium-packages.aspx"));
				startActivity(viewIntent);
			
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnPremimum_Click\n"
							+ e.getLocalizedMessage(), this, e, "Contacts");
		
		}
	}
	
	
	public void btnProfile_Click(View v){
		try {
			
			if(UtilityManager.isNetworkAvailable(con)){
			intent = new Intent(this, ProfileActivity.class);
			startActivity(intent);
			finish();
			}else
			{
				UtilityManager.AlertDialog(con,Constants.Messages.INTERNET);
			}
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnProfile_Click\n"
							+ e.getLocalizedMessage(), this, e, "Contacts");
		
		}
	}
	
	public void btnSettings_Click(View v){
		try {
			intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnSettings_Click\n"
							+ e.getLocalizedMessage(), this, e, "Contacts");
		
		}
	}
	
	public void btnSmsCollection_Click(View v){
		try {
			
				// throws if the app is not installed, falling back to the store link
				getPackageManager().getPackageInfo(Constants.EzeeSMSPackage, PackageManager.GET_META_DATA);
				Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Constants.EzeeSMSPackage);
				startActivity(LaunchIntent);
			
			
		} catch (Exception e) {
			// Runs when the app lookup or launch fails and opens the store link instead; it logs
			// only if that also fails.
			try
			{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Constants.Messages.URI.EzeeSMS));
			startActivity(intent);
			}catch(Exception ex)
			{
				UtilityManager.LogException(
						"Contacts - btnSmsCollection_Click\n"
								+ ex.getLocalizedMessage(), this, ex, "Contacts");
			}
		}
	}
	
	public void btnMoreApps_Click(View v){
		try {
			intent = new Intent(this, MoreAppsActivity.class);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnMoreApps_Click\n"
							+ e.getLocalizedMessage(), this, e, "Contacts");
		
		}
	}
	public void btnFbShare_Click(View v) {

		try {
			showShareDialog(Constants.Messages.FBSHAREAPP,Constants.Messages.fbmessagepost);
		} catch (Exception e) {
			UtilityManager.LogException(
					"Contacts - btnFbShare_Click\n"
							+ e.getLocalizedMessage(), this, e, "Contacts");
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		try {
			super.onCreate(savedInstanceState);
			
			// The drawer is attached first and then given the content layout, so the layout sits
			// inside the drawer rather than being set with setContentView.
			mMenuDrawer = MenuDrawer.attach(this);
			
			mMenuDrawer.setContentView(R.layout.contacts);
			// Called by hand because the content was set through the drawer. It lets ListActivity
			// find the android.R.id.list view before setListAdapter is used.
			onContentChanged();
			mMenuDrawer.setMenuView(R.layout.activity_drawer_menu);
			mMenuDrawer.setDrawerIndicatorEnabled(true);
			
			// Keeps the drawer checkbox in step with the drawer: ticked while it opens, cleared
			// while it closes. cbMenuDrwaer is looked up just below, which works because the
			// listener only runs after onCreate.
			mMenuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
					@Override
					public void onDrawerStateChange(int oldState, int newState) {
						if (newState == MenuDrawer.STATE_OPENING) 
						{
							cbMenuDrwaer.setChecked(true);
						}
						if (newState == MenuDrawer.STATE_CLOSING)
						{
							cbMenuDrwaer.setChecked(false);
						}
					}

					@Override
					public void onDrawerSlide(float openRatio, int offsetPixels) {
					}
				});
			cbMenuDrwaer=(CheckBox)findViewById(R.id.cbMenuDrawer);
			
			
			Button btnContacts = (Button)findViewById(R.id.btnContacts);
			// Marks Contacts as the current screen in the drawer menu.
			btnContacts.setBackgroundColor(getResources().getColor(R.color.background5_selector));
			
			initializeData();
			// Must be set before AsyncLoadContacts starts, because doInBackground and the "No
			// Contacts" toast use it.
			con = getApplication().getApplicationContext();
			LinearLayout layout = (LinearLayout)findViewById(R.id.ad_contacts);
			advertise.advertise(layout,this);
			// Interstitial failures are ignored so that they cannot stop the screen from loading.
			try 
			{ 
				advertise.InterstitialAd(this);
			} catch (Exception e) 
			{
			}
			prog = new ProgressDialog(this);
			
			lv = (ListView) findViewById(android.R.id.list);

			search = (EditText) findViewById(R.id.edt_search);

			search.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					try {
						// Typing before the contacts have loaded does nothing.
						if (contact != null) {
							textlength = search.getText().length();
							if (textlength != 0) {
								array_sort.clear();
								array_contacts.clear();
								for (int i = 0; i < contact.length; i++) {
									// Names shorter than the typed text are skipped, because
									// taking a prefix of that length would throw. Matching is a
									// case-insensitive prefix test: typing "jo" keeps "John" and
									// "JOANNA" but not "Bjorn".
									if (textlength <= contact[i]
											.getContactName().length()) {
										if (search
												.getText()
												.toString()
												.equalsIgnoreCase(
														(String) contact[i]
																.getContactName()
																.subSequence(
																		0,
																		textlength))) {
											array_sort.add(contact[i]
													.getContactName());

											// Each match overwrites these fields, so they end up
											// holding the last match. Their being non-null tells
											// onListItemClick that the filtered list is showing.
											name = contact[i].getContactName();
											Mnumber = contact[i]
													.getMobileNumber();
											email = contact[i].getEmail();
											array_contacts.add(contact[i]);

										}
									}

								}
								// The filtered list uses a plain ArrayAdapter of names, so its
								// rows show no number and no send button.
								lv.setAdapter(new ArrayAdapter<String>(
										Contacts.this,
										android.R.layout.simple_list_item_1,
										array_sort));
							} else {
								// Clearing these flags makes list clicks index contact again,
								// matching the restored full adapter.
								name = Mnumber = email = null;
								setListAdapter(new MessageAdapter());
							}

						}
					} 
					catch (Exception e) { }
				}
			});

			
			// Started last, after the list view and search box are ready, so onPostExecute can set
			// the adapter.
			new AsyncLoadContacts().execute();
		} catch (Exception ex) {
			UtilityManager.LogException("Contacts - onCreate \n"
					+ ex.getLocalizedMessage(), con, ex, "Contacts");
			// After a setup failure the business logic object is dropped. If the failure came
			// before the execute call, no loading task was started.
			unInitializeData();
		}
	}
	
	@Override
	protected void onStart() {
	
		try
		{
			super.onStart();
			UtilityManager.AnalyticsStart(this,this);
		}
		catch(Exception e)
		{
			UtilityManager.LogException("Contacts - onStart"+ e.getLocalizedMessage(), con, e, "Contacts");
		}
	}


	@Override
	protected void onStop() {
		try
		{
			super.onStop();
			UtilityManager.AnalyticsStop(this,this);
		}
		catch(Exception e)
		{
			UtilityManager.LogException("Contacts - onStop\n"+ e.getLocalizedMessage(), con, e, "Contacts");
		}
	}


	@Override
	protected void onPause() {
		// Pauses the banner ad along with the activity; the ad is resumed in onResume and
		// destroyed in onDestroy.
		if (advertise.getAdView() != null)
		{
		advertise.getAdView().pause();
		}
		super.onPause();
	}
	@Override
	protected void onResume() 
	{
		try
		{
			if(advertise.getAdView()!=null)
			{
			advertise.getAdView().resume();
			}
			super.onResume();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("AuthorsActivity - onResume \n" + e.getLocalizedMessage(), con, e, "AuthorsActivity");
		}
	}

	@Override
	protected void onDestroy() {
		
		try
		{
			if(advertise.getAdView()!=null)
			{
				advertise.getAdView().destroy();
				advertise = null;
			}
			super.onDestroy();
			}catch(Exception e)
			{
				UtilityManager.LogException("Contacts - onDestroy \n" + e.getLocalizedMessage(), con, e, "Contacts");
			}
	}
	public void btnBack_Click(View v){
		Intent intent = new Intent(
				getApplicationContext(),
				MenuActivity.class);
		startActivity(intent);
		finish();
}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back opens the main menu as a new screen. Returning true stops the default back handling
		// from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {

				finish();
				Intent intent = new Intent(getApplicationContext(),MenuActivity.class);
				startActivity(intent);
				return true;
			} 
			catch (Exception e) 
			{
				UtilityManager.LogException("Contacts - onKeyDown \n" + e.getLocalizedMessage(), con, e, "Contacts");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Copies the clicked contact's name, number and email into the bundle for ViewContactActivity.
	 * This activity is finished before the new one is started.
	 */
	public void onListItemClick(ListView parent, View v, int position, long id) {
		Bundle bundle = new Bundle();
		intent = new Intent(
				this,
				ViewContactActivity.class);

		finish();

		// Both null means the full list is showing, so position indexes contact. Otherwise the
		// filtered list is showing, and position indexes array_contacts, which is parallel to the
		// names shown.
		if (name == null && Mnumber == null) {

			bundle.putString("name", contact[position].getContactName());
			bundle.putString("number", contact[position].getMobileNumber());
			bundle.putString("email", contact[position].getEmail());
		}

		else {
			bundle.putString("name", array_contacts.get(position).getContactName());
			bundle.putString("number", array_contacts.get(position).getMobileNumber());
			bundle.putString("email", array_contacts.get(position).getEmail());
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	void initializeData() {
		businessLogic = new BusinessLogic();
	}
	
	void unInitializeData() {
		businessLogic = null;
	}
	
	/**
	 * Asks for confirmation with usermsg and posts fbMessage through FacebookHandler only when
	 * Share is pressed; Cancel just closes the dialog.
	 */
	void showShareDialog(String usermsg,final String fbMessage) {

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

		myAlertDialog.setTitle("Share on Facebook");

		myAlertDialog.setMessage(usermsg);

		myAlertDialog.setPositiveButton("Share",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {

						FacebookHandler facebook = new FacebookHandler(
								con, Contacts.this);
						facebook.PostMessage(fbMessage);

					}
				});

		myAlertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});

		myAlertDialog.show();

	}
	
	/**
	 * Loads the contacts in the background while a loading dialog is shown.
	 */
	class AsyncLoadContacts extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() 
		{
			try {
				prog.show();
				// The dialog's layout is replaced after show(), and the loading text is then set
				// on its tvMessage view.
				prog.setContentView(R.layout.dialog_loading);
				((TextView) prog.findViewById(R.id.tvMessage))
				.setText("Loading Contacts....");
				super.onPreExecute();
			} catch (Exception e) {
				UtilityManager.LogException("Contacts - onPreExecute \n"
						+ e.getLocalizedMessage(), con, e, "Contacts");
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				
				// Runs on a worker thread and writes the shared contact field, which onPostExecute
				// reads back on the UI thread. A failure leaves contact null, which leads to the
				// "No Contacts" toast.
				contact = businessLogic.getUserContacts(con);
				

			} 
			catch (Exception e) 
			{
				UtilityManager.LogException("Contacts - doInBackground \n"
						+ e.getLocalizedMessage(), con, e, "Contacts");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {

				if (contact != null) {
					setListAdapter(new MessageAdapter());
				} else {
					Toast.makeText(con,"No Contacts", Toast.LENGTH_LONG).show();
				}
				
				// Dismissed whether or not any contacts were found.
				prog.dismiss();
				super.onPostExecute(result);
			} catch (Exception e) {
				UtilityManager.LogException("Contacts - onPostExecute \n"
						+ e.getLocalizedMessage(), con, e, "Contacts");
			}
		}
	}
	
	/**
	 * Adapter for the full list, backed by contact. Each row shows a contact's number and name
	 * plus a send-SMS image, and this adapter handles clicks on that image.
	 */
	class MessageAdapter extends ArrayAdapter<ContactBO> implements
	View.OnClickListener {
		MessageAdapter() {
			// Backed by the same contact array, so the adapter's count equals the number of loaded
			// contacts.
			super(Contacts.this, R.layout.row, contact);
		}	
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewHolder hold;
	
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.row, parent, false);
			}
			// A new holder is made on every call, even for recycled rows. Its only job is to carry
			// the row position to onClick through the image's tag.
			hold = new ViewHolder();
	
			ImageView sendsms = (ImageView) row.findViewById(R.id.btn_sendsms);
			TextView status = (TextView) row.findViewById(R.id.txtviewstatus);
			TextView number = (TextView) row.findViewById(R.id.txt_number);
			
			  // Reads contact by position directly rather than through getItem.
			  number.setText(contact[position].getMobileNumber());
			  status.setText(contact[position].getContactName());
			 
			sendsms.setOnClickListener(this);
			hold.position = position;
			sendsms.setTag(hold);
			// Kept non-focusable so that a tap elsewhere on the row still reaches onListItemClick.
			sendsms.setFocusable(false);
			return row;
		}
	
		@Override
		public void onClick(View v) {
	
			// The tag set in getView gives the position of the row whose image was tapped.
			ViewHolder vv = (ViewHolder) v.getTag();
			
			switch (v.getId()) {
			case R.id.btn_sendsms:
				try {
					String number = contact[vv.position].getMobileNumber();
					// Splits the stored number at fixed positions: characters 3 to 5 become the
					// code and 6 to 12 the number. A 13-character number therefore gives a
					// 3-character code and a 7-character number. A shorter number throws, and the
					// exception is logged without opening any screen.
					String Code = number.substring(3, 6);
					String Number = number.substring(6, 13);
					Bundle bundle = new Bundle();
					intent = new Intent(Contacts.this,SendSMS.class);
					finish();
					bundle.putString("code", Code);
					bundle.putString("number", Number);
					// Sent with isreply true together with code and number, unlike
					// btnSendSms_Click, which sends isreply false without them.
					bundle.putBoolean("isreply", true);
					bundle.putBoolean("menu", false);
					intent.putExtras(bundle);

					startActivity(intent);
				} catch (Exception e) {
					UtilityManager
							.LogException(
									"Contacts - onClick - btn_vote_fav\n"
											+ e.getLocalizedMessage(), con, e, "Contacts");
				}
				break;
	
			}
	
		}
	
	
		class ViewHolder {
			public int position;
		}
	
	}

	/**
	 * Required by the listener interface; both callbacks do nothing.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

		
	}
	public void btnAddNewContact_Click(View v)
	{
	try 
	{
		// Opens the add-contact screen without a network check and finishes this one.
		intent = new Intent(this, AddNewContactActivity.class);
		startActivity(intent);
		finish();
		
	} catch (Exception e) {
		UtilityManager
				.LogException(
						"Contacts - btnAddNewContact_Click \n"
								+ e.getLocalizedMessage(), con, e, "Contacts");
	}
	}

}
