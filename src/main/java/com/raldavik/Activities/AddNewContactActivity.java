/*
 * Lets the user enter a contact's name, number and email and pick a code from a spinner, then
 * saves the contact through the business layer on a background task and reports the result in a
 * toast. onClick checks the network, the email format (or an empty email) and a minimum number
 * length before it starts AsyncLoadSingleMessage. That task builds a ContactBO from the fields and
 * leaves the reply string in the shared Addresponse field for onPostExecute to read.
 * AsyncImportContacts reads the phone's contacts into a spinner and fills the form from the chosen
 * entry. The ad view follows the activity lifecycle, and back navigation reopens the Contacts
 * screen.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.BusinessObject.ContactBO;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.FacebookHandler;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.SpinAdapter;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddNewContactActivity extends Activity implements 
OnItemSelectedListener, 
OnClickListener {
	
	/**
	 * Input fields bound in onCreate; both background tasks read their text.
	 */
	EditText name=null,number=null,email=null;
	/**
	 * Filled by AsyncLoadSingleMessage: mobileno is "+92" followed by the selected code and the
	 * typed number.
	 */
	String mobileno=null; String Code=null, Cell=null;
	ImageButton btn_addcontact; Button btn_importcontact;
	/**
	 * One progress dialog shared by both tasks; each shows it in onPreExecute with its own message
	 * and dismisses it in onPostExecute.
	 */
	ProgressDialog prog;
	Spinner dropdown;
	/**
	 * Addresponse is written by AsyncLoadSingleMessage.doInBackground and read by its
	 * onPostExecute; con is the application context used for toasts and exception logging.
	 */
	String Addresponse; Context con;
	BusinessLogic businesslogic=null;
	ContactBO contact=null;
	Spinner contacts;
	ContactBO []phonecontacts=null;
	/**
	 * Built by AsyncImportContacts; the contacts spinner's listener uses it to map a selected
	 * position back to its ContactBO.
	 */
	private SpinAdapter adapter;
	String contactname=null;
	String phoneNumber=null;
	String importmsg=null;
	private Intent intent = null;
	/**
	 * Created with the activity so the lifecycle methods can reach its ad view; onDestroy sets it
	 * to null after destroying the view.
	 */
	Advertise advertise = new Advertise();
	
	// ----------------------- Activity Event Methods ------------------------ //
	
	/**
	 * This method will be invoked when activity is created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.addnewcontact);		
			con=getApplication().getApplicationContext();
			
			LinearLayout aLayout = (LinearLayout) findViewById(R.id.ad_addnew);		
		    advertise.advertise(aLayout,this);		    
		    // Interstitial failures are swallowed here so the rest of onCreate still binds the
		    // buttons, fields and spinner.
		    try{
		    advertise.InterstitialAd(this);
		    }
		    catch(Exception e){
		    	
		    }
			getIntent().getExtras();
			prog= new ProgressDialog(this);
			btn_addcontact=(ImageButton)findViewById(R.id.btn_add);
			btn_addcontact.setOnClickListener(this);
			
			name=(EditText)findViewById(R.id.edt_name);
			number=(EditText)findViewById(R.id.edt_number);
			email=(EditText)findViewById(R.id.edt_email);
			
			// Holds the codes from R.array.codes; when saving, the selected item becomes the part
			// of the number between "+92" and the typed digits.
			dropdown=(Spinner)findViewById(R.id.dropdown);
			//Populating DropDown Spinner
			ArrayAdapter<CharSequence>adapter=ArrayAdapter.createFromResource(this,
					R.array.codes, R.layout.item_spinner);
			adapter.setDropDownViewResource(R.layout.item_spinner_drop);
			dropdown.setAdapter(adapter);
			dropdown.setOnItemSelectedListener(this);
		}
		catch(Exception e)
		{
			UtilityManager.LogException("AddNewContactActivity - onCreate\n"+e.getLocalizedMessage(), con, e, "AddNewContactActivity");
		}
	}
	
	@Override
	protected void onStart() {
		try{		
			super.onStart();
			// Paired with AnalyticsStop in onStop.
			UtilityManager.AnalyticsStart(this,this);
		}
		catch(Exception e){
			UtilityManager.LogException("AddNewContactActivity - onStart"+e.getLocalizedMessage(), con, e,"AddNewContactActivity");
		}
	}
	
	
	 public void ivOpenDropDownSpinner_Click(View v) {
		 dropdown.performClick();
		 }
	
	@Override
	protected void onStop() {
		try{
		super.onStop();
		  UtilityManager.AnalyticsStop(this,this);				 
		}
		catch(Exception e)
		{
			UtilityManager.LogException("AddNewContactActivity - onStop\n"+e.getLocalizedMessage(), con, e,"AddNewContactActivity");
		}
	}
	
	/**
	 * This method will be invoked when the activity will be destroyed.
	 */
	@Override
	protected void onDestroy() { 			
		try{
			if(advertise.getAdView() != null){
			    advertise.getAdView().destroy();
			    advertise=null;
			  }	
		    super.onDestroy();
		}
		catch(Exception e){
			UtilityManager.LogException("AddNewContactActivity - onDestroy \n"+e.getLocalizedMessage(), con, e, "AddNewContactActivity");
			}
	}
	
	
	/**
	 * This method is used to pause advertise when the user leaves to current activity.
	 */
	@Override
	protected void onPause() {
		if(advertise.getAdView() != null)
		{advertise.getAdView().pause();}		
		super.onPause();
	}
	
	/**
	 * This method resumes the advertise view when the activity comes back to the foreground.
	 */
	@Override
	protected void onResume() {
		try {
			 if(advertise.getAdView() != null)				
			 {advertise.getAdView().resume();}				
			super.onResume();	
		}
		catch(Exception e){
			UtilityManager.LogException("AuthorsActivity - onResume \n"+e.getLocalizedMessage(), con, e, "AuthorsActivity");
		}		
	}
	
	// ------------------------- Event Handers Method Starts ------------------//
	
	/**
	 * This method navigates the user to the contacts activity when back button is pressed.
	 * @param v Object of View class.
	 */

	
	public void btnBack_Click (View v) {
		// Starts Contacts explicitly and finishes, so this screen does not stay on the back stack.
		intent = new Intent(this, Contacts.class);
		startActivity(intent);
		finish();		
	}
	/**
	 * Hardware back button returns the user to the contacts screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    // Only the back key is consumed; if starting Contacts throws, the exception is logged and
	    // the key falls through to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	try{
	    		intent = new Intent(this, Contacts.class);
				startActivity(intent);
				finish();
	    		return true;
	    	}
	    	catch(Exception e)
	    	{
	    		UtilityManager.LogException("AddNewContactActivity - onKeyDown \n"+e.getLocalizedMessage(), con, e, "AddNewContactActivity");
	    	}
	        
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * This method will manage the click event on ImageButtons in the activity.
	 * @param v Object of View class.
	 */

	@Override
	public void onClick(View v) {
		try{
			switch(v.getId()){
			case R.id.btn_add:
				// Checks run in order: network, then an email that either matches checkemail or is
				// empty, then the number length. Only when all pass does the save task start.
				// Example: empty email with "1234567" saves; "123456" shows "Invalid Number".
				if(UtilityManager.isNetworkAvailable(this))
				{if(checkemail(email.getText().toString())||email.getText().toString().equals(""))
					{
							// Counts every character typed, not just digits.
							if(number.getText().toString().length()<7){
								Toast.makeText(con, "Invalid Number", Toast.LENGTH_LONG).show();
							}else{
									new AsyncLoadSingleMessage().execute();				
							}					
					}
				else{
						Toast.makeText(con, Constants.Messages.invalidemail, Toast.LENGTH_LONG).show();
					}
				}
				else{
					
					UtilityManager.AlertDialog(this, Messages.Utility.InternetConnectivity);
				}
				break;
			default:
				break;
			}
		}
		catch(Exception e){
			UtilityManager.LogException("AddNewContactActivity - onClick \n"+e.getLocalizedMessage(), con, e, "AddNewContactActivity");
		}
		}
		
		/**
		 * This method The method for getting the location of the positon of the particular contact with respect to spinner.
		 * @param spinner 
		 * @param String myString
		 * @return intger Value stating the location of item.
		 */
		
		private int getIndex(Spinner spinner, String myString)
		{
		 // Returns the last position whose item equals myString, or 0 when none does, so an
		 // unknown code selects the first entry.
		 int index = 0;

		 for (int i=0;i<spinner.getCount();i++){
		  if (spinner.getItemAtPosition(i).equals(myString)){
		      index = i;
		  }
		 }
		 return index;
		}
		
		/**
		 * This method will extract the digits from the GivenString.
		 * @param text
		 * @return
		 */
	    public static String removeNonDigits(String text) 
	    {
	        // Create a string buffer just big enough; prevents reallocations.
	        // The new length can never be longer than the original.
	        int length = text.length();
	        // Keeps only characters for which Character.isDigit is true, in order. Example: "+92
	        // (300) 123-4567" gives "923001234567".
	        StringBuffer buffer = new StringBuffer(length);
	        for (int i = 0; i < length; i++) 
	        {
	            char ch = text.charAt(i);
	            if (Character.isDigit(ch)) 
	            {
	                // This is a digit, so add it to the new string.
	                buffer.append(ch);
	            }
	        }
	        return(buffer.toString());
	    }
		
	    /**
	     * Shows usermsg in a dialog; Share posts fbMessage through a new FacebookHandler, and
	     * Cancel just closes the dialog. fbMessage is final so the anonymous listener can capture
	     * it.
	     */
	    void showShareDialog(String usermsg,final String fbMessage) {
			
			 AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		     myAlertDialog.setTitle("Share on Facebook");
		     myAlertDialog.setMessage(usermsg);
			 myAlertDialog.setPositiveButton("Share",
				 new DialogInterface.OnClickListener() {
				 @Override
				 public void onClick(DialogInterface dialog, int which) {
				 		
					 FacebookHandler facebook = new FacebookHandler(con,AddNewContactActivity.this);
					 facebook.PostMessage(fbMessage);							  
				  }
				});
			 
			 myAlertDialog.setNegativeButton("Cancel",
			  new DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(DialogInterface dialog, int which) {
				   
			  }
			});
			 myAlertDialog.show();
			}
	    
	    /**
	     * For basic check of email confirmation
	     * @param email
	     * @return 
	     */
	    public boolean checkemail(String email) {
	      	    Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
	    	    Matcher matcher = pattern.matcher(email);
	    	    return matcher.matches();
	    	}
	    

		/**
		 * Left empty; the code spinner's selection is read only when the contact is saved.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
		 long id) {
			
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
		// ----------------------------- Async Task ---------------------------//
		
		
		class AsyncImportContacts extends AsyncTask
		{
		
			@Override
			protected void onPreExecute() {
				try{
				prog.show();
				prog.setContentView(R.layout.dialog_loading);
				TextView txtprog = (TextView)prog.findViewById(R.id.tvMessage);
				txtprog.setText("Displaying Contacts");
					super.onPreExecute();
				}
				catch(Exception e){
					UtilityManager.LogException("AsyncImportContacts-onPreExecute \n"+e.getLocalizedMessage(), con, e, "Contacts");
				}
			}
		
			@Override
			protected Object doInBackground(Object... params) {
				try{
					
				// Queries every phone-number row. The array is sized to the row count and the
				// cursor moves once per row, so each slot gets one contact.
				Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
						null, null, null,null);	
					ContactBO[] phonecontacts=new ContactBO[phones.getCount()];
				
				 for(int i=0; i<phones.getCount(); i++){
					 phones.moveToNext();
					contactname = phones.getString(phones.getColumnIndex(ContactsContract.
							CommonDataKinds.Phone.DISPLAY_NAME));
					phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.
							CommonDataKinds.Phone.NUMBER));	
					phoneNumber=removeNonDigits(phoneNumber);
					// Keeps at most the last 10 digits and prefixes "+92". Example: "0300-1234567"
					// gives the digits "03001234567", keeps "3001234567", and stores
					// "+923001234567".
					String numbers=phoneNumber.substring(Math.max(0, phoneNumber.length() - 10));
					numbers="+92"+numbers;
					phonecontacts[i]=new ContactBO();
					phonecontacts[i].setContactName(contactname.toString());
					phonecontacts[i].setMobileNumber(numbers);
					
					
				}
				phones.close();
				adapter=new SpinAdapter(AddNewContactActivity.this, 					
						R.layout.spinnertext,phonecontacts);
				contacts.setAdapter(adapter); }
				catch(Exception e){
					UtilityManager.LogException("AsyncImportContacts- doInBackground \n"+e.getLocalizedMessage(), con, e, "Contacts");
				}	
				return null;
			}
			
			
			@Override
			protected void onPostExecute(Object result) {
				try
				{
					contacts.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position,
						 long id) {
							ContactBO phonecontacts= adapter.getItem(position);
							name.setText(phonecontacts.getContactName());
							String cellnumber=phonecontacts.getMobileNumber();
							// Splits the stored number by position: characters 3 to 5 are the code
							// after "+92", and characters 6 to 12 are the seven-digit local
							// number. Example: "+923001234567" gives code "300" and number
							// "1234567".
							number.setText(cellnumber.substring(6,13));
							String Code=cellnumber.substring(3,6);
							 dropdown.setSelection(getIndex(dropdown, Code));
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}	
					});
					// Opens the contact list at once, so the user can pick without another tap.
					contacts.performClick();
										
				prog.dismiss();
				 super.onPostExecute(result);
				
				}
				catch(Exception e){
					UtilityManager.LogException("AsyncImportContacts- onPostExecute \n"+e.getLocalizedMessage(), con, e, "Contacts");
				}
			}
			
		}
		
		
		class AsyncLoadSingleMessage extends AsyncTask
		{
			@Override
			protected void onPreExecute() {
				try{
				prog.show();
				prog.setContentView(R.layout.dialog_loading);
				TextView txtprog = (TextView)prog.findViewById(R.id.tvMessage);
				txtprog.setText("Adding Contact....");
					super.onPreExecute();}
				catch(Exception e){
					UtilityManager.LogException("AddNewContactActivity - AsyncLoadSingleMessage-onPreExecute \n"+e.getLocalizedMessage(), con, e, "AddNewContactActivity");
				}
				}
			
			@Override
			protected Object doInBackground(Object... params) {
				try{
					// Example: code "300" with number "1234567" gives "+923001234567".
					Code=dropdown.getSelectedItem().toString();
					Cell=number.getText().toString();
					mobileno="+92"+Code+Cell;
					contact= new ContactBO();			
					contact.setContactName(name.getText().toString());
					contact.setMobileNumber(mobileno);
					// An empty email is replaced with a fixed placeholder address, so the
					// ContactBO always carries some email.
					if(!email.getText().toString().equals(""))
					{
						if(email.getText()!=null)
						{contact.setEmail(email.getText().toString());}
						else
						{contact.setEmail("abc@yahoo.com");}
					}
					else
					{contact.setEmail("abc@yahoo.com");}
				businesslogic= new BusinessLogic();
				// If anything before or during this call throws, Addresponse keeps its earlier
				// value, which is null the first time, and onPostExecute reports failure.
				Addresponse=businesslogic.AddUserContacts(contact, con);}
				catch(Exception e){
					UtilityManager.LogException("AsyncLoadSingleMessage- doInBackground \n"+e.getLocalizedMessage(), con, e, "AddNewContactActivity");
				}
					return null;
			}
				
				
			@Override
			protected void onPostExecute(Object result) {
				try {
					prog.dismiss();
					// There are three outcomes. The duplicate message only shows a toast and keeps
					// the form open. Any other reply shows a toast and opens the contacts screen
					// by its action string. A null reply shows the failure toast.
					if("Contact already exists".equals(Addresponse))
					{ Toast.makeText(con, Addresponse, Toast.LENGTH_LONG).show();
						}
					else if(Addresponse!=null){
						Toast.makeText(con, Addresponse, Toast.LENGTH_LONG).show();
						startActivity(new Intent("com.raldavik.Activities.CONTACTS"));
							}
					else
					{ Toast.makeText(con, "Failed to add contact!", Toast.LENGTH_LONG).show();
							}
					super.onPostExecute(result);
				}
				catch(Exception e){
					UtilityManager.LogException("AsyncLoadSingleMessage-onPostExecute \n"+e.getLocalizedMessage(), con, e, "AddNewContactActivity");
				}
			}
		}


	
}
