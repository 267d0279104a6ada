/*
 * Holds one inbox message as four kSOAP properties: 0 ID as a long, then 1 SenderName, 2
 * MessageTime and 3 Message as strings. getPropertyInfo, getProperty and setProperty share this
 * numbering, and getPropertyCount returns its size.
 */
package com.raldavik.BusinessObject;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class InboxInfoBO implements KvmSerializable {

	private long id;
	private String senderName;		// number of the sender
	private String messageTime;
	private String message;

	// seting
	public void setID(long id)
	{
		this.id = id;
	}
	public void setSenderName(String senderName)
	{
		this.senderName = senderName;
	}
	public void setMessageTime(String messageTime)
	{
		this.messageTime = messageTime;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}

	// getting
	public long getID()
	{
		return this.id;
	}
	public String getSenderName()
	{
		return this.senderName;
	}
	public String getMessageTime()
	{
		return this.messageTime;
	}
	public String getMessage()
	{
		return this.message;
	}

	@Override
	public int getPropertyCount() {
		// Keep this in step with the four cases of each switch.
		return 4;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable Objecthash,PropertyInfo info) 
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "ID";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SenderName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MessageTime";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Message";
			break;
		}
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index)
		{
		case 0:
			// Parsing the text form accepts a value that arrives either as a string or as a
			// number; any other non-numeric text throws NumberFormatException.
			id = Long.parseLong(value.toString());
			break;
		case 1:
			senderName = value.toString();
			break;
		case 2:
			messageTime = value.toString();
			break;
		case 3:
			message = value.toString();
			break;
		}
	}
	@Override
	public Object getProperty(int index) {
		// Indices outside 0 to 3 return null.
		Object value = null;
		switch (index)
		{
		case 0:
			value = id;
			break;
		case 1:
			value = senderName;
			break;
		case 2:
			value = messageTime;
			break;
		case 3:
			value = message;
			break;
		}
		return value;
	}
}
