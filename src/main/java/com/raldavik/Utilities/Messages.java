/*
 * Holds the app's user-facing text, grouped into nested static classes by screen or feature, plus
 * three int codes in BannedUser. Every field is public static and not final, so any code can read
 * a message directly without creating an object, and any code can also reassign it while the app
 * runs. Several groups repeat the same missing cell number text under their own names, so each
 * screen can change its wording alone.
 */
package com.raldavik.Utilities;

public class Messages 
{
	// Validation Messages
	
	public static class AuthenticateUser
	{
		public static String missingCell = "Enter your cell number.";
		public static String missingPassword = "Enter your password.";
		public static String invalidMessage = "Invalid account or password.";
		public static String errorMessage = "Error in Authrentication: Please try again";
	}
	
	public static class VerifyAccount
	{
		public static String missingCell = "Enter your cell number.";
		public static String missingCode = "Enter your verification code.";
	}
	
	public static class ForgotPassword
	{
		public static String missingCell = "Enter your cell number.";
	}
	
	public static class ResendVerificationCode
	{
		public static String missingCell = "Enter your cell number.";
	}
	
	public static class Account
	{
		public static String missingMsg = "Enter message.";
		public static String missingReceipient = "Enter receipiet number.";
		public static String mismachedCode = "This Number is not Supported";
	}
	
	public static class Inbox
	{
		public static String Error = "Error in retreiving sms.";
	}
	
	public static class SentItem
	{
		public static String Error = "Error in retreiving sms.";
	}
	
	public static class Utility
	{
		public static String InternetConnectivity = "Your internet is not connected.";
		public static String Success = "Successfully done.";
		public static String AuthenticationError = "Error in authentication.";
		public static String ForgotPasswordError = "Error in resending password.";
		public static String ResendVerification = "Error in resending verification code.";
		public static String SendSmsError = "Error in sending sms.";
		public static String VerifyAccount = "Error in verifying account.";
		public static String Error = "Unexpected Error.";
	}
	
	public static class BannedUser
	{
		/**
		 * The three ids are distinct values (0, 1 and -1), so one int result can be tested against
		 * each of them to choose between the verify, banned and error messages below.
		 */
		public static int bannedId = 0;
		public static int notBannedId = 1;
		public static int errorId = -1;
		public static String verifyMessage = "Verify your account first.";
		public static String bannedMessage = "User is Banned: Contact Admin";
		
		public static String errorMessage = "Error: Please try again";

	}
}
