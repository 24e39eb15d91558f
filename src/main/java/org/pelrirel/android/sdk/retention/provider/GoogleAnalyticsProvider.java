/*
 * Sends activity start and stop to Google Analytics through the EasyTracker instance fetched for
 * the activity on each call. The constructor id is only handed to the superclass.
 */
package org.pelrirel.android.sdk.retention.provider;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Map;

import org.pelrirel.android.sdk.retention.ExternalRetentionService;

public class GoogleAnalyticsProvider extends RetentionProvider {

	GoogleAnalyticsProvider(String id) {
		super(ExternalRetentionService.GOOGLE_ANALYTICS, id);
	}

	@Override
	public void onStart(Activity activity) {
		EasyTracker.getInstance((Context) activity).activityStart(activity);
	}

	@Override
	public void onStop(Activity activity, Map<String, Object> parameters) {
		// The parameters map is ignored; only the activity is passed on.
		EasyTracker.getInstance((Context) activity).activityStop(activity);
	}
}
