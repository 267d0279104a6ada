/*
 * Loads one contact's name, number and email from the launching intent's extras into an edit form,
 * splitting the number into a spinner-selected code and a seven-digit part. The edit button checks
 * the network and the email, then asks for confirmation. Confirming runs AsyncLoadUpdateContacts,
 * which builds a ContactBO from the form plus the number as it was when the screen opened, sends
 * it through BusinessLogic.EditContact, toasts the reply and opens the contacts screen. State
 * passes between onCreate, the click handlers and the task through fields such as OldNumber,
 * Editresponse and prog. The lifecycle methods pause, resume and destroy the ad view and start and
 * stop analytics.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditContactActivity extends Activity implements OnItemSelectedListener, OnClickListener {
	String email = null;
	TextView msg = null;
	BusinessLogic businessLogic = null;
	String name = null;
	String number = null;
	long contactid = 0;
	TextView txt_msgheader = null;
	EditText txt_msg_name = null;
	EditText txt_msg_email = null;
	EditText txt_msg_number = null;
	String Delresponse = null;
	String Editresponse = null;
	String Code = null;
	String Mobileno = null;
	Spinner dropdown;
	String Number;
	/**
	 * Number as it stood when the screen opened, sent with every update next to the edited number.
	 */
	String OldNumber;
	Context con;
	ProgressDialog prog;
	Button btn_delete;
	ImageButton btn_edit;
	ArrayList<String> array;
	ContactBO contact;
	boolean delete;
	long count;
	Dialog dialog;
	Cursor cur;
	private Intent intent = null;
	Advertise advertise = new Advertise();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.editcontact);
			// Application context used for toasts, alerts and exception logging throughout,
			// including from the background task.
			con = this.getApplication().getApplicationContext();
			prog = new ProgressDialog(this);
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_editcontact);
			advertise.advertise(layout, this);
			// A failing interstitial is ignored here so the form setup below still runs.
			try {
				advertise.InterstitialAd(this);
			} catch (Exception e) {

			}
			Bundle bundle = getIntent().getExtras();
			btn_edit = (ImageButton) findViewById(R.id.btn_edit);
			btn_edit.setOnClickListener(this);
			txt_msg_number = (EditText) findViewById(R.id.edt_number);
			txt_msg_name = (EditText) findViewById(R.id.edt_name);
			txt_msg_email = (EditText) findViewById(R.id.edt_email);
			email = bundle.getString("email");
			number = bundle.getString("number");
			name = bundle.getString("name");
			// stored numbers look like "+92" + 3-digit code + 7-digit number
			Code = number.substring(3, 6);
			Number = number.substring(6, 13);
			// Rebuilt from the two parts, so any characters past index 13 of the stored number are
			// dropped from the old number.
			OldNumber = "+92" + Code + Number;
			txt_msg_number.setText(Number);
			txt_msg_name.setText(name);
			txt_msg_email.setText(email);

			dropdown = (Spinner) findViewById(R.id.dropdown);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.codes,
					R.layout.item_spinner);
			adapter.setDropDownViewResource(R.layout.item_spinner_drop);
			dropdown.setAdapter(adapter);
			dropdown.setOnItemSelectedListener(this);
			// Preselects the stored code; getIndex returns 0 when the code is not among the
			// spinner items.
			dropdown.setSelection(getIndex(dropdown, Code));

		} catch (Exception e) {
			UtilityManager.LogException("EditContactActivity - onCreate \n" + e.getLocalizedMessage(), con, e,
					"EditContactActivity");

		}

	}

	/**
	 * Opens the code spinner's list as if the spinner itself were tapped.
	 */
	public void ivOpenDropDownSpinner_Click(View v) {
		dropdown.performClick();
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();

			UtilityManager.AnalyticsStart(this, this);
		} catch (Exception e) {
			UtilityManager.LogException("EditContactActivity - onStart" + e.getLocalizedMessage(), con, e,
					"EditContactActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, this);

		} catch (Exception e) {
			UtilityManager.LogException("EditContactActivity - onStop\n" + e.getLocalizedMessage(), con, e,
					"EditContactActivity");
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

			UtilityManager.LogException("AuthorsActivity - onResume \n" + e.getLocalizedMessage(), con, e,
					"AuthorsActivity");
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (advertise.getAdView() != null) {
				advertise.getAdView().destroy();
				advertise = null;
			}

			super.onDestroy();

		} catch (Exception e) {

			UtilityManager.LogException("EditContactActivity - onDestroy \n" + e.getLocalizedMessage(), con, e,
					"EditContactActivity");
		}
	}

	/**
	 * Returns to the contacts list by starting it explicitly and closing this screen.
	 */
	public void btnBack_Click(View v) {
		Intent intent = new Intent(getApplicationContext(), Contacts.class);
		startActivity(intent);
		finish();
		return;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key does the same as btnBack_Click and returns true to consume the
		// event; if that throws, the key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {

				finish();
				Intent intent = new Intent(getApplicationContext(), Contacts.class);
				startActivity(intent);
				return true;
			} catch (Exception e) {

				UtilityManager.LogException("EditContactActivity - onKeyDown\n" + e.getLocalizedMessage(), con, e,
						"EditContactActivity");

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_edit:
				if (UtilityManager.isNetworkAvailable(con)) {
					// The literal "N/A" is accepted in place of a valid address.
					if ((checkemail(txt_msg_email.getText().toString()) || (txt_msg_email.getText().toString())
							.equals("N/A"))) {
						showEditContactDialog(Constants.Messages.EditContact);
					} else {
						Toast.makeText(con, Constants.Messages.invalidemail, Toast.LENGTH_LONG).show();
					}
				} else {
					UtilityManager.AlertDialog(con, Constants.Messages.INTERNET);
				}
				break;
			}
		} catch (Exception e) {

			UtilityManager.LogException("EditContactActivity - onClick\n" + e.getLocalizedMessage(), con, e,
					"EditContactActivity");
		}

	}

	/**
	 * Scans every item and keeps the last position equal to myString, or 0 when none matches.
	 */
	private int getIndex(Spinner spinner, String myString) {
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(myString)) {
				index = i;
			}
		}
		return index;
	}

	public boolean checkemail(String email) {
		Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher matcher = pattern.matcher(email);

		return matcher.matches();
	}

	void showEditContactDialog(String usermsg) {

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Edit Contact");
		myAlertDialog.setMessage(usermsg);
		// Only "Update" starts the task; "Cancel" just closes the dialog.
		myAlertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				new AsyncLoadUpdateContacts().execute((Object) null);

			}
		});
		myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		myAlertDialog.show();
	}

	/**
	 * Asks before posting fbMessage to Facebook through FacebookHandler; "Cancel" just closes the
	 * dialog.
	 */
	void showShareDialog(String usermsg, final String fbMessage) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Share on Facebook");
		myAlertDialog.setMessage(usermsg);
		myAlertDialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				FacebookHandler facebook = new FacebookHandler(con, EditContactActivity.this);
				facebook.PostMessage(fbMessage);
			}
		});
		myAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		myAlertDialog.show();
	}

	/**
	 * Selection changes are not tracked; the task reads the spinner's current item when it runs.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Each confirmed edit runs a new instance; its result reaches onPostExecute through the
	 * Editresponse field, not through the return value.
	 */
	class AsyncLoadUpdateContacts extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			try {
				prog.show();
				// Replaces the default progress layout with dialog_loading so its tvMessage view
				// can show the text.
				prog.setContentView(R.layout.dialog_loading);
				TextView message = (TextView) prog.findViewById(R.id.tvMessage);
				message.setText("Updating....");

				super.onPreExecute();
			} catch (Exception e) {

				UtilityManager.LogException("AsyncLoadUpdateContacts - onPreExecute\n" + e.getLocalizedMessage(), con,
						e, "EditContactActivity");
			}
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			try {
				businessLogic = new BusinessLogic();
				contact = new ContactBO();
				// Code "300" and digits "1234567" give "+923001234567"; the digits field is used
				// as typed, with no length check.
				Mobileno = "+92" + dropdown.getSelectedItem() + txt_msg_number.getText().toString();
				contact.setContactName(txt_msg_name.getText().toString());
				contact.setMobileNumber(Mobileno);
				contact.setEmail(txt_msg_email.getText().toString());
				contact.setOldNumber(OldNumber);
				// If anything above throws, Editresponse keeps its earlier value, which is null on
				// the first run.
				Editresponse = businessLogic.EditContact(contact, con);
			} catch (Exception e) {
				UtilityManager.LogException("AsyncLoadUpdateContacts - doInBackground\n" + e.getLocalizedMessage(),
						con, e, "EditContactActivity");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {

				prog.dismiss();
				// A null reply means the edit call threw or returned null, so a fixed failure
				// message is shown.
				if (Editresponse != null) {
					Toast.makeText(con, Editresponse, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(con, "Failed to update contact!", Toast.LENGTH_LONG).show();
				}
				// Opens the contacts screen by action name instead of by class; this activity is
				// not finished here.
				startActivity(new Intent("com.raldavik.Activities.CONTACTS"));
				super.onPostExecute(result);
			} catch (Exception e) {

				UtilityManager.LogException("AsyncLoadUpdateContacts - onPostExecute\n" + e.getLocalizedMessage(),
						con, e, "EditContactActivity");
			}
		}

	}
}
