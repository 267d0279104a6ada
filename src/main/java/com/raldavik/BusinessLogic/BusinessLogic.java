/*
 * Wraps each web-service operation in a method that creates a fresh WebServiceCaller, makes one
 * call and drops the caller again. The caller lives in the caller field between initializeService
 * and unInitializeService, which every public method runs around its single call. Methods differ
 * in how they report failure. Some rethrow a new Exception carrying a fixed message from
 * Messages.Utility, some rethrow the original exception, and the rest return null (isPaidUser also
 * prints the stack trace). authenticateUser also records a valid user id in shared preferences and
 * in UserManager.userBO.
 */
package com.raldavik.BusinessLogic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raldavik.BusinessObject.ContactBO;
import com.raldavik.BusinessObject.ExceptionBO;
import com.raldavik.BusinessObject.InboxInfoBO;
import com.raldavik.BusinessObject.NotificationParametersBO;
import com.raldavik.BusinessObject.NotificationsBO;
import com.raldavik.BusinessObject.ProfileInfoBO;
import com.raldavik.BusinessObject.SMSBO;
import com.raldavik.BusinessObject.SentItemsInfoBO;
import com.raldavik.BusinessObject.UserTypeBO;
import com.raldavik.Utilities.Constants;
import com.raldavik.Utilities.Messages;
import com.raldavik.Utilities.UserManager;
import com.raldavik.Utilities.WebServiceCaller;

public class BusinessLogic {
	/**
	 * Null except while a call is in progress; set by initializeService and cleared by
	 * unInitializeService.
	 */
	WebServiceCaller caller = null;
	/*
	 * Description: Authenticates the user and stores the returned user id
	 */
	public long authenticateUser(Context con) throws Exception {

		long response = Constants.authenticateUserResponses.errorId;
		try {

			initializeService();
			response = caller.authenticateUser();
			// The id is stored only when it is none of the three error or invalid sentinel values,
			// so a failed login never overwrites a previously saved user id.
			if(response != Constants.authenticateUserResponses.errorId && response!=Constants.authenticateUserResponses.invalidId && response!=Constants.Webservice_AuthUser.authUserErrorId)
			{
				//set user's info				
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
				// commit() writes synchronously, so the id is persisted before this method
				// returns.
				prefs.edit().putLong(Constants.prefrences.PREF_USERID,response).commit();
				UserManager.userBO.setUserId(response);

			}
		} catch (Exception e) {
			// The caller is released, and the underlying cause is replaced by an exception
			// carrying Messages.Utility.Error.
			unInitializeService();
			throw new Exception(Messages.Utility.Error);
		}
		unInitializeService();
		return response;
	}
	
	/*
	 * Description: checks if user is blocked or not
	 */
	public int isBanned(Context con) throws Exception
	{
		int response = Constants.bannedUserResponses.errorId;
		try 
		{
			initializeService();
			response = caller.isBanned(con);
		} catch (Exception e) {
			unInitializeService();
			throw new Exception(Messages.Utility.Error);
		}
		unInitializeService();
		return response;
	}
	
	/**
	 * Unlike the throwing methods, failure here is swallowed. Callers get null both when the call
	 * fails and when the service itself returns null.
	 */
	public UserTypeBO isPaidUser(Context con) throws Exception {
		UserTypeBO usertype=null;
		try
		{
			initializeService();
			usertype = caller.isPaidUser(con);
			
		} 
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		unInitializeService();
		
		return usertype;
	}

	/*
	 * Description: Forgot password request on the base of user's cell number
	 */
	public String ForgotPassword(String cell) throws Exception {

		String responseMessage;
		try {

			initializeService();
			responseMessage = caller.ForgotPassword(cell);
		} catch (Exception e) {
			unInitializeService();
			throw new Exception(Messages.Utility.ForgotPasswordError);
		}
		unInitializeService();
		return responseMessage;
	}

	/*
	 * Description: Sends an SMS through the web service
	 */
	public String SendSms(SMSBO sendmsg, Context con) throws Exception {

		String responseMessage;
		try {

			initializeService();
			responseMessage = caller.SendSms(sendmsg, con);
		} catch (Exception e) {
			unInitializeService();
			throw new Exception(Messages.Utility.SendSmsError);
		}
		unInitializeService();
		return responseMessage;
	}

	public String AddPhoneContacts(ContactBO[] contact, Context con)
			throws Exception {

		String responseMessage;
		try {

			initializeService();
			responseMessage = caller.AddPhoneContacts(contact, con);
		} catch (Exception e) {
			unInitializeService();
			throw new Exception(Messages.Utility.SendSmsError);
		}
		unInitializeService();
		return responseMessage;
	}
	
	/*
	 * Description: Save user's information..
	 */
	public boolean userInfo(String UUID, String Country, 
			String OSVersion, String ApiLevel, String device, String UserInstallationDate, String mobile)throws Exception {

		// After releasing the caller the original exception is rethrown, so callers see the real
		// cause rather than a fixed message.
		try {

			initializeService();
			boolean ans= caller.userInfo( UUID,  Country,  OSVersion,  ApiLevel,  device, UserInstallationDate, mobile);
			unInitializeService();
			return ans;
		} catch (Exception ex) {
			
			unInitializeService();
			throw ex;
		}
		
	}
	
	
	/*
	 * Description:Resend verification code from server
	 */
	public String ResendVerificationCode(String cell) throws Exception {
		
		String  responseMessage;
		try {

			initializeService();
			responseMessage = caller.ResendVerificationCode( cell);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			throw new Exception(Messages.Utility.VerifyAccount);
		}
		unInitializeService();
		return responseMessage;
	}

	
	/*
	 * Description:Authenticates account verification from server
	 */
	public String VerifyAccount(String cell,String authCode)throws Exception {
		
		String  responseMessage;
		try {

			initializeService();
			responseMessage = caller.VerifyAccount( cell,  authCode);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			throw new Exception(Messages.Utility.VerifyAccount);
		}
		unInitializeService();
		return responseMessage;
	}
	
	/*
	 * Description:Gets user's profile info from server
	 */
	public ProfileInfoBO  getUserProfile(Context con){
		
		// No exception escapes; null means the fetch failed or the service returned nothing.
		ProfileInfoBO profile;
		try {

			initializeService();
			profile = caller.getUserProfile(con);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			profile=null;
		}
		
		return profile;
	}
	
	/*
	 * Description:Send user's profile data to server
	 */
	public String AddUserProfile(ProfileInfoBO profile){
		
		String  profileresponse = null;
		try {

			initializeService();
			profileresponse = caller.AddUserProfile(profile);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			profileresponse=null;
		}
		return profileresponse;
	}
	
	/*
	 * Description:Send updated profile data to server
	 */
	public String UpdateUserProfile(ProfileInfoBO editprofile)
	{
		String  Updateresponse = null;
		try {

			initializeService();
			Updateresponse = caller.UpdateUserProfile(editprofile);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			Updateresponse=null;
		}
		return Updateresponse;
		
	}
	
	/*
	 * Description: Add new contact for the user through the web service
	 */
	public String AddUserContacts(ContactBO contact , Context con){
		
		String Addresponse;
		try {
			
			initializeService();
			Addresponse = caller.AddUserContacts(contact, con);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			Addresponse=null;
		}
		
		return Addresponse;
	}
	
	/**
	 * The list getters share this shape: on failure they return null, which callers cannot tell
	 * apart from a null returned by the service.
	 */
	public ContactBO[] getUserContacts( Context con)
	{
		ContactBO[]  userContacts;
		try {
			
			initializeService();
			userContacts = caller.getUserContacts(con);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			userContacts=null;
		}
		return userContacts;
	}
	
	public SentItemsInfoBO[] getUserSentItems(Context con)
	{
		SentItemsInfoBO[]  sentItems;
		try {
			
			initializeService();
			sentItems = caller.getUserSentItems(con);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			sentItems=null;
		}
		return sentItems;
	}
	
	public InboxInfoBO[] getUserInbox(Context con)
	{
		InboxInfoBO[]  inbox;
		try {
			
			initializeService();
			inbox = caller.getUserInbox(con);
			unInitializeService();
		} catch (Exception e) {
			
			unInitializeService();
			inbox=null;
		}
		return inbox;
	}
	
	public String DeleteMessage(InboxInfoBO inbox)
	{
		// The response starts null and is replaced only by the service result, so a thrown
		// exception yields null.
		String Delresponse=null;
		try {

			initializeService();
			Delresponse = caller.DeleteMessage(inbox);
			unInitializeService();
		} catch (Exception e) {
			unInitializeService();
		}
		return Delresponse;
	
	}
	
	public String DeleteContact(ContactBO contact)
	{
		// A null result here is what ViewContactActivity's delete task turns into its failure
		// toast.
		String Delresponse=null;
		try {

			initializeService();
			Delresponse = caller.DeleteContact(contact);
			unInitializeService();
		} catch (Exception e) {
			unInitializeService();
		}
		return Delresponse;
	
	}
	
	public String EditContact(ContactBO contact,Context con)
	{
		String Editresponse=null;
		try {

			initializeService();
			Editresponse = caller.EditContact(contact, con);
			unInitializeService();
		} catch (Exception e) {
			unInitializeService();
		}
		return Editresponse;
	
	}
	
	/**
	 * A new WebServiceCaller is built for every operation; none is reused between calls.
	 */
	void initializeService() {

		caller = new WebServiceCaller();
	}

	void unInitializeService() {
		// Only drops the reference; nothing on the caller is closed or reset.
		caller = null;
	}
	
	/*
	 * Description : FetchNotifications from Server
	 */
	public NotificationsBO getNotifications(NotificationParametersBO notificationsparams) throws Exception
	{
		// Failures are rethrown unchanged after the caller is released.
		try {
			
			initializeService();
			NotificationsBO notifications=caller.getNotifications(notificationsparams);
			unInitializeService();
			return notifications;
			
		} catch (Exception ex) {
			
			unInitializeService();
			throw ex;
		}
				
	}
	
	// send application exceptions to server for logging
	public boolean syncException(ExceptionBO[] exp) throws Exception
	{
		// Exceptions propagate unchanged, so callers can tell a failed sync from a false result
		// returned by the service.
		try {
			
			initializeService();
			boolean ans = caller.syncExeption(exp);
			unInitializeService();
			return ans;
		} catch (Exception ex) {
			
			unInitializeService();
			throw ex;
		}
		
	}
	
}
