/*
 * Groups eleven request values, three long ids and eight strings, and exposes them to ksoap2
 * through KvmSerializable at indexes 0 to 10. The typed setters fill the fields, and the
 * index-based methods read and write them in one fixed order that getPropertyInfo, getProperty and
 * setProperty all share. That index order differs from the declaration order: mobile and UUID come
 * first, and osversion sits at index 6, ahead of apilevel at 7.
 */
package com.raldavik.BusinessObject;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class NotificationParametersBO implements KvmSerializable {

	long notificationId;
	long appId;
	String mobile;
	String UUID;
	String info;
	String country;
	String apilevel;
	String osversion;
	String device;
	String userinstallationdate;
	/**
	 * The last indexed property, at index 10, typed as LONG.
	 */
	long maxId;

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	public void setUUID(String UUID)
	{
		this.UUID = UUID;
	}
	public void setNotificationID(long notificationId)
	{
		this.notificationId = notificationId;
	}
	public void setappId(long appId)
	{
		this.appId = appId;
	}
	public void setInfo(String info)
	{
		this.info = info;
	}
	public void setCountry(String country) 
	{
		this.country       = country;
	}
	public void setOsVersion(String osversion)
	{
		this.osversion   = osversion;
	}
	public void setApiLevel(String apilevel)
	{
		this.apilevel     = apilevel;
	}
	public void setUserInstallationDate(String userinstallationdate) 
	{
		this.userinstallationdate  = userinstallationdate;
	}
	public void setDevice(String device)
	{
		this.device = device;
	}
	
	public void setMaxId(long maxId)
	{
		this.maxId = maxId;
	}

	// Getting
	
	public String getMobile()
	{
		return mobile;
	}
	public String getUUID()
	{
		return UUID;
	}
	public long getNotificationID()
	{
		return notificationId;
	}
	public long getAppID()
	{
		return appId;
	}
	public String getInfo()
	{
		return info;	
	}
	public String getCountry()
	{
		return country;
	}
	public String getApiLevel()
	{
		return apilevel;
	}
	public String getOsVersion()
	{
		return osversion;
	}
	public String getUserInstallationDate()
	{
		return userinstallationdate;
	}
	public String getDevice()
	{
		return device;
	}
	
	public long getMaxID()
	{
		return maxId;	
	}

	
	@Override
	public int getPropertyCount() {
		// Equals the eleven cases in each switch, so only indexes 0 to 10 are valid.
		return 11;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable Objecthash,PropertyInfo info) 
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "mobile";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UUID";
			break;
		case 2:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "notificationId";
			break;
		case 3:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "appId";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "info";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "country";	
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "osversion";
			break;	
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "apilevel";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "device";
			break;
			
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userinstallationdate";
			break;	
		case 10:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "maxId";
			break;	
		
		}
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index)
		{
		case 0:
			mobile = value.toString();
			break;
		case 1:
			UUID = value.toString();
			break;
		case 2:
			notificationId = Long.parseLong(value.toString());
			break;	
		case 3:
			appId = Long.parseLong(value.toString());
			break;
		case 4:
			info = value.toString();
			break;	
		case 5:
			country = value.toString();
			break;
		case 6:
			osversion = value.toString();
			break;
		case 7:
			apilevel = value.toString();
			break;
		case 8:
			device = value.toString();
			break;
		case 9:
			userinstallationdate = value.toString();
			break;	
		case 10:
			maxId = Long.parseLong(value.toString());
			break;	
		}
	}
 
	@Override
	public Object getProperty(int index) {
		Object value = null;
		switch (index)
		{
		
		case 0:
			value = mobile;
			break;
		case 1:
			value = UUID;
			break;
		case 2:
			value = notificationId;
			break;
		case 3:
			value = appId;
			break;
		case 4:
			value = info;
			break;
		case 5:
			value = country;
			break;	
		case 6:
			value = osversion;
			break;	
		case 7:
			value = apilevel;
			break;	
		case 8:
			value = device;
			break;
		case 9:
			value = userinstallationdate;
			break;
		case 10:
			value = maxId;
			break;
		
		}
		return value;
	}

}
