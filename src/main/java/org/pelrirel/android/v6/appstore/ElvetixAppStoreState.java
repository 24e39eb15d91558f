package org.pelrirel.android.v6.appstore;

import android.app.Activity;

/**
 * Elvetix store: has no link handlers, so goToAppPage only shows the error toast.
 */
public class ElvetixAppStoreState extends AbstractAppStoreState<Activity> {

	public ElvetixAppStoreState() {
		super(null, null);
	}

	@Override
	public void init(Activity context) {
	}

	@Override
	public void destroy(Activity context) {
	}

}
