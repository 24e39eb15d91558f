package org.pelrirel.android.v6.authentication;

import app.auth.AuthFlow;
import app.facebook.FacebookLoginHandler;
import app.login.LoginScreen;
import app.screen.BaseCalraVel;
import yahoo.YahooAuthProvider;

import java.util.HashMap;

public final class AuthProviderFactory {

	public static HashMap providerCache;
	/**
	 * Returns the cached AuthFlow for the given login type code, creating it on first use,
	 * or null if the login type has no AuthFlow.
	 */
	public static AuthFlow getProviderByCode(int code) {
		return getProvider(UserSingleton.LoginType.fromCode(code));
	}
	
	/**
	 * Also caches null for types without a provider, so later calls skip the switch but still
	 * return null.
	 */
	public static AuthFlow getProvider(UserSingleton.LoginType core) {
		if (providerCache == null) {
			providerCache = new HashMap();
		}

		AuthFlow provider = (AuthFlow) providerCache.get(core);
		
		if (provider == null) {
			switch (core) {
			case FACEBOOK:
				provider = new FacebookLoginHandler();
				break;
			case VKONTAKTE:
				provider = new BaseCalraVel();
				break;
			case ODNK:
				provider = new LoginScreen();
				break;
			case YAHOO:
				provider = new YahooAuthProvider();
				break;
			default:
				provider = null;
				break;
			}
			
			// Keyed by the enum value, so each login type gets a single shared instance for the
			// process.
			providerCache.put(core, provider);
		}
		
		return provider;
	}
}
