/*
 * Sends activity start and stop to the Facebook app events logger, passing the activity and the
 * key field inherited from RetentionProvider.
 */
package org.pelrirel.android.sdk.retention.provider;

import android.app.Activity;

import com.facebook.AppEventsLogger;

import java.util.Map;

import org.pelrirel.android.sdk.retention.ExternalRetentionService;

public class FacebookProvider extends RetentionProvider {

	FacebookProvider(String id) {
		super(ExternalRetentionService.FACEBOOK, id);
	}

	@Override
	public void onStart(Activity activity) {
		AppEventsLogger.activateApp(activity, key);
	}

	@Override
	public void onStop(Activity activity, Map<String, Object> parameters) {
		// The parameters map is ignored; only the activity and key reach the logger.
		AppEventsLogger.deactivateApp(activity, key);
	}
}
