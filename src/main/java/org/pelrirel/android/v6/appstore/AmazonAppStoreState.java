package org.pelrirel.android.v6.appstore;

import android.content.Context;

/**
 * Amazon store: links use the amzn scheme, with the amazon.com web page as a fallback. No setup or
 * teardown.
 */
public class AmazonAppStoreState extends AbstractAppStoreState<Context> {

	public AmazonAppStoreState() {
		super(new AppStoreRequestHandler("amzn://apps/android?", "p=%s"),
				new AppStoreRequestHandler(
						"http://www.amazon.com/gp/mas/dl/android?", "p=%s"));
	}

	@Override
	public void init(Context context) {

	}

	@Override
	public void destroy(Context context) {

	}

}
