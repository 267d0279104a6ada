/*
 * Holds one contact and exposes it to kSOAP as five indexed properties: 0 ContactID as a long,
 * then 1 ContactName, 2 MobileNumber, 3 Email and 4 OldNumber as strings. getPropertyInfo,
 * getProperty and setProperty share this numbering, so adding or moving a field means changing all
 * three switches and the count together.
 */
package com.raldavik.BusinessObject;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ContactBO implements KvmSerializable {

	/**
	 * Written only by setContactID or setProperty; it is sent as property 0 but has no getter.
	 */
	private long contactId;
	private String contactName;
	private String mobileNumber;
	private String email;
	private String oldNumber;	// number the contact is stored under before an edit

	// seting
	public void setContactID(long contactId)
	{
		this.contactId = contactId;
	}
	public void setContactName(String contactName)
	{
		this.contactName = contactName;
	}
	public void setMobileNumber(String mobileNumber)
	{
		this.mobileNumber = mobileNumber;
	}
	public void setEmail(String email)
	{
		this.email = email;
	}
	public void setOldNumber(String oldNumber)
	{
		this.oldNumber = oldNumber;
	}

	// getting
	public String getContactName()
	{
		return this.contactName;
	}
	public String getMobileNumber()
	{
		return this.mobileNumber;
	}
	public String getEmail()
	{
		return this.email;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in each switch below, since indices 0 up to this value
		// minus one are the valid ones.
		return 5;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable Objecthash,PropertyInfo info) 
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "ContactID";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ContactName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MobileNumber";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Email";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "OldNumber";
			break;
		}
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index)
		{
		case 0:
			// The value is parsed from its text form, so a non-numeric value throws
			// NumberFormatException and a null value throws NullPointerException.
			contactId = Long.parseLong(value.toString());
			break;
		case 1:
			contactName = value.toString();
			break;
		case 2:
			mobileNumber = value.toString();
			break;
		case 3:
			email = value.toString();
			break;
		case 4:
			oldNumber = value.toString();
			break;
		}
	}
	@Override
	public Object getProperty(int index) {
		// Any index outside 0 to 4 matches no case and returns null; index 0 returns the long
		// boxed as a Long.
		Object value = null;
		switch (index)
		{
		case 0:
			value = contactId;
			break;
		case 1:
			value = contactName;
			break;
		case 2:
			value = mobileNumber;
			break;
		case 3:
			value = email;
			break;
		case 4:
			value = oldNumber;
			break;
		}
		return value;
	}
}
