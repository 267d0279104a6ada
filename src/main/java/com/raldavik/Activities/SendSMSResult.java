/*
 * Shows the outcome of an SMS send, taken from the intent extras "msg", "number" and "username",
 * and routes the user onward from there. onCreate also places a banner ad and tries an
 * interstitial ad. When the result text contains "Limit", it reveals an extra notice and opens a
 * dialog that offers to open a website in the browser. In that case the send-more button opens the
 * same website instead of returning to the compose screen. The back key, btnBack_Click and a
 * normal send-more all finish this screen and restart SendSMS with "isreply" false and "menu"
 * true, while the status button opens SentItem. The banner is paused, resumed and destroyed with
 * the activity lifecycle, and analytics start and stop in onStart and onStop.
 */
package com.raldavik.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldavik.BusinessLogic.BusinessLogic;
import com.raldavik.Utilities.Advertise;
import com.raldavik.Utilities.UtilityManager;

import is.raldavik.freesms.R;

public class SendSMSResult extends Activity implements View.OnClickListener
{
	Button btn,smsstatus;
	Context con;
	ImageView im;
	BusinessLogic businessLogic = null;
	EditText receipietNumber = null,message=null;
	TextView resultmsg=null,resultmsglimit=null,progressmsg=null,ans;
	ProgressDialog prog;
	/**
	 * msg holds the result text shown on screen, and whether it contains "Limit" decides both the
	 * dialog in onCreate and the send-more branch in onClick.
	 */
	String answer = null,Canswer=null,msg=null,Number=null;
	String UserName=null;
	
	boolean runprogress = false;	
	private Intent intent = null;
	Advertise advertise = new Advertise();
	protected void onCreate(Bundle savedInstanceState) 
	{

		try 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sendsmsresult);
			con=getApplication().getApplicationContext();
			
			LinearLayout adViewHolder = (LinearLayout) findViewById(R.id.ad_sendsmsrslt);
			advertise.advertise(adViewHolder, this);
			
			// A failing interstitial is swallowed here, so it cannot abort onCreate before the
			// views and extras below are set up.
			try{advertise.InterstitialAd(this);}catch(Exception e){}
			
			resultmsg=(TextView)findViewById(R.id.txt_result);
			resultmsglimit=(TextView)findViewById(R.id.txt_result_limit);
			// The limit notice starts hidden and is shown only in the "Limit" branch below.
			resultmsglimit.setVisibility(View.GONE);
			btn=(Button) findViewById(R.id.btn_sendmore);
			btn.setOnClickListener(this);
			smsstatus=(Button) findViewById(R.id.btn_chkstatus);
			smsstatus.setOnClickListener(this);
			progressmsg=(TextView)findViewById(R.id.txt_progress);
	        prog = new ProgressDialog(this);
			
	        // If the activity was started without extras, getExtras returns null and the next line
	        // throws; the outer catch then logs it and the screen keeps whatever was already set
	        // up.
	        Bundle bundle = getIntent().getExtras();
	        
			msg = bundle.getString("msg");
			Number = bundle.getString("number");
			UserName=bundle.getString("username");
								
	      
			resultmsg.setText(msg);
			// contains is case-sensitive, so "Daily Limit reached" takes this branch but "limit
			// reached" does not.
			if (msg.contains("Limit")) 
			{
				resultmsglimit.setVisibility(View.VISIBLE);	
				showNLimitDialog(con, this);
			}
						
		}
		catch (Exception e) 
		{
			UtilityManager.LogException("SendSMSResult - onCreate \n"+
					e.getLocalizedMessage(), con,e,"SendSMSResult");
		}
		
	}
	
	
	/**
	 * Builds the dialog from the limitdialog layout. Its positive button opens the website through
	 * an ACTION_VIEW intent started from the given activity, and Cancel only dismisses.
	 */
	public static void showNLimitDialog(final Context con, final Activity activity) 
	{		
		String txt_dialog = "Go to Website";
		
		LayoutInflater li = LayoutInflater.from(activity);
		
		final View view = li.inflate(R.layout.limitdialog, null);
		
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
		myAlertDialog.setIcon(R.drawable.ic_launcher);
		myAlertDialog.setTitle("Daily SMS Sending App Limit Over");

		myAlertDialog.setView(view);
		
		myAlertDialog.setPositiveButton(txt_dialog, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{	
				Intent intent_rate = new Intent(Intent.ACTION_VIEW);
				intent_rate.setData(Uri.parse("http://www.textsite.example"));
				activity.startActivity(intent_rate);
			}
		});
		
		myAlertDialog.setNegativeButton("Cancel", 
				new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{

					}
				});
		
		myAlertDialog.create();
		// Builder.show creates and displays its own dialog, so the instance returned by create
		// above is not the one on screen.
		myAlertDialog.show();
						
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
			UtilityManager.LogException("SendSMSResult - onStart"+
					e.getLocalizedMessage(), con,e,"SendSMSResult");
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
			UtilityManager.LogException("SendSMSResult - onStop\n"+
					e.getLocalizedMessage(), con,e,"SendSMSResult");
		}
	}
	
	@Override
	protected void onPause()
	{
		// Only a banner that exists is paused.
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
			if (advertise.getAdView() != null ) 
			{
				advertise.getAdView().destroy();
				// advertise is cleared only when a banner existed.
				advertise = null;
			}
			super.onDestroy();
		} 
		catch(Exception e) 
		{
			UtilityManager.LogException("SendSMSResult - onDestroy \n"+
					e.getLocalizedMessage(), con,e,"SendSMSResult");
		}
	}

	public void btnBack_Click(View v)
	{
		Bundle bundle=new Bundle();
		intent = new Intent(this, SendSMS.class);
		// finish only marks this activity to close, so starting SendSMS afterwards in the same
		// method still works.
		finish();
		bundle.putBoolean("isreply",false);
		bundle.putBoolean("menu", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		// Returning true consumes the back key, so instead of only closing this screen the user is
		// sent back to SendSMS. If that throws, control falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			try 
			{
				Bundle bundle=new Bundle();
				intent = new Intent(this, SendSMS.class);
				finish();
				bundle.putBoolean("isreply",false);
				bundle.putBoolean("menu", true);
				intent.putExtras(bundle);
				startActivity(intent);
				return true;
			} 
			catch (Exception e) 
			{
				UtilityManager.LogException("SendSMSResult - onKeyDown \n"+
						e.getLocalizedMessage(), con,e,"SendSMSResult");
			} 
		}
		
		return super.onKeyDown(keyCode, event);  
	}
	
	public void onClick(View view) 
	{
		try 
			{
				switch (view.getId()) 
				{
					case R.id.btn_sendmore:
						
						// Once the limit is hit, send-more opens the website and this screen stays
						// open underneath.
						if (msg.contains("Limit")) 
						{
							Intent intent_rate = new Intent(Intent.ACTION_VIEW);
							intent_rate.setData(Uri.parse("http://www.textsite.example"));
							startActivity(intent_rate);
						}
						else{
							
							Bundle bundle=new Bundle();
							intent = new Intent(this, SendSMS.class);
							finish();
							bundle.putBoolean("isreply",false);
							bundle.putBoolean("menu", true);
							intent.putExtras(bundle);
							startActivity(intent);
						}
						
						break;
						
					case R.id.btn_chkstatus:
						// SentItem is started without extras.
						intent = new Intent(this, SentItem.class);
						finish();
						startActivity(intent);
						
						
						break;
								
					default:
						break;
				}
			}
		catch (Exception e) 
		{
			UtilityManager.LogException("SendSMSResult - onClick \n"+
					e.getLocalizedMessage(), con,e,"SendSMSResult");
		}
		
	}
}
