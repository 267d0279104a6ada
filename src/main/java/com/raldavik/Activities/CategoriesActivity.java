/*
 * Lets the user pick one phone contact from a searchable list and returns its number and name to
 * the calling activity. On create, the activity sets up the search box, the ad banner and a
 * loading dialog, then starts AsyncImportPhoneContacts. That task reads phone rows from the
 * contacts provider on a background thread and fills two shared lists: phonecontacts, which
 * CategoriesAdapter shows, and phonecontactsLoaded, the full copy. onPostExecute builds the
 * adapter only after loading ends; typing in the search box then calls filter, which rebuilds
 * phonecontacts from phonecontactsLoaded. Tapping a row sets that row's number and name as the
 * result and finishes.
 */
package com.raldavik.Activities;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldavik.BusinessObject.ContactBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.util.ArrayList;
import java.util.Locale;

public class CategoriesActivity extends ListActivity {

	DisplayMetrics metrics = new DisplayMetrics();
	Context con;
	ImageButton fbappshare = null;
	Advertise advertise = new Advertise();
	Spinner contacts;
	TextWatcher filterTextWatcher;
	EditText editsearch;
	String contactname = null;
	long Contactid = 0;
	CategoriesAdapter adapter = null;
	String Code = null;
	String Number = null;
	String phoneNumber = null;
	long catid_long;
	boolean check = false;
	 boolean color = true;
	ProgressDialog prog; 
	ImageButton btn_home, btn_twitterappshare;
	/**
	 * phonecontacts is the list the adapter displays and filter rewrites in place;
	 * phonecontactsLoaded keeps every loaded contact so that shortening the search text can bring
	 * rows back.
	 */
	ArrayList<ContactBO> phonecontacts = null,phonecontactsLoaded=null;
	
	RelativeLayout.LayoutParams size;

	@Override
	public void onCreate(Bundle savedInstanceState)  {
		try {
			// The application context is kept for logging and as the adapter's context.
			con = this.getApplication().getApplicationContext();
			super.onCreate(savedInstanceState);
			setContentView(R.layout.categories);
			
			
			// advertisement
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_cat);
			editsearch = (EditText) findViewById(R.id.edt_search);
			editsearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence change, int arg1,
						int arg2, int arg3) {
					
					// Reads the whole field rather than only the changed characters, so each
					// keystroke filters against the complete current text.
					String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
					adapter.filter(text);
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});

			advertise.advertise(layout, this);
			try {
				// A failure to show the interstitial is swallowed so the rest of the setup,
				// including the contact import, still runs.
				advertise.InterstitialAd(this);
			} catch (Exception ex) {

			}

			prog = new ProgressDialog(this);
	        prog.setIndeterminate(true); 
	        // Not cancelable, so the user cannot dismiss it while the import runs; onPostExecute
	        // dismisses it.
	        prog.setCancelable(false); 
	        check = false;
	        // The task's result is ignored; it passes data back only through the activity's
	        // fields.
	        new AsyncImportPhoneContacts().execute((Object) null);
			} catch (Exception e) {
				UtilityManager.LogException("CategoriesActivity - onCreate \n"+ e.getLocalizedMessage(), con, e,"CategoriesActivity");
			}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {
			super.onCreateContextMenu(menu, v, menuInfo);
			menu.setHeaderTitle("Category Options");
			menu.add(0, v.getId(), 0, "Hide");
			menu.add(0, v.getId(), 0, "Delete");
		} catch (Exception e) {
			UtilityManager.LogException(" CategoriesActivity - onCreateContextMenu \n"+ e.getLocalizedMessage(), con, e,"CategoriesActivity");
		}
	}

	@Override
	protected void onPause() {
		if (advertise.getAdView() != null) {
			advertise.getAdView().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			if (advertise.getAdView() != null) {
				advertise.getAdView().resume();
			}
			super.onResume();
		} catch (Exception e) {
			UtilityManager.LogException("AuthorsActivity - onResume \n"+ e.getLocalizedMessage(), con, e,"AuthorsActivity");
		}
	}
	@Override
	protected void onStart() {

		try {

			super.onStart();
			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException("CategoriesActivity - onStart"+ e.getLocalizedMessage(), con, e,"CategoriesActivity");
		}
	}

	@Override
	protected void onStop() {

		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);
		} catch (Exception e) {
			UtilityManager.LogException("CategoriesActivity - onStop\n" + e.getLocalizedMessage(), con, e,"CategoriesActivity");
		}
	}
	@Override
	protected void onDestroy() {
		try {
			if (advertise.getAdView() != null) {
				advertise.getAdView().destroy();
				advertise = null;
			}
			 editsearch.removeTextChangedListener(filterTextWatcher);
			super.onDestroy();
		} catch (Exception e) {
			UtilityManager.LogException("CategoriesActivity - onDestroy \n"+ e.getLocalizedMessage(), con, e,"CategoriesActivity");
		}
	}

	@Override

	public void onListItemClick(ListView parent, View v, int position, long id) {
		try {
			
			TextView number = (TextView) v.findViewById(R.id.txt_catid);
			TextView name = (TextView) v.findViewById(R.id.txt_catname);
			
			Bundle bundle = new Bundle();
			Intent returnintent = new Intent();
			// txt_catid holds the formatted mobile number set in getView, so "number" carries a
			// value such as "+92" followed by ten digits.
			bundle.putString("number",(String) number.getText());
			bundle.putString("name",(String) name.getText());
			returnintent.putExtras(bundle);
			// The caller reads the result code 1 and the "number" and "name" extras.
			setResult(1, returnintent);
			finish();
		} catch (Exception e) {
			UtilityManager.LogException("CategoriesActivity - onListItemClick\n" + e.getLocalizedMessage(), con, e,"CategoriesActivity");
		}
	}

	public void btnBack_Click(View v) {
		finish();
	}
	/**
	 * Keeps only characters for which Character.isDigit is true, so "+1 (555) 010-7788" becomes
	 * "15550107788"; isDigit also accepts non-ASCII digits.
	 */
	public static String removeNonDigits(String s) {
	    int len = s.length();
	    StringBuffer sb = new StringBuffer(len);

	      for (int i = 0; i < len; i++) {
	          char c = s.charAt(i);
	          if (Character.isDigit(c))
	            sb.append(c);
	         }

	    return sb.toString();
	
	
	}
	class AsyncImportPhoneContacts extends AsyncTask<Object, Object, Object> 
	{
		@Override
	    protected void onPreExecute() {
	        try { 
	        	prog.show();
	            prog.setContentView(R.layout.dialog_loading);
	            // The loading layout replaces the dialog's default content, and its tvMessage view
	            // gets the text.
	            TextView txt = (TextView) prog.findViewById(R.id.tvMessage);
	            txt.setText("Loading Phone Contacts....");
	            super.onPreExecute(); 
	        } catch (Exception e) { 
	          
	            UtilityManager.LogException("AsyncImportContacts - onPreExecute \n" + e.getLocalizedMessage(), con, e,"Contacts");
	        }  
	    } 
	
	 	@Override
	    protected Object doInBackground(Object... params) {
	 		Cursor phones = null;
	 		try
	 	 	{
	 		// Sorted by display name, with one row per phone number, so a contact with two numbers
	 		// yields two entries.
	 		phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,null,null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
	 		// Both lists are created fresh for each import and hold the same ContactBO objects.
	 		phonecontacts = new ArrayList<ContactBO>();
	 		phonecontactsLoaded=new ArrayList<ContactBO>();
	 		for(int i=0;i<phones.getCount();i++)
	 		{
	 			if(phones.moveToNext()) 
	 			{
	 				contactname=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
	 				Contactid = phones.getLong(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
	 				phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
	 				phoneNumber = phoneNumber.replace("-", "");
	 				phoneNumber = phoneNumber.replace(" ", "");
	 				phoneNumber=CategoriesActivity.removeNonDigits(phoneNumber);
                    String numbers;
                    // keep the last 10 digits and prefix the country code
                    if(phoneNumber.length()>=10)
                    {
	                    // Example: "0300-1234567" becomes "03001234567" (11 digits); its last ten
	                    // digits are "3001234567", giving "+923001234567".
	                    numbers=phoneNumber.substring(phoneNumber.length()-10);
		 				numbers="+92"+numbers;
                    }
                    else
                    {
                    	// Numbers with fewer than ten digits, such as a five-digit short code, get
                    	// this fixed string instead of a number.
                    	numbers="00000000000000";
                    }
	 				ContactBO contt=new ContactBO();
	 				contt.setContactName(contactname.toString());
	 				contt.setMobileNumber(numbers);
	 				contt.setContactID(Contactid);
	 				phonecontacts.add(contt);
	 				phonecontactsLoaded.add(contt);
	 				
	 				
	 			}
	 		}
	        }
	        catch (Exception e)
	        {
	        	// Any exception ends the loop early; contacts read so far stay in the lists, and
	        	// the finally block still closes the cursor.
	        	UtilityManager.LogException("AsyncImportContacts - doInBackground \n" + e.getLocalizedMessage(), con, e,"Contacts");
			}
			finally
			{
				if (phones != null)
					phones.close();
			}
			return null;
	
	    }
	 	
	 	@Override
	 	protected void onPostExecute(Object result)
	 	{
	 		// The dialog is dismissed before the adapter is built, so it closes even if adapter
	 		// creation fails.
	 		prog.dismiss();
	 		try
	 		{
	 		// Runs on the UI thread after both lists are complete; the adapter wraps phonecontacts
	 		// itself, so filter's in-place edits are what the list shows.
	 		adapter = new CategoriesAdapter();
			setListAdapter(adapter);
	 		}
	 		catch(Exception ex)
	 		{
	 			ex.printStackTrace();
	 		}
	 		super.onPostExecute(result);
	 	}
	
	 	
	}
	
	class CategoriesAdapter extends ArrayAdapter<ContactBO> {


		public CategoriesAdapter() {
			// ArrayAdapter keeps the given list reference rather than copying it, which is why
			// filter must mutate phonecontacts instead of replacing it.
			super(con, R.layout.categoryrow,phonecontacts);
			
		}
		
	
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			try {
				// A recycled row is reused, and a new one is inflated only when none is passed in.
				if (row == null) {
					LayoutInflater inflater = getLayoutInflater();
					row = inflater.inflate(R.layout.categoryrow, parent, false);
				}
				TextView txt_catid = (TextView) row.findViewById(R.id.txt_catid);
				TextView txt_catname = (TextView) row.findViewById(R.id.txt_catname);
				
				// Reads by position from phonecontacts, the same list that backs the adapter, so
				// the row matches the adapter's count after filtering.
				txt_catid.setText(phonecontacts.get(position).getMobileNumber());
				txt_catname.setText(phonecontacts.get(position).getContactName());
				

				
			} catch (Exception e) {
				UtilityManager.LogException("CategoriesAdapter - getView \n" + e.getLocalizedMessage(), con, e,"CategoriesActivity");
			}
			return row;

		}

		/**
		 * Does a case-insensitive prefix match on the contact name: with "al", "Alice" and "alan"
		 * are kept and "Sal" is dropped. Empty text matches every name and restores the full list.
		 */
		public void filter(String charText) {
			ArrayList<ContactBO> arrlist = new ArrayList<ContactBO>();
			charText = charText.toLowerCase(Locale.getDefault());
			arrlist.clear();
			for (ContactBO contact : phonecontactsLoaded) {
			if (contact.getContactName().toLowerCase(Locale.getDefault()).startsWith(charText)) {
			arrlist.add(contact);
			}
			}
			// The list is cleared and refilled rather than reassigned, because the adapter holds
			// this same list object; a new list would leave the adapter showing the old one.
			phonecontacts.clear();
			for(int y=0;y<arrlist.size();y++)
			{
				phonecontacts.add(arrlist.get(y));
			}
			// Tells the ListView to redraw its rows from the rebuilt list.
			notifyDataSetChanged();
			}
	}
}
