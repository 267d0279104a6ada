/*
 * Lists the signed-in user's sent messages in a ListActivity wrapped in a side MenuDrawer whose
 * entries navigate to other screens. onCreate attaches the drawer, ads and a BusinessLogic, and
 * when the network is available it runs AsyncLoadSentItems. That task shows a loading dialog and
 * fetches the array into the shared sentitems field in the background. When it finishes, it binds
 * MessageAdapter, shows a toast if nothing came back, or kills the process when UserManager.userBO
 * is null or has id 0 or 1. Tapping a row finishes this screen and opens SentItemDetailsActivity
 * with that item's message, status, number and time. Most drawer handlers check the network first
 * and show Constants.Messages.INTERNET when it is unavailable.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.SentItemsInfoBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.UserManager;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import net.simonvt.menudrawer.MenuDrawer;

public class SentItem extends ListActivity
{
	
	// Menu Drawer Controls
	private CheckBox cbMenuDrwaer;
	
	Context con;
	ProgressDialog prog;
	private String message;
	Intent intent = null;
	Boolean refresh = false;
	Bundle bundle=new Bundle();
	BusinessLogic businessLogic = null;
	/**
	 * Written by the background fetch and read on the UI thread by onPostExecute, MessageAdapter
	 * and onListItemClick. It stays null until a fetch returns data.
	 */
	SentItemsInfoBO[] sentitems = null;
	String number1 = null,PBNumber = null,name = null;
	Advertise advertise = new Advertise();
	
	public void menuDrawerClose_Click(View v)
	{
		try 
		{
			// Closing is also reported to the state listener set in onCreate, which unchecks
			// cbMenuDrwaer.
			mMenuDrawer.closeMenu();
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - menuDrawerClose_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void cbMenuDrawer_Click(View v)
	{
		try 
		{
			mMenuDrawer.openMenu();
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - menuDrawerClose_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
		
	}
	
	// Menu Button Clicks
	
	public void btnHome_Click(View v)
	{
		try 
		{
			// Each drawer handler below starts its screen before finishing this one, so Sent Items
			// is not left on the back stack.
			if (UtilityManager.isNetworkAvailable(con))
			{
				intent = new Intent(this,MenuActivity.class );
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - btnHome_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void btnContacts_Click(View v)
	{
		try 
		{
			if (UtilityManager.isNetworkAvailable(con))
			{
				intent = new Intent(this,Contacts.class);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - btnContacts_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void btnSendSms_Click(View v)
	{
		try 
		{
			if (UtilityManager.isNetworkAvailable(con))
			{
				Bundle bundle=new Bundle();
				intent = new Intent(this,SendSMS.class);
				bundle.putBoolean("isreply",false);
				bundle.putBoolean("menu", false);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - btnSendSms_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void btnInbox_Click(View v)
	{
		try 
		{
			if (UtilityManager.isNetworkAvailable(con))
			{
				intent = new Intent(this,Inbox.class);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - btnInbox_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void btnSendItems_Click(View v)
	{
		try 
		{
			// The user is already on Sent Items, so this entry only closes the drawer.
			mMenuDrawer.closeMenu();
		}
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - btnSendItems_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void btnPremimum_Click(View v)
	{
		try 
		{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://textsite.example/premium-packages.aspx"));
			startActivity(i);
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - btnPremimum_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");	
		}
	}
	
	public void btnProfile_Click(View v)
	{
		try 
		{
			if (UtilityManager.isNetworkAvailable(con))
			{
				intent = new Intent(this,ProfileActivity.class);
				startActivity(intent);
				finish();
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		}
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - btnProfile_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void btnSettings_Click(View v)
	{
		try 
		{
			intent = new Intent(this,SettingsActivity.class);
			startActivity(intent);
			finish();
		}
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - btnSettings_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void btnSmsCollection_Click(View v)
	{
		try 
		{
			PackageManager packageManager = this.getPackageManager();
			// getPackageInfo throws when the package is not installed, which jumps to the catch
			// and opens Constants.Messages.URI.EzeeSMS in a viewer instead of launching the app.
			packageManager.getPackageInfo(Constants.EzeeSMSPackage,  PackageManager.GET_META_DATA);
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(Constants.EzeeSMSPackage);
			startActivity( LaunchIntent );
		} 
		catch (Exception e)
		{
			try
			{
				Intent in = new Intent(Intent.ACTION_VIEW);
				in.setData(Uri.parse(Constants.Messages.URI.EzeeSMS));
				startActivity(in);
			}
			catch(Exception e1)
			{
				UtilityManager.LogException("SentItem - btnSmsCollection_Click\n"+
						e1.getLocalizedMessage(), SentItem.this, e1, "SentItem");
			}
		}
	}
	
	public void btnMoreApps_Click(View v)
	{
		try
		{
			intent = new Intent(this,MoreAppsActivity.class);
			startActivity(intent);
			finish();
		}
		catch(Exception e)
		{
			UtilityManager.LogException("SentItem - btnMoreApps_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	public void btnFbShare_Click(View v)
	{
		try
		{
			showShareDialog(Constants.Messages.FBSHAREAPP,Constants.Messages.fbmessagepost);
		}
		
		catch(Exception e)
		{
			UtilityManager.LogException("SentItem - btnFbShare_Click\n"+
					e.getLocalizedMessage(), SentItem.this, e, "SentItem");
		}
	}
	
	// End of the Button Clicks
	
	private MenuDrawer mMenuDrawer;
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		try 
		{
	        super.onCreate(savedInstanceState);
	        // MenuDrawer.attach wraps the activity, so the content layout is placed through the
	        // drawer rather than Activity.setContentView.
	        mMenuDrawer = MenuDrawer.attach(this);
	        mMenuDrawer.setContentView(R.layout.sentitems);
	        // ListActivity looks up its list view in onContentChanged, and it is called by hand
	        // because the content was placed through the drawer.
	        onContentChanged();
	        mMenuDrawer.setMenuView(R.layout.activity_drawer_menu);
	        mMenuDrawer.setDrawerIndicatorEnabled(true);
			
			//OnDrawerStateChange
			mMenuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() 
			{
				@Override
				public void onDrawerStateChange(int oldState, int newState) 
				{
					// Only the opening and closing states update the checkbox, so it matches the
					// drawer before the slide finishes; other states leave it unchanged.
					if (newState == MenuDrawer.STATE_OPENING) 
						cbMenuDrwaer.setChecked(true);
					
					if (newState == MenuDrawer.STATE_CLOSING) 
						cbMenuDrwaer.setChecked(false);
				}
				
				@Override
				public void onDrawerSlide(float openRatio, int offsetPixels) 
				{
					
				}
			});
			
			cbMenuDrwaer = (CheckBox)findViewById(R.id.cbMenuDrawer);
			
			// Set the Current Activty background color.
			 Button btnContacts= (Button)findViewById(R.id.btnSentItem);
			 // Highlights the Sent Items entry in the drawer menu to mark the current screen.
			 btnContacts.setBackgroundColor(getResources().getColor(R.color.background5_selector));
			 
			con=getApplication().getApplicationContext();
			   
			LinearLayout adViewHolder3 = (LinearLayout) findViewById(R.id.ad_sent);
			advertise.advertise(adViewHolder3, this);
			
			try{advertise.InterstitialAd(this);}catch(Exception e){}
			
			
	        prog = new ProgressDialog(this);
			
			// businessLogic is set before the load starts, and the catch below clears it again
			// with unInitializeData.
			initializeData();
			if (UtilityManager.isNetworkAvailable(con))
			{
				// The cast makes the varargs call pass a one-element array holding null rather
				// than a null array; doInBackground ignores its params either way.
				new AsyncLoadSentItems().execute((Object) null);
			}
			else
			{
				UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
			}
		} 
		catch (Exception e) 
		{
			unInitializeData();
			UtilityManager.LogException("SentItem - onCreate"+
					e.getLocalizedMessage(), con,e,"SentItem");
		}
	}
	
	public void btnBack_Click(View v)
	{
		intent = new Intent(this, MenuActivity.class);
		// The back button returns to MenuActivity and drops this screen.
		finish();
		startActivity(intent);
	}

	@Override
	protected void onStart()
	{
		try 
		{
			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - onStart"+
					e.getLocalizedMessage(), con,e,"SentItem");
		}
	}
	
	@Override
	protected void onStop()
	{
		try 
		{
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("SentItem - onStop\n"+
					e.getLocalizedMessage(), con,e,"SentItem");
		}
	}
	
	@Override
	protected void onPause()
	{
		if (advertise.getAdView() != null ) 
			advertise.getAdView().pause();
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		try 
		{
			if (advertise.getAdView() != null ) 
				advertise.getAdView().resume();
			
			super.onResume();
		} 
		catch (Exception e) 
		{
			UtilityManager.LogException("AuthorsActivity - onResume \n"+
					e.getLocalizedMessage(), con,e,"AuthorsActivity");
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		try 
		{
			// Dismisses the loading dialog if the activity is destroyed while the fetch is still
			// running.
			if (prog != null)
				prog.dismiss();
			if (advertise.getAdView() != null ) 
			{
				advertise.getAdView().destroy();
				advertise = null;
			}
			super.onDestroy();
		} 
		catch(Exception e) 
		{
			UtilityManager.LogException("SentItem - onDestroy \n"+
					e.getLocalizedMessage(), con,e,"SentItem");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		// The back key is consumed and replaced by a jump to MenuActivity. If that throws, the
		// default handling runs instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{

			try 
			{
				intent = new Intent(this, MenuActivity.class);
				finish();
				startActivity(intent);
				return true;
			} 
			catch (Exception e) 
			{
				UtilityManager.LogException("SentItem - onKeyDown"+
						e.getLocalizedMessage(), con,e,"SentItem");
			} 
		}
		
		return super.onKeyDown(keyCode, event);  
	}
	
	@Override
	public void onListItemClick(ListView parent, View v,int position,long id)
	{
		Bundle bundle=new Bundle();
		intent = new Intent(this, SentItemDetailsActivity.class);
		finish();
		// position indexes sentitems directly, the same array MessageAdapter shows, so row n
		// always maps to element n.
		bundle.putString("message", sentitems[position].getMessage());
		bundle.putString("status", sentitems[position].getDeliveryStatus());
		bundle.putString("number", sentitems[position].getDestinationNumber());
		bundle.putString("date", sentitems[position].getMessageTime());
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	void initializeData()
	{
		businessLogic = new BusinessLogic();
	}

	void unInitializeData()
	{
		businessLogic = null;		
	}
	// refresh the current screen
		public void btnRefresh_Click(View v)
		{
			
			try
			{
				// Restarting with this activity's own intent reruns onCreate, which fetches the
				// list again.
				Intent intentrefesh = getIntent();
				finish();
				startActivity(intentrefesh);
				
			}
			catch (Exception e) 
			{
				UtilityManager.LogException("SentItem - btnRefresh_Click"+
						e.getLocalizedMessage(), con,e,"SentItem");
			}
		}
	
	/**
	 * Keeps only the characters for which Character.isDigit is true, in their original order. For
	 * example, "+354 555-1234" becomes "3545551234". An empty string gives an empty string, and a
	 * null text throws.
	 */
	public static String removeNonDigits (String text) 
	{
	  int length = text.length ();
	  StringBuffer buffer = new StringBuffer (length);
	  for (int i = 0; i < length; i++) 
	  {
	    char ch = text.charAt (i);
	    if (Character.isDigit (ch)) buffer.append (ch);
	  }
	  return buffer.toString ();
	}
	/* 
	 * Set the progress message
	 * Get the data from shared prefrences. 
	 * if it is first time then show Configuring on first Time.
	 * otherwise show Loading SentItems. 
	 */
	void MakeProgressMessage()
	{
		SharedPreferences prefs;		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing preference defaults to "1". The first call therefore picks the configuring
		// text and stores "2", and every later call picks the loading text.
		String FirstTime = prefs.getString(Constants.prefrences.FirstTime, "1");
		if(FirstTime.equals("1"))
		{
			message = "Configuring for first time...";
			prefs.edit().putString(Constants.prefrences.FirstTime, "2").commit();				
		} 
		else
		{
			message = "Loading SentItems...";
		}
	}
	
	/**
	 * usermsg is only shown as the dialog body, and fbMessage is what FacebookHandler posts when
	 * Share is pressed. Cancel just dismisses.
	 */
	void showShareDialog(String usermsg, final String fbMessage) 
	{
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);

		myAlertDialog.setPositiveButton("Share",
				new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0,int arg1) 
					{
						FacebookHandler facebook;					
						facebook = new FacebookHandler(con, SentItem.this);
						facebook.PostMessage(fbMessage);
					}
				});

		myAlertDialog.setNegativeButton("Cancel", 
				new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface arg0,int arg1) 
					{

			}
		});
		myAlertDialog.show();
	}
	
	class AsyncLoadSentItems extends AsyncTask<Object, Object, Object> 
	{

		@Override
		protected void onPreExecute() 
		{
			try 
			{
				prog.show();
				// The custom loading layout replaces the dialog content after show, and its
				// tvMessage view is then looked up on the dialog.
				prog.setContentView(R.layout.dialog_loading);
				TextView progTxt = (TextView) prog.findViewById(R.id.tvMessage);				
				progTxt.setText("Loading SentItems...");
				
				super.onPreExecute();
				
			} 
			catch (Exception e) 
			{
				UtilityManager.LogException("SentItem - onPreExecute"+
						e.getLocalizedMessage(), con,e,"SentItem");
			}
		}

		@Override
		protected Object doInBackground(Object... params) 
		{
			try 
			{
				// Users with id 0 or 1 are not fetched, so sentitems stays null and onPostExecute
				// handles them.
				if(UserManager.userBO!=null && UserManager.userBO.getUserId() != 0 && UserManager.userBO.getUserId() != 1)
				{
					businessLogic = new BusinessLogic();
					sentitems=businessLogic.getUserSentItems(con);
				
				}
			} 
			catch (Exception e) 
			{
				UtilityManager.LogException("SentItem - doInBackground"+
						e.getLocalizedMessage(), con,e,"SentItem");
			}
			
			// The result is not used. The data reaches the UI thread through the sentitems field,
			// which onPostExecute reads after this returns.
			return null;
		}
		
		@Override
		protected void onPostExecute(final Object result) 
		{
			try 
			{				
				// The dialog is dismissed first, before any of the branches below, including the
				// ones that end the process.
				prog.dismiss();
				super.onPostExecute(result);
				
				// A missing user, or one with id 0 or 1, kills the whole process instead of
				// showing the list.
				if(UserManager.userBO != null)
				{
					if(UserManager.userBO.getUserId() != 0 && UserManager.userBO.getUserId() != 1)
					{
						// A null array means the fetch returned nothing or threw inside
						// doInBackground, so only a toast is shown.
						if(sentitems!=null)
							setListAdapter(new MessageAdapter());
						else
							Toast.makeText(con, "no sent Items", Toast.LENGTH_LONG).show();						
					}
					else
					{
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(0);
					}
				}
				else
				{
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			} 
			catch (Exception e) 
			{
				UtilityManager.LogException("SentItem - onPostExecute"+
						e.getLocalizedMessage(), con,e,"SentItem");
			}
		}
	}
	/**
	 * Backed by the sentitems array, so the list shows one row per element, in array order.
	 */
	class MessageAdapter extends ArrayAdapter<SentItemsInfoBO>
	{
		MessageAdapter()
		{
			
			super(SentItem.this,R.layout.sentitemrow,sentitems);
		}
		public View getView(int position,View convertView,ViewGroup parent)
		{
			View row=convertView;
			// A recycled convertView is reused. Otherwise a row is inflated against parent for its
			// layout parameters but not attached to it, which the list does itself.
			if(row==null)
				row=getLayoutInflater().inflate(R.layout.sentitemrow,parent,false);
			TextView number=(TextView) row.findViewById(R.id.txtviewnumber);
			// Reads sentitems by position, which matches getItem because the adapter was built on
			// the same array.
			number.setText(sentitems[position].getDestinationNumber());
			
			TextView status=(TextView) row.findViewById(R.id.txtviewstatus);
			status.setText(sentitems[position].getDeliveryStatus());
			
			TextView msg=(TextView) row.findViewById(R.id.txtviewmsg_inbox);
			msg.setText(sentitems[position].getMessage());
			
			return row;

		}
	}

}
