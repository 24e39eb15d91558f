/*
 * Xiaomi store state: it has no link handlers, so goToAppPage only shows the error toast, and it
 * reports that login is required.
 */
package org.pelrirel.android.v6.appstore;

import android.app.Activity;
import android.content.Context;

import org.pelrirel.android.v6.authentication.data.UserData;

public class XiaomiAppStoreState extends AbstractAppStoreState {

    private final String TAG = XiaomiAppStoreState.class.getSimpleName();
    private UserData currentUser;

    public XiaomiAppStoreState() {
	    super(null, null);
    }

	@Override
	public void init(Context context) {

	}

	@Override
	public void destroy(Context context) {

	}

	@Override
	public boolean requiresLogin() {
		return true;
	}

	@Override
	public UserData getCurrentUser() {
		// Nothing in this class assigns currentUser, so this returns null unless it is set
		// elsewhere.
		return currentUser;
	}

	@Override
	public void login(Activity activity, StoreLoginListener listener) {

	}

}
