/*
 * Groups the app's shared static values: package names and the app id, the two web service URLs,
 * the names of stored settings, result codes of web service calls, web service credentials, the
 * kSOAP PropertyInfo types of method parameters, and texts shown to the user. The nested classes
 * only give the values a namespace. Every field is a mutable public static, so an assignment
 * anywhere changes it for the whole process. Several values are copied at class initialisation
 * from com.raldavik.Utilities.Messages, which is a different class from the nested
 * Constants.Messages.
 */
package com.raldavik.Utilities;

import org.ksoap2.serialization.PropertyInfo;

public class Constants 
{
	public static String PackageName = "is.raldavik.freesms";
	/**
	 * Set from PackageName once, so a later assignment to either field does not change the other.
	 */
	public static String packageName = PackageName;
	public static String EzeeSMSPackage = "com.sms.punch.collection";
	public static long APPID = 14;
	// the web services; a system property points the app at another server
	public static String TextServiceUrl = System.getProperty("freesms.textservice", "https://textservice.example/TextService.asmx");
	/**
	 * Both URLs are read once when the class initialises, so the system property must be set
	 * before Constants is first used; otherwise the default is kept.
	 */
	public static String NotifyServiceUrl = System.getProperty("freesms.notifyservice", "https://notifyservice.example/NotifyService.asmx");
	
	/**
	 * Key names under which settings are saved and looked up; renaming one means data saved under
	 * the old name is no longer found.
	 */
	public static class prefrences
	{
		public static String PREF_USERID = "userid";
		public static String PREF_Code = "code";
		public static String PREF_Number = "number";
		public static String PREF_PASSWORD = "password";
		public static String PREF_SavePassword = "savepassword";
		public static String PREF_LCode = "lastcode";
		public static String PREF_LNumber = "lastnumber";
		public static String FirstTime = "firsttime";
		public static String UpdateTime = "updatetime";
		public static String NotifyTime = "notifytime";
		public static String UserLog = "userlog";
		public static String AutoUpdate = "autoupdate";
		public static String Network = "network";
		public static String Inst = "instructions";
	}
	
	/**
	 * Special results of user authentication: 0 for invalid credentials and -1 for an error.
	 */
	public static class authenticateUserResponses
	{
		public static long invalidId = 0;
		public static long errorId = -1;
	}
	
	public static class bannedUserResponses
	{
		/**
		 * Copied from Utilities.Messages.BannedUser when Constants initialises, so the two stay
		 * equal only while neither is reassigned; notVerified is defined only here.
		 */
		public static int banned = com.raldavik.Utilities.Messages.BannedUser.bannedId;
		public static int notBannedId = com.raldavik.Utilities.Messages.BannedUser.notBannedId;
		public static int errorId = com.raldavik.Utilities.Messages.BannedUser.errorId;
		public static int notVerified = 2;
	}
	
	/**
	 * One user and password pair for each of the two services; authUserErrorId, -2, differs from
	 * the 0 and -1 used by authenticateUserResponses.
	 */
	public static class Webservice_AuthUser
	{
		public static String WebserviceUser = "freesms";
		public static String WebservicePassword = "freesms-key";
		public static String EzeeQuotesWebserviceUser = "notify";
		public static String EzeeQuotesWebservicePassword = "notify-key";
		public static long authUserErrorId = -2;
		
		public static class Webservice_AuthUser_Params
		{
			/**
			 * Types given to kSOAP for the user and password values.
			 */
			public static Object WebserviceAuthUserType = PropertyInfo.STRING_CLASS;
			public static Object WebserviceAuthPasswordType = PropertyInfo.STRING_CLASS;
		}
	}
	
	/**
	 * Each nested class stands for the web service method its name refers to and holds one
	 * PropertyInfo type for each of that method's parameters.
	 */
	public static class Webservice_userUtilityMetods
	{
		public static class Method_authenticateUser_Params
		{
			public static Object cell_type = PropertyInfo.STRING_CLASS;
			public static Object password_type = PropertyInfo.STRING_CLASS;
		}
		public static class Method_isPaidUser_Params
		{
			public static Object userid_type = PropertyInfo.LONG_CLASS;
		}
		public static class Method_getUserProfile_Params
		{
			public static Object userid_type = PropertyInfo.LONG_CLASS;
		}
		public static class Method_ForgotPassword_Params
		{
			public static Object cell_type = PropertyInfo.STRING_CLASS;
		}
		public static class Method_ResendVerificationCode_Params
		{
			public static Object cell_type = PropertyInfo.STRING_CLASS;
		}
		public static class Method_Verify_Account_Params
		{
			public static Object cell_type = PropertyInfo.STRING_CLASS;
			public static Object authCode_type = PropertyInfo.STRING_CLASS;
		}
		public static class Method_isBanned_Params
		{
			public static Object userid_type = PropertyInfo.LONG_CLASS;
			public static Object cell_type = PropertyInfo.STRING_CLASS;
		}
		public static class Method_sendSms_Params
		{
			public static Object userid_type = PropertyInfo.LONG_CLASS;
			public static Object cell_type = PropertyInfo.STRING_CLASS;
		}
	}
	
	public static class Webservice_ContactsMethods
	{
		public static class Method_getUserContacts_Params
		{
			public static Object userid_type = PropertyInfo.LONG_CLASS;
		}
	}
	
	public static class Webservice_AddContactsMethods
	{
		public static class Method_AddUserContacts_Params
		{
			public static Object userid_type = PropertyInfo.LONG_CLASS;
		}
	}
	
	public static class Webservice_EditContactMethods
	{
		public static class Method_EditContact_Params
		{
			/**
			 * This user id and getUserInbox's are typed STRING_CLASS, while the other user id
			 * parameters are LONG_CLASS.
			 */
			public static Object UserID_type = PropertyInfo.STRING_CLASS;
		}
	}
	
	public static class Webservice_InboxMethods
	{
		public static class Method_getUserInbox_Params
		{
			public static Object userid_type = PropertyInfo.STRING_CLASS;
		}
	}
	
	public static class Webservice_SentItemMethods
	{
		public static class Method_getUserSentItems_Params
		{
			public static Object userid_type = PropertyInfo.LONG_CLASS;
		}
	}
	
	public static class Messages
	{
		/**
		 * Taken from Utilities.Messages.Utility when Constants initialises; the fully qualified
		 * name is needed because this nested class is also called Messages and would shadow the
		 * other one.
		 */
		public static String INTERNET = com.raldavik.Utilities.Messages.Utility.InternetConnectivity;
		public static String CaptchaError = "Wrong answer. Please solve the new sum.";
		/**
		 * These counter values are strings, so they must be parsed, as with
		 * Integer.parseInt("110"), before use as numbers.
		 */
		public static String freetextcounter = "110";
		public static String premiumtextcounter = "260";
		public static String MenuBack = "Do you want to logout?";
		public static String DiscardSMS = "Your message will be discarded.";
		public static String DeleteSMS = "Do you want to delete it?";
		public static String EditContact = "Do you want to save the changes to this contact?";
		public static String EditProfile = "Do you want to save the changes to your profile?";
		/**
		 * The account screen tests check this text: 05/17/1995 is accepted, while 1990-01-01
		 * brings up this message.
		 */
		public static String InvalidDOB = "Enter date of birth as MM/dd/yyyy.";
		public static String Nullfields = "Please fill in all the fields.";
		public static String invalidemail = "Invalid e-mail address.";
		public static String invalidoldpassword = "Old password is not correct.";
		public static String signupsuccess = "Your account has been created. Verify it with the code sent to your cell.";
		public static String FBLOGINMSG = "Login to share on Facebook";
		public static String FBLOGOUTMSG = "Logged in to Facebook";
		public static String FBLOGOUTNotification = "You are logged out from Facebook.";
		public static String FBSHAREAPP = "Share FreeSMS with your friends on Facebook?";
		public static String fbmessagepost = "I send free SMS to any network in Pakistan with FreeSMS.";
		public static String fbPostSuccess = "Posted on your Facebook wall.";
		public static String fbPostFailed = "Could not post on your Facebook wall.";
		
		public static class URI
		{
			/**
			 * Store links built from the package constants at initialisation; later changes to
			 * EzeeSMSPackage or PackageName do not update them.
			 */
			public static String EzeeSMS = "market://details?id=" + EzeeSMSPackage;
			public static String raldavikApp = "market://details?id=" + PackageName;
		}
		
		public static class Dialog
		{
			public static String WhatsNew = "Send SMS to your phone contacts, and read the replies in your inbox.";
		}
		
		/**
		 * Pieces of the instructions for receiving replies by SMS.
		 */
		public static class recievesmsmethod
		{
			public static String replyidheader = "Reply code of";
			public static String replyid = "Your reply code is";
			public static String example1 = "Hello, how are you?";
			public static String example2 = "I am fine.";
			public static String numbertext3 = "Send";
			public static String numbertext32 = "your message to the FreeSMS number.";
			public static String samplemsg1 = "Example:";
			public static String samplemsg1part2 = "Call me at 5.";
			public static String aboutreplyid = "Your friends reply to you by starting their SMS with your reply code.";
			public static String replymethod = "Method";
			public static String notext1 = "Start the SMS with the reply code,";
			public static String noText2 = "then a space and the message.";
			public static String note = "Note: replies show in your inbox.";
		}
	}
}
