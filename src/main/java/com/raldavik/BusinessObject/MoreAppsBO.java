/*
 * Holds the name, icon and link of one app entry, all set in the constructor.
 */
package com.raldavik.BusinessObject;

public class MoreAppsBO {
	
	public String appname;
	public String appicon;
	public String applink;
	
	public MoreAppsBO(String appname , String appicon  , String applink  )
	{
		this.appname=appname;
		this.appicon=appicon;
		this.applink = applink;
	}
}
