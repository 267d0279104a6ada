/*
 * Stores one notification entry: an id, text, a link, an icon link and an inactive flag. An entry
 * is built either through the full constructor or empty and then filled by setters or by ksoap2
 * through setProperty. Its five properties map to indexes 0 to 4 in the same order across all the
 * KvmSerializable methods.
 */
package com.raldavik.BusinessObject;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class NotificationsBO implements  KvmSerializable {
	private long		  		notificationId      ;
	private String	  			notification        ;
	private String				link				;
	private String				iconlink			;
	private boolean 			inactive;
	
	public NotificationsBO(long notificationId,	String notification,
			String link, String iconlink, boolean inactive) {
		super();
		this.notificationId = notificationId;
		this.notification = notification;
		this.link = link;
		this.iconlink = iconlink;
		this.inactive = inactive;
	}
	/**
	 * Leaves the id at 0, the strings null and inactive false until they are set.
	 */
	public NotificationsBO(){
		
	}
	
	//SetNotificationId
	public void setnotificationId(long NID)
	{
		this.notificationId = NID;
	}
	//Setnotification
	public void setnotification(String notification)
	{
		this.notification = notification;
	}
	//Setlink
	public void setlink(String link)
	{
		this.link = link;
	}
	//Seticonlink
	public void seticonlink(String iconlink)
	{
		this.iconlink = iconlink;
	}
	//SetInactive
	public void setInactive(boolean inactive)
	{
		this.inactive = inactive;
	}
	
	
	
	//GetnotificationId
	public long getnotificationId()
	{
		return notificationId;
	}
	//Getnotification
	public String getnotification()
	{
		return notification;
	}
	//Getlink
	public String getlink()
	{
		return link;
	}
	//Geticonlink
	public String geticonlink()
	{
		return iconlink;
	}
	//GetInactive
	public boolean getInactive()
	{
		return inactive;
	}
	
	
	
	@Override
	public int getPropertyCount() {
		// Matches the five cases in each switch.
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable Objecthash,PropertyInfo info) 
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "notificationId";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "notification";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "link";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "iconlink";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "inactive";	
			break;
		}
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index)
		{
		case 0:
			notificationId = Long.parseLong(value.toString());
			break;
		case 1:
			notification = value.toString();
			break;
		case 2:
			link = value.toString();
			break;	
		case 3:
			iconlink = value.toString();
			break;
		case 4:
			inactive = Boolean.parseBoolean(value.toString());
			break;	
		}
	}
 
	@Override
	public Object getProperty(int index) {
		Object value = null;
		switch (index)
		{
		
		case 0:
			value = notificationId;
			break;
		case 1:
			value = notification;
			break;
		case 2:
			value = link;
			break;
		case 3:
			value = iconlink;
			break;
		case 4:
			value = inactive;
			break;
		
		}
		return value;
	}

}
