/*
 * Holds one lazily created, process-wide user record (login type, user flags, id and auth version)
 * and maps numeric login codes to LoginType values.
 */
package org.pelrirel.android.v6.authentication;

public final class UserSingleton {
	public static UserSingleton instance;
	public LoginType loginType;
	public boolean isRegularUser;
	public int userId;
	public int authVersion;

	public static UserSingleton getInstance(){
		if(instance==null){
			instance=new UserSingleton();
		}
		return instance;
	}
	
	public enum LoginType{
		NORMAL,
		FACEBOOK,
		VKONTAKTE,
		ODNK,
        YAHOO,
		CAFE_BAZAAR;

		/**
		 * Several codes share a type: 1 and 9 give FACEBOOK, and 2 and 3 give ODNK. Any code not
		 * listed, such as 0 or 5, falls back to NORMAL.
		 */
		public static LoginType fromCode(int id) {
			switch (id) {
			case 1:
			case 9:
				return FACEBOOK;
			case 2:
			case 3:
				return ODNK;
			case 4:
				return VKONTAKTE;
			case 6:
				return YAHOO;
			case 8:
				return CAFE_BAZAAR;
			}
			return NORMAL;
		}
	}
}
