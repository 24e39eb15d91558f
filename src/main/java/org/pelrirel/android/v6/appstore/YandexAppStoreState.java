package org.pelrirel.android.v6.appstore;

import android.content.Context;

/**
 * Yandex store: the code names no link handlers for it, so goToAppPage only shows the error toast. No
 * setup or teardown.
 */
public class YandexAppStoreState extends AbstractAppStoreState<Context> {

	public YandexAppStoreState() {
		super(null, null);
	}

	@Override
	public void init(Context context) {
	}

	@Override
	public void destroy(Context context) {
	}

}
