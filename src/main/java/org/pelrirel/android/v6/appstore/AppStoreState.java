/*
 * Defines the per-store behaviour the app relies on: lifecycle hooks typed to a context kind,
 * opening the app's store page, and optional store login, with Creator picking the implementation
 * for a configured store.
 */
package org.pelrirel.android.v6.appstore;

import android.app.Activity;
import android.content.Context;

import org.pelrirel.android.v6.appstore.cn360.CN360AppStoreState;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

/**
 * Represents the current application store.
 */
public interface AppStoreState<I extends Context>  {

	interface StoreLoginListener {
		void onLoginSuccess(UserData userData);
	}

	void init(I context);

	void destroy(I context);

	Class<I> getContextType();

	void goToAppPage(Context context);

	boolean requiresLogin();

	UserData getCurrentUser();

	void login(Activity activity, StoreLoginListener listener);

	class Creator {

		/**
		 * Maps a Store constant by its position, so reordering Store constants changes which state
		 * is built; positions 7 and 20 both give Cafe Bazaar, and any unlisted position gets
		 * Google Play with that store's payment provider id.
		 */
		public static AppStoreState create(final ReleaseConfigurations.Store store) {
			// Cases are the declaration indices of the Store constants
			switch (store.ordinal()) {
				case 0:
					return new GooglePlayStoreState();
				case 1:
					return new OperaAppStoreState();
				case 2:
					return new YandexAppStoreState();
				case 4:
					return new AmazonAppStoreState();
				case 5:
					return new XiaomiAppStoreState();
				case 6:
					return new CN360AppStoreState();
				case 7:
				case 20:
					return new CafeBazaarStoreState();
				case 21:
					return new IranAppsStoreState();
				case 14:
					return new ElvetixAppStoreState();
				default:
					return new GooglePlayStoreState(store.getPaymentProviderId());
			}
		}
	}

}
