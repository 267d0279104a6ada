/*
 * Wraps a SOAP text-messaging web service (and a separate notification service) behind blocking
 * Java methods built on ksoap2. Nearly every public method follows the same path: intializeService
 * builds a fresh request, envelope and transport in the shared fields, addAuthenticationProperties
 * (and often addUserAuthenticationProperties) appends credentials, the method adds its own
 * parameters, calls the transport, reads the reply from the envelope, and unIntializeService nulls
 * the fields. Because every call reuses the same instance fields, calls on one instance must run
 * one after another. Failures are usually rethrown wrapped in a new Exception, and an empty reply
 * yields null or a preset default.
 */
package com.raldavik.Utilities;

import android.app.Activity;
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * Each public method maps to one remote operation whose name is given both to intializeService
 * and, after the namespace, as the SOAPAction string.
 */
public class WebServiceCaller {

	Activity activity;
	/**
	 * Per-call scratch state: Request is the operation element being filled, property is a
	 * PropertyInfo rebuilt for each parameter, and response and prem hold the parsed reply and the
	 * primitive last read from it.
	 */
	SoapObject Request = null;
	PropertyInfo property = null;
	SoapSerializationEnvelope envelope = null;
	AndroidHttpTransport androidHttpTransport = null;
	SoapObject response = null;
	SoapPrimitive prem = null;
	/**
	 * Refreshed from the default SharedPreferences by most methods just before it is sent; it is 0
	 * when the preference has never been stored.
	 */
	long UserID=0;
	
	/**
	 * Must run before any property is added, because the helpers and callers write into the
	 * Request it creates; the operation name here must match the suffix of the SOAPAction passed
	 * to call.
	 */
	void intializeService(String Method)
	{
		try{
		// The request element takes the operation's name in the service namespace, so
		// "authenticateUser" yields an authenticateUser element carrying the parameters added
		// later.
		Request = new SoapObject("http://textservice.example/webservices/", Method);
		envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		androidHttpTransport = new AndroidHttpTransport(Constants.TextServiceUrl);
		// Makes ksoap2 serialize parameters in the .NET style that the service expects.
		envelope.dotNet = true;
		}catch(Exception ex)
		{
		
			// A failure here is only printed; the fields keep whatever they held before, and the
			// caller's next use of them surfaces the problem.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Drops every per-call reference so the next operation starts from a fresh request rather than
	 * appending to a stale one.
	 */
	void unIntializeService()
	{
		try{
		
		Request = null;
		property = null;
		envelope = null;
		androidHttpTransport = null;
		response = null;
		prem=null;
		}
		catch(Exception Ex)
		{
			
		}
		
	}
	
	
	/**
	 * Sends the service credentials plus the user's cell number and password from
	 * UserManager.userBO, and returns the numeric id the server replies with. When the reply body
	 * holds no properties it returns Constants.authenticateUserResponses.errorId.
	 */
	public long authenticateUser () throws Exception{
	try{
		  intializeService("authenticateUser");
		  addAuthenticationProperties();
		  property=new PropertyInfo();
		  property.setName("cell");
		  property.setValue(UserManager.userBO.getUserCellNumber());
		  property.setType(Constants.Webservice_userUtilityMetods.Method_authenticateUser_Params.cell_type);
		  Request.addProperty(property);
		  property=new PropertyInfo();
		  property.setName("password");
		  property.setValue(UserManager.userBO.getUserPassword());
		  property.setType(Constants.Webservice_userUtilityMetods.Method_authenticateUser_Params.password_type);
		  Request.addProperty(property);
		  envelope.setOutputSoapObject(Request);
		  // Blocks until the HTTP exchange completes, then leaves the parsed reply in the
		  // envelope.
		  androidHttpTransport.call("http://textservice.example/webservices/authenticateUser", envelope);
		  long userReponseID = Constants.authenticateUserResponses.errorId;
		  // bodyIn is the operation's response element; its first property is the result value.
		  response=(SoapObject)envelope.bodyIn;
		  if(response.getPropertyCount()>0)
		  { 
			  prem=(SoapPrimitive)response.getProperty(0);
			  // The reply text is parsed as a long, so "42" gives 42; non-numeric text throws
			  // NumberFormatException, which the catch below wraps.
			  userReponseID=Long.parseLong(prem.toString());
		  }
		  unIntializeService();
		  return userReponseID;
		  }catch(Exception ex)
		  { 
			unIntializeService();
			  // The original exception becomes the cause, so callers must unwrap it to see the
			  // SOAP or parsing error.
			  throw new Exception(ex);
		  }
		}
	
	
	// Notifications come from a separate web service with its own credentials.
	public NotificationsBO getNotifications(NotificationParametersBO notificationparams) throws Exception{ 
		// Stays null unless the reply holds at least one notification element.
		NotificationsBO notification = null;
		try{
			  // Unlike the other operations, this one targets the notification service's own
			  // namespace and URL, so it builds the request inline instead of through
			  // intializeService.
			  Request = new SoapObject("http://notifyservice.example/webservices/", "getNotifications");
			  envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
			  androidHttpTransport = new AndroidHttpTransport(Constants.NotifyServiceUrl);
			  envelope.dotNet = true;
			  
			try { 
				property=new PropertyInfo();
				property.setName("authUser");
				// Uses the notification service's own credential constants rather than the ones
				// added by addAuthenticationProperties.
				property.setValue(Constants.Webservice_AuthUser.EzeeQuotesWebserviceUser);
				property.setType(Constants.Webservice_AuthUser.Webservice_AuthUser_Params.WebserviceAuthUserType);
				Request.addProperty(property);
				property=new PropertyInfo();
				property.setName("authPassword");
				property.setValue(Constants.Webservice_AuthUser.EzeeQuotesWebservicePassword);
				property.setType(Constants.Webservice_AuthUser.Webservice_AuthUser_Params.WebserviceAuthPasswordType);
				Request.addProperty(property);
			}catch(Exception ex) 
			{ 
				// Rethrown unwrapped; the outer catch performs the cleanup.
				throw ex; 
			} 
			  try{ 
				property=new PropertyInfo(); 
				property.setName("notificationparams"); 
				property.setValue(notificationparams);  
				property.setType(notificationparams.getClass()); 
				Request.addProperty(property); 
				envelope.setOutputSoapObject(Request); 
				// Binds the XML type NotificationParametersBO in this namespace to the argument's
				// runtime class, so the envelope writes the parameter object under that type name.
				envelope.addMapping("http://notifyservice.example/webservices/", "NotificationParametersBO", notificationparams.getClass());   
				androidHttpTransport.call("http://notifyservice.example/webservices/getNotifications", envelope);
				// getResponse returns the first child of the body, here the list whose children
				// are individual notification elements.
				response=(SoapObject)envelope.getResponse();
				if(response!=null)
	  			{
					if(response.getPropertyCount()>0) 
					{ 
						notification = new NotificationsBO();
						// Every iteration writes into the same NotificationsBO, so with three
						// elements the returned object carries the third element's fields.
						for(int i=0;i<response.getPropertyCount();i++)
						{
							SoapObject soapObj=(SoapObject)response.getProperty(i);
							// Each element is read by child name; NotificationId must be numeric
							// because it is parsed as a long.
							prem=(SoapPrimitive)soapObj.getProperty("NotificationId");
							notification.setnotificationId(Long.parseLong(prem.toString())); 
							prem=(SoapPrimitive)soapObj.getProperty("Notification");
							notification.setnotification(prem.toString());
							prem=(SoapPrimitive)soapObj.getProperty("Link");
							notification.setlink(prem.toString());
							prem=(SoapPrimitive)soapObj.getProperty("IconLink");
							notification.seticonlink(prem.toString());
							// A notification whose text is exactly "." is flagged inactive; any
							// other text, including an empty one, is active.
							if(notification.getnotification().equals("."))
							{
								notification.setInactive(true);
							}
							else
							{
								notification.setInactive(false);
							}
						} 
						unIntializeService();
						return notification; 
					} 
	  			}
				else
				{
					unIntializeService();
				}
				// Reached when the reply is null or has no elements, so the result is null in both
				// cases.
				return notification; 
			}catch(Exception ex) 
			{ 
				throw ex; 
			} 
		}catch(Exception ex) 
		{ 
			unIntializeService(); 
			throw ex; 
		} 
		}
	
	
	
	/**
	 * Sends service credentials, the user's cell and password, and the stored user id, then
	 * returns a UserTypeBO holding the IsPaid and IsBanned flags, or null when the reply is empty.
	 */
	public UserTypeBO isPaidUser (Context con) throws Exception{
		try{
			  intializeService("isPaidUser");
			  addAuthenticationProperties();
			  addUserAuthenticationProperties(); 
			  UserTypeBO usertype=null;
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  // Reads the id from the default preferences; a missing preference sends 0.
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(UserID);
			  property.setType(Constants.Webservice_userUtilityMetods.Method_isPaidUser_Params.userid_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/isPaidUser", envelope);
			  
			  // getResponse yields the result element itself, whose named children are the flags
			  // read below.
			  response=(SoapObject)envelope.getResponse();
			  if(response.getPropertyCount()>0)
			  {
				  usertype= new UserTypeBO();
				  prem=(SoapPrimitive)response.getProperty("IsPaid");
				  // Both flags arrive as text and are parsed as longs, so a reply of "1" becomes
				  // 1.
				  usertype.setIsPaid(Long.parseLong(prem.toString()));
				  prem=(SoapPrimitive)response.getProperty("IsBanned");
				  usertype.setIsBanned(Long.parseLong(prem.toString()));
				  unIntializeService();
			  }
			  
				
			  return usertype;
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	
	/**
	 * Fetches the stored user's profile and copies each named field of the reply into a new
	 * ProfileInfoBO, or returns null when the reply has no fields.
	 */
	public ProfileInfoBO getUserProfile (Context con) throws Exception{
		try{
			  intializeService("getUserProfile");
			  addAuthenticationProperties();
			  addUserAuthenticationProperties(); 
			  ProfileInfoBO bo=null;
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(UserID);
			  property.setType(Constants.Webservice_userUtilityMetods.Method_getUserProfile_Params.userid_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/getUserProfile", envelope);
			  
			  // The result element's named children are read one by one; only UserId, IsPaid and
			  // IsBanned are parsed as numbers, the rest are kept as text.
			  response=(SoapObject)envelope.getResponse();
			  if(response.getPropertyCount()>0)
			  {
				  bo= new ProfileInfoBO();
				  prem=(SoapPrimitive)response.getProperty("UserId");
				  bo.setUserId(Long.parseLong(prem.toString()));
				  prem=(SoapPrimitive)response.getProperty("UserCell");
				  bo.setUserCell(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserEmail");
				  bo.setUserEmail(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserReplyCode");
				  bo.setUserReplyCode(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserGender");
				  bo.setUserGender(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserCountry");
				  bo.setUserCountry(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserCity");
				  bo.setUserCity(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserDob");
				  bo.setUserDob(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserImage");
				  bo.setUserImage(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserName");
				  bo.setUserName(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("UserPassword");
				  bo.setUserPassword(prem.toString());
				  prem=(SoapPrimitive)response.getProperty("IsPaid");
				  bo.setIsPaid(Long.parseLong(prem.toString()));
				  prem=(SoapPrimitive)response.getProperty("IsBanned");
				  bo.setIsBanned(Long.parseLong(prem.toString()));
				  unIntializeService();
			  }
			  
				
			  return bo;
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	
	/**
	 * Sends the whole ProfileInfoBO as one complex parameter and returns the first value of the
	 * reply as text, or null when the reply is empty.
	 */
	public String AddUserProfile(ProfileInfoBO profile) throws Exception {
		String profileresponse =null;
		try {
			intializeService("AddUserProfile");
			addAuthenticationProperties();
			addUserAuthenticationProperties();
			  property=new PropertyInfo(); 
			  property.setName("profile"); 
			  property.setValue(profile); 
			  property.setType(profile.getClass());
			  Request.addProperty(property);

			  envelope.setOutputSoapObject(Request);
			  // Maps the XML type ProfileInfoBO to the argument's class so the envelope serializes
			  // it under that name.
			  envelope.addMapping("http://textservice.example/webservices/", "ProfileInfoBO", profile.getClass());
			  androidHttpTransport.call("http://textservice.example/webservices/AddUserProfile",envelope);
			
			  response = (SoapObject)envelope.bodyIn;
			  
			if(response.getPropertyCount()>0)
			{ 
				prem=(SoapPrimitive)response.getProperty(0);
				profileresponse=prem.toString();
			}
			  
			unIntializeService();
			return profileresponse;
		} catch (Exception ex) {

			throw new Exception(ex);
		}

	}

	
	/**
	 * Same flow as AddUserProfile, but the profile travels under the parameter name "editprofile"
	 * to the UpdateUserProfile operation.
	 */
	public String UpdateUserProfile(ProfileInfoBO editprofile) throws Exception {
		String Updateresponse =null;
		try {
			
			intializeService("UpdateUserProfile");
			addAuthenticationProperties();
			addUserAuthenticationProperties();
			property=new PropertyInfo(); 
			property.setName("editprofile"); 
			property.setValue(editprofile); 
			property.setType(editprofile.getClass());
			
			Request.addProperty(property);
			envelope.setOutputSoapObject(Request);
			envelope.addMapping("http://textservice.example/webservices/", "ProfileInfoBO", editprofile.getClass());
			androidHttpTransport.call("http://textservice.example/webservices/UpdateUserProfile",envelope);
			
			response = (SoapObject)envelope.bodyIn;
			
			// The server's reply text is passed back unchanged; null means the reply held no
			// value.
			if(response.getPropertyCount()>0)
			{ 
				prem=(SoapPrimitive)response.getProperty(0);
				Updateresponse=prem.toString();
			}
			  
			unIntializeService();
			return Updateresponse;
		} catch (Exception ex) {

			throw new Exception(ex);
		}

	}
	
	/**
	 * Returns one ContactBO per element of the reply, or null when the list is empty.
	 */
	public ContactBO[] getUserContacts(Context con) throws Exception{
		try{
			  intializeService("getUserContacts");
			  addAuthenticationProperties();
			  addUserAuthenticationProperties(); 
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(UserID);
			  property.setType(Constants.Webservice_ContactsMethods.Method_getUserContacts_Params.userid_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/getUserContacts", envelope);
			  // getResponse gives the list element; each child is one contact record.
			  response=(SoapObject)envelope.getResponse();
			  if(response.getPropertyCount()>0)
			  {
				    // The array is sized from the element count, so a reply with 3 contacts gives
				    // an array of length 3 filled in reply order.
				    ContactBO[] bos= new ContactBO[response.getPropertyCount()];
				    for(int i=0;i<response.getPropertyCount();i++)
					{
				    	bos[i]=new ContactBO();
					    SoapObject soapObj=(SoapObject)response.getProperty(i);
					    prem=(SoapPrimitive)soapObj.getProperty("MobileNumber");
					    bos[i].setMobileNumber(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("ContactName");
					    bos[i].setContactName(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("Email");
					    bos[i].setEmail(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("ContactID");
					    // ContactID is the only numeric field; non-numeric text aborts the whole
					    // call through the catch.
					    bos[i].setContactID(Long.parseLong(prem.toString()));
					}
				    unIntializeService();
				    return bos;
				  
			  }
			  return null;
			  
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	
	
	/**
	 * Adds one contact for the stored user id. Only the service credentials are sent here, not the
	 * user's cell and password.
	 */
	public String AddUserContacts(ContactBO contacts,Context con) throws Exception{
		String Addresponse =null;
		try{
			
			  intializeService("AddUserContacts");
			  addAuthenticationProperties();
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(UserID);
			  property.setType(Constants.Webservice_AddContactsMethods.Method_AddUserContacts_Params.userid_type);
			  Request.addProperty(property);
			  property=new PropertyInfo();
			  property.setName("contacts");
			  property.setValue(contacts);
			  property.setType(contacts.getClass());
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  // Maps the ContactBO XML type to the argument's class for serialization.
			  envelope.addMapping("http://textservice.example/webservices/", "ContactBO", contacts.getClass());
			  androidHttpTransport.call("http://textservice.example/webservices/AddUserContacts", envelope);
			  // The first value of the reply body becomes the returned text; null when the body
			  // has no properties.
			  response=(SoapObject)envelope.bodyIn;
			  if(response.getPropertyCount()>0)
				{ 
					prem=(SoapPrimitive)response.getProperty(0);
					Addresponse=prem.toString();
					unIntializeService();
				}
				
			 
			  return Addresponse;
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
	}
	
	
	/**
	 * Returns the stored user's sent messages as an array in reply order, or null when there are
	 * none.
	 */
	public SentItemsInfoBO[] getUserSentItems(Context con) throws Exception{
		try{
			  intializeService("getUserSentItems");
			  addAuthenticationProperties();
			  addUserAuthenticationProperties(); 
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(UserID);
			  property.setType(Constants.Webservice_SentItemMethods.Method_getUserSentItems_Params.userid_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/getUserSentItems", envelope);
			  response=(SoapObject)envelope.getResponse();
			  if(response.getPropertyCount()>0)
			  {
				    // One SentItemsInfoBO per element; all four fields are copied as text without
				    // parsing.
				    SentItemsInfoBO[] bos= new SentItemsInfoBO[response.getPropertyCount()];
				    for(int i=0;i<response.getPropertyCount();i++)
					{
				    	bos[i]=new SentItemsInfoBO();
					    SoapObject soapObj=(SoapObject)response.getProperty(i);
					    prem=(SoapPrimitive)soapObj.getProperty("DestinationNumber");
					    bos[i].setDestinationNumber(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("MessageTime");
					    bos[i].setMessageTime(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("Message");
					    bos[i].setMessage(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("DeliveryStatus");
					    bos[i].setDeliveryStatus(prem.toString());
					}
				    unIntializeService();
				    return bos;
				  
			  }
			  return null;
			  
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	/**
	 * Returns the stored user's inbox messages as an array in reply order, or null when the inbox
	 * is empty.
	 */
	public InboxInfoBO[] getUserInbox(Context con) throws Exception{
		try{
			  intializeService("getUserInbox");
			  addAuthenticationProperties();
			  addUserAuthenticationProperties(); 
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo();
			  property.setName("userId");
			  // Here the user id is sent as a decimal string rather than as the long used by the
			  // other list operations.
			  property.setValue(String.valueOf(UserID));
			  property.setType(Constants.Webservice_InboxMethods.Method_getUserInbox_Params.userid_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/getUserInbox", envelope);
			  response=(SoapObject)envelope.getResponse();
			  if(response.getPropertyCount()>0)
			  {
				    InboxInfoBO[] bos= new InboxInfoBO[response.getPropertyCount()];
				    for(int i=0;i<response.getPropertyCount();i++)
					{
				    	bos[i]=new InboxInfoBO();
					    SoapObject soapObj=(SoapObject)response.getProperty(i);
					    prem=(SoapPrimitive)soapObj.getProperty("SenderNumber");
					    bos[i].setSenderName(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("Time");
					    bos[i].setMessageTime(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("Message");
					    bos[i].setMessage(prem.toString());
					    prem=(SoapPrimitive)soapObj.getProperty("ID");
					    // The message ID is parsed as a long; it is the only numeric field of an
					    // inbox entry.
					    bos[i].setID(Long.parseLong(prem.toString()));
					}
				    unIntializeService();
				    return bos;
				  
			  }
			  return null;
			  
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	
	/**
	 * Sends one inbox item as a complex InboxInfoBO parameter and returns the server's reply text,
	 * or null when the reply is empty.
	 */
	public String DeleteMessage (InboxInfoBO inbox) throws Exception {
		String Delresponse =null;
		try {
			  
			  intializeService("DeleteMessage");
			  addAuthenticationProperties();
			  property=new PropertyInfo(); 
			  property.setName("inbox"); 
			  property.setValue(inbox); 
			  property.setType(inbox.getClass());
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  // Maps the InboxInfoBO XML type to the argument's class for serialization.
			  envelope.addMapping("http://textservice.example/webservices/", "InboxInfoBO", inbox.getClass());
			  androidHttpTransport.call("http://textservice.example/webservices/DeleteMessage",envelope);
			  response = (SoapObject)envelope.bodyIn;
			  if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  Delresponse=prem.toString();
			  }
			  unIntializeService();
			  return Delresponse;
			  } catch (Exception ex) {

			  unIntializeService();
			  throw new Exception(ex);
			  }
		}

	
	/**
	 * Deletes a contact for the user id taken from UserManager.userBO, not from preferences,
	 * sending the id as a decimal string.
	 */
	public String DeleteContact(ContactBO Contact) throws Exception {
		String Delresponse =null;
		try {
			  
			  
			  intializeService("DeleteContact");
			  addAuthenticationProperties();
			  // The in-memory user is read directly here, so it must be populated before this
			  // call.
			  UserID=UserManager.userBO.getUserId();
			  property=new PropertyInfo(); 
			  property.setName("Contact"); 
			  property.setValue(Contact); 
			  property.setType(Contact.getClass());
			  Request.addProperty(property);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(String.valueOf(UserID));
			  // The id's declared type comes from the EditContact parameter constants, shared with
			  // EditContact below.
			  property.setType(Constants.Webservice_EditContactMethods.Method_EditContact_Params.UserID_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  envelope.addMapping("http://textservice.example/webservices/", "ContactBO", Contact.getClass());
			  androidHttpTransport.call("http://textservice.example/webservices/DeleteContact",envelope);
			  response = (SoapObject)envelope.bodyIn;
			  if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  Delresponse=prem.toString();
			  }
			  unIntializeService();
			  return Delresponse;
			  } catch (Exception ex) {

			  unIntializeService();
			  throw new Exception(ex);
			  }
		}
	
	
	/**
	 * Sends an edited contact and the stored user id (as a decimal string) and returns the
	 * server's reply text, or null when the reply is empty.
	 */
	public String EditContact(ContactBO Contact,Context con) throws Exception {
		String Editresponse =null;
		try {
			  intializeService("EditContact");
			  addAuthenticationProperties();
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo(); 
			  property.setName("Contact"); 
			  property.setValue(Contact); 
			  property.setType(Contact.getClass());
			  Request.addProperty(property);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(String.valueOf(UserID));
			  property.setType(Constants.Webservice_EditContactMethods.Method_EditContact_Params.UserID_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  // Maps the ContactBO XML type to the argument's class for serialization.
			  envelope.addMapping("http://textservice.example/webservices/", "ContactBO", Contact.getClass());
			  androidHttpTransport.call("http://textservice.example/webservices/EditContact",envelope);
			  response = (SoapObject)envelope.bodyIn;
			  if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  Editresponse=prem.toString();
			  }
			  unIntializeService();
			  return Editresponse;
			  } catch (Exception ex) {

			  unIntializeService();
			  throw new Exception(ex);
			  }
		}
	
	/**
	 * Appends the service-level authUser and authPassword entries from Constants; it writes to
	 * Request, so it must follow intializeService. Any exception is caught here and not passed on.
	 */
	private void addAuthenticationProperties() {

		  try {
		  property=new PropertyInfo();
		  property.setName("authUser");
		  property.setValue(Constants.Webservice_AuthUser.WebserviceUser);
		  property.setType(Constants.Webservice_AuthUser.Webservice_AuthUser_Params.WebserviceAuthUserType);
		  Request.addProperty(property);
		  property=new PropertyInfo();
		  property.setName("authPassword");
		  property.setValue(Constants.Webservice_AuthUser.WebservicePassword);
		  property.setType(Constants.Webservice_AuthUser.Webservice_AuthUser_Params.WebserviceAuthPasswordType);
		  Request.addProperty(property);
		  } catch (Exception ex) {

		  }

		}
	
	/**
	 * Appends the user's cell number and password from UserManager.userBO under the same names
	 * authenticateUser uses; it must follow intializeService and addAuthenticationProperties so
	 * parameter order matches the other operations.
	 */
	private void addUserAuthenticationProperties() {

		  try {
		  property=new PropertyInfo();
		  property.setName("cell");
		  property.setValue(UserManager.userBO.getUserCellNumber());
		  property.setType(Constants.Webservice_userUtilityMetods.Method_authenticateUser_Params.cell_type);
		  Request.addProperty(property);
		  property=new PropertyInfo();
		  property.setName("password");
		  property.setValue(UserManager.userBO.getUserPassword());
		  property.setType(Constants.Webservice_userUtilityMetods.Method_authenticateUser_Params.password_type);
		  Request.addProperty(property);
		  } catch (Exception ex) {

		  }

		}

	
	/**
	 * Takes the cell number as an argument rather than from the in-memory user, and returns the
	 * reply text, or null when the reply is empty.
	 */
	public String ForgotPassword (String cell) throws Exception{
		String responseMessage=null;
		try{
			  intializeService("ForgotPassword");
			  addAuthenticationProperties();
			  property=new PropertyInfo();
			  property.setName("cell");
			  property.setValue(cell);
			  property.setType(Constants.Webservice_userUtilityMetods.Method_ForgotPassword_Params.cell_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/ForgotPassword", envelope);
			  response=(SoapObject)envelope.bodyIn;
			  if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  responseMessage=prem.toString();
			  }
			  
				
			  unIntializeService();
			  return responseMessage;
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	public String ResendVerificationCode (String cell) throws Exception{
		// Returned unchanged when the reply body has no properties, so callers receive this text
		// instead of null.
		String responseMessage="Error In Resending Verification Code";
		try{
			  intializeService("ResendVerificationCode");
			  addAuthenticationProperties(); 
			  property=new PropertyInfo();
			  property.setName("cell");
			  property.setValue(cell);
			  property.setType(Constants.Webservice_userUtilityMetods.Method_ResendVerificationCode_Params.cell_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/ResendVerificationCode", envelope);
			  response=(SoapObject)envelope.bodyIn;
			  if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  responseMessage=prem.toString();
			  }
				
			  unIntializeService();
			  return responseMessage;
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	public String VerifyAccount (String cell,String authCode) throws Exception{
		// Returned unchanged when the reply body holds no value.
		String responseMessage="Error in verifying account";
		try{
			  intializeService("VerifyAccount");
			  // The cell and the code the user typed are sent as separate parameters; the server's
			  // reply text is returned as is.
			  addAuthenticationProperties();
			  property=new PropertyInfo();
			  property.setName("cell");
			  property.setValue(cell);
			  property.setType(Constants.Webservice_userUtilityMetods.Method_Verify_Account_Params.cell_type);
			  Request.addProperty(property);
			  property=new PropertyInfo();
			  property.setName("authcode");
			  property.setValue(authCode);
			  property.setType(Constants.Webservice_userUtilityMetods.Method_Verify_Account_Params.authCode_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/VerifyAccount", envelope);
			  response=(SoapObject)envelope.bodyIn;
			  if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  responseMessage=prem.toString();
			  }
				
			  unIntializeService();
			  return responseMessage;
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	/**
	 * Sends service credentials, user credentials, the stored user id and the in-memory cell, and
	 * returns the server's integer status. When the reply is empty it returns
	 * Constants.bannedUserResponses.errorId.
	 */
	public int isBanned (Context con) throws Exception{
		try{
			  intializeService("isBanned");
			  addAuthenticationProperties();
			  addUserAuthenticationProperties();
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(UserID);
			  property.setType(Constants.Webservice_userUtilityMetods.Method_isBanned_Params.userid_type);
			  Request.addProperty(property);
			  property=new PropertyInfo();
			  property.setName("cell");
			  property.setValue(UserManager.userBO.getUserCellNumber());
			  property.setType(Constants.Webservice_userUtilityMetods.Method_isBanned_Params.cell_type);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  androidHttpTransport.call("http://textservice.example/webservices/isBanned", envelope);
			  response=(SoapObject)envelope.bodyIn;
			  int responseId=Constants.bannedUserResponses.errorId;
			  if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  // Parsed with Integer.parseInt, so a reply such as "0" gives 0 and non-numeric
				  // text throws into the catch.
				  responseId=Integer.parseInt(prem.toString());
			  }
			  unIntializeService();
			  return responseId;
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	/**
	 * Calls the SendSmsNew operation with the message object, the user's cell, the stored user id
	 * and the in-memory paid flag, and returns the reply text, or null when the reply is empty.
	 */
	public String SendSms(SMSBO sendmsg,Context con) throws Exception{
		String responseMessage=null;
		try{
			  intializeService("SendSmsNew");
			  addAuthenticationProperties();
			  SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			  UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			  property=new PropertyInfo();
			  property.setName("sendmsg");
			  property.setValue(sendmsg);
			  property.setType(sendmsg.getClass());
			  Request.addProperty(property);
			  property=new PropertyInfo();
			  property.setName("cell");
			  property.setValue(UserManager.userBO.getUserCellNumber());
			  property.setType(Constants.Webservice_userUtilityMetods.Method_sendSms_Params.cell_type);
			  Request.addProperty(property);
			  property=new PropertyInfo();
			  property.setName("userId");
			  property.setValue(UserID);
			  property.setType(Constants.Webservice_userUtilityMetods.Method_sendSms_Params.userid_type);
			  Request.addProperty(property);
			  property=new PropertyInfo();
			  property.setName("ispaid");
			  property.setValue(UserManager.userBO.getIsPaid());
			  property.setType(Boolean.class);
			  Request.addProperty(property);
			  envelope.setOutputSoapObject(Request);
			  // Maps the SMSBO XML type to the message's class so it serializes under that name.
			  envelope.addMapping("http://textservice.example/webservices/", "SMSBO", sendmsg.getClass());
			  androidHttpTransport.call("http://textservice.example/webservices/SendSmsNew", envelope);
			  response=(SoapObject)envelope.bodyIn;
			  if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  responseMessage=prem.toString();
			  }
				
			  unIntializeService();
			  return responseMessage;
			  }catch(Exception ex)
			  {
				  unIntializeService();
				  throw new Exception(ex);
			  }
		}
	
	
	/**
	 * Uploads a batch of phone contacts for the stored user id in one request and returns the
	 * reply text, or null when the reply is empty.
	 */
	public String AddPhoneContacts(ContactBO [] contact, Context con) throws Exception 
	{
		try
		{
			String responseMessage=null;
			// Built before intializeService because it is a standalone container and does not
			// touch the shared fields; it becomes the "contact" array parameter.
			SoapObject objexp = new SoapObject("http://textservice.example/webservices/", "contact");
			intializeService("AddPhoneContacts");
			addAuthenticationProperties();
			SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(con);
			UserID=prefs.getLong(Constants.prefrences.PREF_USERID,0);
			// Each contact is sent as a nested ContactBO element inside the "contact" array.
			for(int y=0; y<contact.length; y++)
			{
							
				// Each contact becomes its own ContactBO element with only ContactName and
				// MobileNumber, so two contacts give two ContactBO children; an empty array sends
				// an empty container.
				SoapObject obj_inner = new SoapObject("http://textservice.example/webservices/", "ContactBO");	
				
				property = new PropertyInfo();
					   property.setName("ContactName");
					   property.setValue(contact[y].getContactName());
					   property.setType(String.class);
				obj_inner.addProperty(property);
				property = new PropertyInfo();
					   property.setName("MobileNumber");					 
					   property.setValue(contact[y].getMobileNumber());		
					   property.setType(String.class);
				obj_inner.addProperty(property); 	  
					   objexp.addProperty("ContactBO", obj_inner);
		 	
			}
	       	// The container goes in as a named child of the request, ahead of the userId
	       	// parameter.
	       	Request.addProperty("contact", objexp);
	       	property = new PropertyInfo();
			property.setName("userId");
			property.setValue(UserID);
			property.setType(Long.class);
			Request.addProperty(property);
	       	envelope.setOutputSoapObject(Request);
			// The mapping is registered with the array's class, not ContactBO's.
			envelope.addMapping("http://textservice.example/webservices/", "ContactBO", contact.getClass());
			androidHttpTransport.call("http://textservice.example/webservices/AddPhoneContacts", envelope);
			response=(SoapObject)envelope.bodyIn;
			if(response.getPropertyCount()>0)
			  { 
				  prem=(SoapPrimitive)response.getProperty(0);
				  responseMessage=prem.toString();
			  }
			
		  unIntializeService();
		  return responseMessage;
		  
		}catch(Exception ex)
		  {
			  unIntializeService();
			  throw new Exception(ex);
		  }
	}
	
	
	/**
	 * Reports device and installation details together with the in-memory user's name, password
	 * and cell. It returns true only when the first reply value is the text "true".
	 */
	public boolean userInfo(String UUID,String Country,String OSVersion,String ApiLevel,String device,String UserInstallationDate,String mobile) throws Exception {
		try {
			boolean result=false;
			intializeService("userInfo");
			addAuthenticationProperties();
			property = new PropertyInfo();
			property.setName("UUID");
			property.setValue(UUID);
			// Each parameter's type comes from the argument itself, so a null argument throws
			// NullPointerException here; the catch rethrows it unwrapped.
			property.setType(UUID.getClass());
			Request.addProperty(property);
			property = new PropertyInfo();
			property.setName("Country");
			property.setValue(Country);
			property.setType(Country.getClass());
			Request.addProperty(property);
			property = new PropertyInfo();
			property.setName("OSVersion");
			property.setValue(OSVersion);
			property.setType(OSVersion.getClass());
			Request.addProperty(property);
			property = new PropertyInfo();
			property.setName("ApiLevel");
			property.setValue(ApiLevel);
			property.setType(ApiLevel.getClass());
			Request.addProperty(property);
			property = new PropertyInfo();
			property.setName("device");
			property.setValue(device);
			property.setType(device.getClass());
			Request.addProperty(property);
			property = new PropertyInfo();
			property.setName("UserInstallationDate");
			property.setValue(UserInstallationDate);
			property.setType(UserInstallationDate.getClass());
			Request.addProperty(property);
			property = new PropertyInfo();
			property.setName("mobile");
			property.setValue(mobile);
			property.setType(mobile.getClass());
			Request.addProperty(property);
			
			
			property = new PropertyInfo();
			property.setName("userName");
			property.setValue(UserManager.userBO.getUserName());
			property.setType(String.class);
			Request.addProperty(property);
			
			property = new PropertyInfo();
			property.setName("password");
			property.setValue(UserManager.userBO.getUserPassword());
			property.setType(String.class);
			Request.addProperty(property);
			
			property = new PropertyInfo();
			property.setName("cell");
			property.setValue(UserManager.userBO.getUserCellNumber());
			property.setType(String.class);
			Request.addProperty(property);
			
			envelope.setOutputSoapObject(Request);
			androidHttpTransport.call("http://textservice.example/webservices/userInfo", envelope);
			response = (SoapObject) envelope.bodyIn;
			// A null reply body is treated as a false result rather than an error.
			if (response != null) 
  			{
				if(response.getPropertyCount() > 0)
				{
					prem = (SoapPrimitive) response.getProperty(0);
					// The comparison is exact and case-sensitive, so "True" or " true" gives
					// false.
					if(prem.toString().equals("true"))
					{
						result=true;
					}
					else
					{
						result=false;
					}
				}
				unIntializeService();
  			}
			else
			{
			unIntializeService();
			result=false;	
			}
			return result;
		} catch (Exception ex) {
			unIntializeService();
			throw ex;
		}
	}
	
	/**
	 * Uploads a batch of recorded exceptions to the syncException operation and returns true only
	 * when the reply's syncExceptionResult is exactly "true".
	 */
	public boolean syncExeption(ExceptionBO[] exp) throws Exception{
		try {
			boolean result=false;
			// Container for the "exp" array; each ExceptionBO in the argument becomes one nested
			// element inside it.
			SoapObject objexp = new SoapObject("http://textservice.example/webservices/", "exp");
			intializeService("syncException");
			addAuthenticationProperties();
			for(int y=0; y<exp.length; y++){				
				SoapObject obj_inner = new SoapObject("http://textservice.example/webservices/", "ExceptionBO");	
				property = new PropertyInfo();
				property.setName("exceptionId");
				property.setValue(exp[y].getExceptionId());
				property.setType(Long.class);
				obj_inner.addProperty(property);				
				property = new PropertyInfo();
				property.setName("javaClass");
				property.setValue(exp[y].getJavaClass());
				property.setType(String.class);
				obj_inner.addProperty(property);				
				property = new PropertyInfo();
				property.setName("message");
				property.setValue(exp[y].getMessage());
				property.setType(String.class);
				obj_inner.addProperty(property);				
				property = new PropertyInfo();
				property.setName("pictures");
				property.setValue(exp[y].getPictures());
				property.setType(String.class);
				obj_inner.addProperty(property);				
				property = new PropertyInfo();
				property.setName("debugInfo");
				property.setValue(exp[y].getDebugInfo());
				property.setType(String.class);
				obj_inner.addProperty(property);
				property = new PropertyInfo();
				property.setName("appVersion");
				// A fixed suffix is appended, so an app version of "2.1" is sent as "2.1 - 14".
				property.setValue(exp[y].getAppVersion()+" - "+"14");
				property.setType(String.class);
				obj_inner.addProperty(property);
				property = new PropertyInfo();
				property.setName("creationDate");
				property.setValue(exp[y].getCurrentDate());
				property.setType(String.class);
				obj_inner.addProperty(property);
				property = new PropertyInfo();
				property.setName("status");
				// Every element is sent with the same status value 3, whatever the source record
				// holds.
				property.setValue(3);
				property.setType(Integer.class);
				obj_inner.addProperty(property);
				property = new PropertyInfo();
				property.setName("UUID");
				property.setValue(exp[y].getUUID());
				property.setType(String.class);
				obj_inner.addProperty(property);
				
				property = new PropertyInfo();
				property.setName("Country");
				property.setValue(exp[y].getCountry());
				property.setType(String.class);
				obj_inner.addProperty(property);
				
					   objexp.addProperty("ExceptionBO", obj_inner);
				}
		       	// The filled container is added as the "exp" parameter, before the fixed "mobile"
		       	// parameter.
		       	Request.addProperty("exp", objexp);
				property = new PropertyInfo();
				property.setName("mobile");
				property.setValue("Android");
				property.setType(String.class);
				Request.addProperty(property);				
				envelope.setOutputSoapObject(Request);
				// The mapping is registered with the array's class.
				envelope.addMapping("http://textservice.example/webservices/", "ExceptionBO", exp.getClass());
				androidHttpTransport.call("http://textservice.example/webservices/syncException", envelope);
				response = (SoapObject) envelope.bodyIn;
				if (response != null) 
	  			{
					if(response.getPropertyCount() > 0)
					{
						// The result is read by child name rather than by position, unlike the
						// other operations.
						prem = (SoapPrimitive) response.getProperty("syncExceptionResult");
						if(prem.toString().equals("true")){
							result=true;
						}
						else{
							result=false;
						}
					}
					unIntializeService();
	  			}
				else
				{
				unIntializeService();
				result=false;	
				}
				return result;
			} 
		catch (Exception ex) {
			unIntializeService();
			// Rethrown unwrapped after the shared fields are cleared.
			throw ex;
		}
	}
	
}
