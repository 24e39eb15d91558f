package org.pelrirel.android.v6.appstore.cn360;

import android.content.Context;

import org.pelrirel.android.v6.appstore.AbstractAppStoreState;

/**
 * 360 store (China): the code names no link handlers for it, so goToAppPage only shows the
 * error toast. No setup or teardown.
 */
public class CN360AppStoreState extends AbstractAppStoreState<Context> {

	public CN360AppStoreState() {
		super(null, null);
	}

	@Override
	public void init(Context context) {
	}

	@Override
	public void destroy(Context context) {
	}

}
