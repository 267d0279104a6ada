/*
 * Shows the policy layout with a back button that only finishes the screen, while the hardware
 * back key opens Contacts instead. The lifecycle methods report start and stop to analytics and
 * pause, resume or destroy the ad view, but only when the Advertise helper returns one.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class PolicyAgreement extends Activity implements View.OnClickListener {
	
	Context con;
	BusinessLogic businesslogic = null;
	Button btn_back; 
	private Intent intent = null;
	ProgressDialog prog;
	/**
	 * Created along with the activity; onDestroy drops this reference after destroying its ad
	 * view.
	 */
	Advertise advertise = new Advertise();
	String  Addresponse;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.policy);
			con = getApplication().getApplicationContext();

			@SuppressWarnings("unused")
			Bundle extras = getIntent().getExtras();
			
			prog = new ProgressDialog(this);
			
			btn_back=(Button)findViewById(R.id.btn_back);
			btn_back.setOnClickListener(this);

		} catch (Exception e) {
			UtilityManager.LogException(
					"AddNewContactActivity - onCreate\n" + e.getLocalizedMessage(), con, e, "AddNewContactActivity");
		}

	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			UtilityManager.AnalyticsStart(this, PolicyAgreement.this);
		} catch (Exception e) {
			UtilityManager.LogException("AddNewContactActivity - onStart" + e.getLocalizedMessage(), con, e, "AddNewContactActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			UtilityManager.AnalyticsStop(this, PolicyAgreement.this);
		} catch (Exception e) {
			UtilityManager.LogException("AddNewContactActivity - onStop\n" + e.getLocalizedMessage(), con, e, "AddNewContactActivity");
		}
	}
	
	@Override
	protected void onPause() {
		// The ad view is paused before super.onPause, and only when the helper has one.
		if(advertise.getAdView()!=null)
		advertise.getAdView().pause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		try {
		if(advertise.getAdView()!=null)	
			advertise.getAdView().resume();
		super.onResume();
		} catch (Exception e) {
			UtilityManager.LogException("AuthorsActivity - onResume \n" + e.getLocalizedMessage(), con, e, "AuthorsActivity");
		}
	}
	
    @Override
    protected void onDestroy() {
    	try {
    		// The ad view is destroyed and the helper reference cleared only when a view exists;
    		// otherwise the helper is kept and super.onDestroy still runs.
    		if(advertise.getAdView()!=null)
    		{
    		advertise.getAdView().destroy();
    		advertise=null;
    		}
    			super.onDestroy();
		} catch (Exception e) {
			UtilityManager.LogException("AddNewContactActivity - onDestroy \n" + e.getLocalizedMessage(), con, e, "AddNewContactActivity");
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		try {
			// The back key opens Contacts and finishes this screen, rather than returning to
			// whatever screen lies underneath.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				intent = new Intent(this, Contacts.class);
				finish();
				startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			UtilityManager.LogException("AddNewContactActivity - onKeyDown \n" + e.getLocalizedMessage(), con, e, "AddNewContactActivity");
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	public void onClick(View v)  
	{ 
		 try { 
			 switch (v.getId()) { 
			// The on-screen back button only finishes, which returns to the previous activity on
			// the back stack, unlike the hardware back key.
			case R.id.btn_back:
				finish();
				break;
	            
	          
			 } 
       	
		 } catch (Exception e) { 
	            UtilityManager.LogException("AddNewContactActivity - onClick \n" + e.getLocalizedMessage(), con, e, "AddNewContactActivity"); 
	     } 
			
	} 
}
