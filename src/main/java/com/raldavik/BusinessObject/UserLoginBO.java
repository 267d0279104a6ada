/*
 * Holds a user's login data (cell number, password, id, paid flag, IP address, name and gender) as
 * plain fields with getters and setters. It has no index-based serialization methods.
 */
package com.raldavik.BusinessObject;

public class UserLoginBO {

	private String cell;
	private String password;
	private long userId;
	/**
	 * A boolean here, while the KvmSerializable profile and user type objects hold isPaid as a
	 * long.
	 */
	private boolean isPaid;
	private String userIP;
	private String userName;
	private String userGender;
	
	public void setUserCellNumber(String cell)
	{
		this.cell = cell;
	}
	public String getUserCellNumber()
	{
		return this.cell;
	}
	public void setUserPassword(String password)
	{
		this.password = password;
	}
	public String getUserPassword()
	{
		return this.password;
	}
	public void setUserId(long userId) {
		this.userId = userId;
		
	}
	public long getUserId()
	{
		return this.userId;
	}
	public void setIsPaid(boolean isPaid) {
		this.isPaid = isPaid;
		
	}
	public boolean getIsPaid()
	{
		return this.isPaid;
	}
	public void setUserIP(String UserIP) {
		this.userIP = UserIP;
		
	}
	public String getUserIP()
	{
		return this.userIP;
	}
	public void setUserName(String userName) {
		this.userName = userName;
		
	}
	public String getUserName()
	{
		return this.userName;
	}
	public String getUserGender() {
		return userGender;
	}
	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}
}
