/*
 * Collects a phone number, a dialing prefix picked from a spinner and a verification code, then
 * hands them to VerifyAccountResult. A tap on the verify button checks the network, runs
 * validateData and a minimum length check, and only then starts AsyncLoadSentItems. That task
 * joins the parts into the full cell number, and its onPostExecute closes this screen and starts
 * VerifyAccountResult with "Cell" and "Code" extras. Both the back key and btnBack_Click replace
 * this screen with Login. The lifecycle methods pause, resume and destroy the banner ad.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class VerifyAccountActivity extends Activity implements AdapterView.OnItemSelectedListener,View.OnClickListener {

	private Intent intent = null;
	EditText txt_cell = null;
	EditText txt_code = null;
	BusinessLogic businessLogic = null;
	String msg=null;
	ProgressDialog prog;
	/**
	 * Created when the field is set up, so the lifecycle methods can ask for its ad view.
	 * onDestroy sets it to null only when an ad view existed.
	 */
	Advertise advertise = new  Advertise();
	Spinner dropdown = null;
	Context con;
	EditText receipietNumber = null;
	/**
	 * Holds the spinner prefix for a moment inside doInBackground, then is overwritten with the
	 * typed verification code.
	 */
	String Code=null;
	String Cell;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.verifyaccount);
			con = getApplication().getApplicationContext();
			LinearLayout layout = (LinearLayout)findViewById(R.id.ad_verifyacc);
			this.advertise.advertise(layout,this);
			// A failing interstitial ad is swallowed, so the rest of the screen still gets built.
			try
			{
				this.advertise.InterstitialAd(this);
			}
			catch(Exception ex)
			{
			}
			// Created once here and reused by the task, which shows it in onPreExecute and
			// dismisses it in onPostExecute.
			prog=new ProgressDialog(this);
			this.txt_cell = (EditText)findViewById(R.id.txt_cell_verifyAccount);
			this.txt_code = (EditText) findViewById(R.id.txt_code_verifyAccount);
			ImageButton btn_verify = (ImageButton) findViewById(R.id.btn_verify_verifyAccount);
			btn_verify.setOnClickListener(this);
			// The spinner is filled from R.array.codes. Its selection is read only when the task
			// runs, which is why the selection callbacks below are empty.
			this.dropdown = (Spinner) this.findViewById(R.id.dropdown);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					this, R.array.codes, R.layout.item_spinner);
			adapter.setDropDownViewResource(R.layout.item_spinner_drop);
			dropdown.setAdapter(adapter);
			dropdown.setOnItemSelectedListener(this);
		} catch (Exception e) {
			UtilityManager.LogException("VerifyAccountActivity - onCreate \n" + e.getLocalizedMessage(), con, e, "VerifyAccountActivity");
		}	
	}

	/**
	 * Opens the spinner's list from another view by simulating a tap on the spinner itself.
	 */
	public void ivOpenDropDownSpinner_Click(View vi) {
		this.dropdown.performClick();
	}

	@Override
	protected void onStart() {
		try
		{
			super.onStart();
			UtilityManager.AnalyticsStart(this,this);
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("VerifyAccountActivity - onStart" + ex.getLocalizedMessage(), con, ex, "VerifyAccountActivity");
		}
	}

	@Override
	protected void onStop() {
		try{
			super.onStop();
			UtilityManager.AnalyticsStop(this,this);
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("VerifyAccountActivity - onStop\n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountActivity");	
		}
	}
	@Override
	protected void onPause() {
		if(this.advertise.getAdView() != null){
			this.advertise.getAdView().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try{
			if(this.advertise.getAdView() != null){
				this.advertise.getAdView().resume();
			}
			super.onResume();
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("AuthorsActivity - onResume \n" + ex.getLocalizedMessage(), con, ex, "AuthorsActivity");
		}
	}
	@Override
	protected void onDestroy() {
		try
		{
			if(this.advertise.getAdView() != null){
				this.advertise.getAdView().destroy();
				this.advertise = null;
			}
			super.onDestroy();
		}
		catch(Exception ex)
		{
			UtilityManager.LogException("VerifyAccountActivity - onDestroy \n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountActivity");

		}
	}

	public void btnBack_Click(View v)
	{
		// Starts Login in place of this screen instead of going back through the back stack.
		this.intent = new Intent(this,Login.class);
		this.finish();
		startActivity(this.intent);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like btnBack_Click. If that throws, the error is logged and the key
		// falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try{
				this.intent = new Intent(this,Login.class);
				this.finish();
				startActivity(this.intent);
				this.finish();
				return true;
			}
			catch(Exception ex)
			{
				UtilityManager.LogException("VerifyAccountActivity - onKeyDown \n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountActivity");
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onClick(View arg0) {
		try
		{
			switch(arg0.getId()){
			case R.id.btn_verify_verifyAccount:
				if(UtilityManager.isNetworkAvailable(this)){
					if(validateData()){
						// Runs only after validateData passes. Input such as "12345" (5
						// characters) gets a toast, and the break leaves the switch before the
						// task starts.
						if(txt_cell.getText().toString().length()<7){
							Toast.makeText(con, "Invalid Number", Toast.LENGTH_LONG).show();
							break;
						}

						new AsyncLoadSentItems().execute();
					}
				}else{
					// Without a network, only an alert is shown and no input is checked.
					UtilityManager.AlertDialog(this, Messages.Utility.InternetConnectivity);
				}
				break;
			}   
		}catch (Exception e) {
			UtilityManager.LogException("VerifyAccountActivity - onClick \n" + e.getLocalizedMessage(), con, e, "VerifyAccountActivity");
			UtilityManager.AlertDialog(this, Messages.Utility.Error);
		}
	}

	/**
	 * Builds the full cell number and code, then opens the verification result screen
	 */
	class AsyncLoadSentItems extends AsyncTask<Object, Object, Object>
	{
		@Override
		protected void onPreExecute() {
			try
			{

				prog.show();
				// Swaps the dialog's default content for the custom loading layout, whose
				// tvMessage view then gets the text.
				prog.setContentView(R.layout.dialog_loading);
				TextView tv=(TextView)prog.findViewById(R.id.tvMessage);
				tv.setText("Verifying.....");
				super.onPreExecute();
			}
			catch(Exception ex){
				UtilityManager.LogException("VerifyAccountActivity - onPreExecute \n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountActivity");
			}
		}
		@Override
		protected Object doInBackground(Object... arg0) {
			try {  
				// Builds the number from three parts. For example, prefix "300" and typed
				// "1234567" give Cell "+923001234567". Code is then reassigned to the verification
				// code field's text.
				Code=dropdown.getSelectedItem().toString();
				Cell="+92"+Code+txt_cell.getText();
				Code=txt_code.getText().toString();


			} catch (Exception e) {
				UtilityManager.LogException("VerifyAccountActivity - doInBackground \n" + e.getLocalizedMessage(), con, e, "VerifyAccountActivity");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try
			{
				// Runs on the UI thread after doInBackground. The "Cell" and "Code" keys must
				// match what VerifyAccountResult reads from its extras.
				prog.dismiss();
				Bundle bundle = new Bundle();
				intent= new Intent(VerifyAccountActivity.this,VerifyAccountResult.class);
				finish();
				bundle.putString("Cell", Cell);
				bundle.putString("Code", Code);
				intent.putExtras(bundle);
				startActivity(intent);

				super.onPostExecute(result);
			}
			catch(Exception ex)
			{
				UtilityManager.LogException("VerifyAccountActivity - onPostExecute \n" + ex.getLocalizedMessage(), con, ex, "VerifyAccountActivity");
			}
		}
	}


	void unInitializeData(){
		this.txt_cell = null;
		this.txt_code = null;
		this.businessLogic = null;

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	boolean validateData(){
		boolean flag=false;
		// The cell check comes first, so only one alert shows at a time. A cell field that is
		// empty or exactly "+923" counts as missing. The result is true only when the cell passes
		// and the code field is non-empty.
		if(txt_cell.getText().toString().equals("+923") || txt_cell.getText().toString().equals("")){
			UtilityManager.AlertDialog(this, Messages.VerifyAccount.missingCell);
		}else if(txt_code.getText().toString().equals("")){
			UtilityManager.AlertDialog(this, Messages.VerifyAccount.missingCode);
		}else{
			flag=true;
		}
		return flag;
	}

}
