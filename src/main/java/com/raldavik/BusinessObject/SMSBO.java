/*
 * Carries an outgoing SMS to the web service as three string properties: 0 UserName, 1 Msg and 2
 * ReciepientNo, numbered the same way in all three kSOAP methods. It has setters but no getters,
 * so its values are read only through getProperty.
 */
package com.raldavik.BusinessObject;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SMSBO implements KvmSerializable {

	private String userName;		// name of the sender
	private String msg;
	private String reciepientNo;

	// seting
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	public void setReciepientNo(String reciepientNo)
	{
		this.reciepientNo = reciepientNo;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable Objecthash,PropertyInfo info) 
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UserName";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Msg";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ReciepientNo";
			break;
		}
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index)
		{
		case 0:
			// A null value throws NullPointerException here, as it does in every case of this
			// switch.
			userName = value.toString();
			break;
		case 1:
			msg = value.toString();
			break;
		case 2:
			reciepientNo = value.toString();
			break;
		}
	}
	@Override
	public Object getProperty(int index) {
		// An index above 2 returns null.
		Object value = null;
		switch (index)
		{
		case 0:
			value = userName;
			break;
		case 1:
			value = msg;
			break;
		case 2:
			value = reciepientNo;
			break;
		}
		return value;
	}
}
