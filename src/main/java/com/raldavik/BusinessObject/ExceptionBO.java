/*
 * Holds one error report as ten fields and exposes them to ksoap2 through KvmSerializable, where
 * each field has a fixed index from 0 to 9. getPropertyInfo names and types each index,
 * getProperty reads it and setProperty writes it, so those three methods must keep the same order,
 * and getPropertyCount must equal the highest index plus one. The named getters and setters reach
 * the same fields directly.
 */
package com.raldavik.BusinessObject;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ExceptionBO  implements KvmSerializable {

	long exceptionId;
	String javaClass;
	String message;
	String debugInfo;
	String appVersion;
	String creationDate;
	int status;
	String UUID;
	String Country;
	/**
	 * pictures has a getter but no named setter, so it is written only through setProperty at
	 * index 9.
	 */
	String pictures;
	
	// Settings
	public void setExceptionId(long exceptionId)
	{
		this.exceptionId = exceptionId;
	}
	public void setJavaClass(String javaClass)
	{
		this.javaClass = javaClass;	
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	public void setDebugInfo(String debugInfo)
	{
		this.debugInfo = debugInfo;
	}
	public void setAppVersion(String appVersion)
	{
		this.appVersion = appVersion;
	}
	/**
	 * Writes creationDate, which travels under the name creationDate at index 5.
	 */
	public void setCurrentDate(String creationDate)
	{
		this.creationDate = creationDate;
	}
	public void setStatus(int status)
	{
		this.status = status;
	}
	public void setUUID(String UUID)
	{
		this.UUID = UUID;
	}
	public void setCountry(String Country)
	{
		this.Country = Country;
	}
	
	
	// Getting
	
	public long getExceptionId()
	{
		return exceptionId;
	}
	public String getJavaClass()
	{
		return javaClass;
	}
	public String getMessage()
	{
		return message;
	}
	public String getPictures()
	{
		return pictures;
	}
	public String getDebugInfo()
	{
		return debugInfo;
	}
	public String getAppVersion()
	{
		return appVersion;
	}
	public String getCurrentDate()
	{
		return creationDate;
	}
	public int getStatus()
	{
		return status;
	}
	public String getUUID()
	{
		return UUID;
	}
	public String getCountry()
	{
		return Country;
	}
	@Override
	public Object getProperty(int index) {
		Object value = null;
		switch (index)
		{
		
		case 0:
			value = exceptionId;
			break;
		case 1:
			value = javaClass;
			break;
		case 2:
			value = message;
			break;
		case 3:
			value = debugInfo;
			break;
		case 4:
			value = appVersion;
			break;
		case 5:
			value = creationDate;
			break;
		case 6:
			value = status;
			break;	
		case 7:
			value = UUID;
			break;
		case 8:
			value = Country;
			break;
		case 9:
			value = pictures;
			break;
		default:
			break;
		}
		return value;
	
	}
	@Override
	public int getPropertyCount() {
		// Must stay equal to the number of indexed cases. Adding a field means a new case in
		// getPropertyInfo, getProperty and setProperty and a higher count here.
		return 10;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable Objecthash,PropertyInfo info) 
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "exceptionId";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "javaClass";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "message";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "debugInfo";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "appVersion";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "creationDate";	
			break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "status";
			break;	
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UUID";	
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Country";	
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "pictures";	
			break;
		}
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index)
		{
		case 0:
			exceptionId = Long.parseLong(value.toString());
			break;
		case 1:
			javaClass = value.toString();
			break;
		case 2:
			message = value.toString();
			break;	
		case 3:
			debugInfo = value.toString();
			break;
		case 4:
			appVersion = value.toString();
			break;	
		case 5:
			creationDate = value.toString();
			break;
		case 6:
			status = Integer.parseInt(value.toString());
			break;
		case 7:
			UUID = value.toString();
			break;
		case 8:
			Country = value.toString();
			break;
		case 9:
			pictures = value.toString();
			break;
		}
		
	}

}
