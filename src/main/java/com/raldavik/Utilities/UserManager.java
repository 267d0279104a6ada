/*
 * Holds three static business objects for login, inbox and profile data, created at class load and
 * shared by every caller through the class name.
 */
package com.raldavik.Utilities;

import com.raldavik.BusinessObject.InboxInfoBO;
import com.raldavik.BusinessObject.ProfileInfoBO;
import com.raldavik.BusinessObject.UserLoginBO;

public class UserManager {	
	public static UserLoginBO userBO = new UserLoginBO();
	public static InboxInfoBO InboxBO = new InboxInfoBO();
	public static ProfileInfoBO ProfileBO = new ProfileInfoBO();	
}
