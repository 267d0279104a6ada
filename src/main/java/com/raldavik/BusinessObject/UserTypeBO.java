/*
 * Carries two long values, isPaid and isBanned, and exposes them to ksoap2 through KvmSerializable
 * at indexes 0 and 1, in the same order in every switch.
 */
package com.raldavik.BusinessObject;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class UserTypeBO implements KvmSerializable {

	private long isPaid;			// is the user paid or free
	private long isBanned;
	
	//seting
	public void setIsPaid(long isPaid)
	{
		this.isPaid = isPaid;
	}
	//setting
	public void setIsBanned(long isBanned)
	{
		this.isBanned = isBanned;
	}
	// getting
	public long getIsPaid()
	{
		return this.isPaid;
	}
	
	//getting
	public long getIsBanned()
	{
		return this.isBanned;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable Objecthash,PropertyInfo info) 
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "isPaid";
			break;
		case 1:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "isBanned";
			break;
		}
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index)
		{
		case 0:
			isPaid = Long.parseLong(value.toString());
			break;
		case 1:
			isBanned = Long.parseLong(value.toString());
			break;
		}
		
	}
	@Override
	public Object getProperty(int index) {
		Object value = null;
		switch (index)
		{
		case 0:
			value = isPaid;
			break;
		case 1:
			value = isBanned;
			break;
		}
		return value;
	
	
	}

}
