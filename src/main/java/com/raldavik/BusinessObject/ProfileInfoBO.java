/*
 * Holds a user profile of thirteen fields with named getters and setters, and exposes twelve of
 * them to ksoap2 through KvmSerializable at indexes 0 to 11. getPropertyInfo, getProperty and
 * setProperty share one index order: id through image, then isPaid, userName and userPassword.
 * isBanned has no index and can be reached only through setIsBanned and getIsBanned.
 */
package com.raldavik.BusinessObject;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ProfileInfoBO implements KvmSerializable {
	
	private long id;
	private String cell;	        // cell number
	private String email;           //email for user
	private String replyCode;
	private String gender;
	private String country;
	private String city;
	private String dob;
	private String image;

	/**
	 * isPaid and isBanned are stored as long rather than boolean, so callers read and write them
	 * as numbers.
	 */
	private long   isPaid;
	private long   isBanned;
	private String userName;		// user Name
	private String userPassword;	//Password

	
	
	// seting
	public void setUserId(long id)
	{
		this.id = id;
	}
	// geting
	public long getUserId()
	{
		return this.id;
	}
	
	
	//seting
	public void setUserCell(String cell)
	{
		this.cell = cell;
	}
	//getting
	public String getUserCell()
	{
		return this.cell;
	}
	
	//seting
	public void setUserEmail(String email)
	{
		this.email = email;
	}
	//getting
	public String getUserEmail()
	{
		return this.email;
	}
	
	//seting
	public void setUserReplyCode(String replyCode)
	{
		this.replyCode = replyCode;
	}
	//getting
	public String getUserReplyCode()
	{
		return this.replyCode;
	}
	
	//seting
	public void setUserGender(String gender)
	{
		this.gender = gender;
	}
	//getting
	public String getUserGender()
	{
		return this.gender;
	}
	
	//seting
	public void setUserCountry(String country)
	{
		this.country = country;
	}
	//getting
	public String getUserCountry()
	{
		return this.country;
	}
	
	//seting
	public void setUserCity(String city)
	{
		this.city = city;
	}
	//getting
	public String getUserCity()
	{
		return this.city;
	}
	
	//seting
	public void setUserDob(String dob)
	{
		this.dob = dob;
	}
	//getting
	public String getUserDob()
	{
		return this.dob;
	}
	
	//seting
	public void setUserImage(String image)
	{
		this.image = image;
	}
	//getting
	public String getUserImage()
	{
		return this.image;
	}

	//seting
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	// getting
	public String getUserName()
	{
		return this.userName;
	}
	//seting
	public void setUserPassword(String userPassword)
	{
		this.userPassword = userPassword;
	}
	// getting
	public String getUserPassword()
	{
		return this.userPassword;
	}
	//seting
	public void setIsPaid(long isPaid)
	{
		this.isPaid = isPaid;
	}
	// getting
	public long getIsPaid()
	{
		return this.isPaid;
	}
	//seting
	public void setIsBanned(long isBanned)
	{
		this.isBanned = isBanned;
	}
	// getting
	public long getIsBanned()
	{
		return this.isBanned;
	}

	@Override
	public int getPropertyCount() {
		// Twelve, one for each indexed case. isBanned is not counted, so adding it would take a
		// case 12 in all three switches and a count of 13.
		return 12;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable Objecthash,PropertyInfo info) 
	{
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cell";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "email";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "replyCode";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "gender";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "country";	
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "city";
			break;	
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "dob";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "image";
			break; 
		case 9:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "isPaid";	
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userName";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userPassword";
			break;
			
		}
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index)
		{
		case 0:
			id = Long.parseLong(value.toString());
			break;
		case 1:
			cell = value.toString();
			break;
		case 2:
			email = value.toString();
			break;	
		case 3:
			replyCode = value.toString();
			break;
		case 4:
			gender = value.toString();
			break;	
		case 5:
			country = value.toString();
			break;
		case 6:
			city = value.toString();
			break;
		case 7:
			dob = value.toString();
			break;
		case 8:
			image = value.toString();
			break;	
		case 9:
			isPaid = Long.parseLong(value.toString());
			break;
		case 10:
			userName = value.toString();
			break;
		case 11:
			userPassword = value.toString();
			break;
		}
		
	}
	@Override
	public Object getProperty(int index) {
		Object value = null;
		switch (index)
		{
		case 0:
			value = id;
			break;
		case 1:
			value = cell;
			break;
		case 2:
			value = email;
			break;
		case 3:
			value = replyCode;
			break;
		case 4:
			value = gender;
			break;
		case 5:
			value = country;	
			break;
		case 6:
			value = city;
			break;	
		case 7:
			value = dob;
			break;
		case 8:
			value = image;
			break; 
		case 9:
			value = isPaid;
			break;
		case 10:
			value = userName;
			break;	
		case 11:
			value = userPassword;
			break;
		}
		return value;
	
	
	}
	
}
