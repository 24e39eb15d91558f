/*
 * A Runnable that carries one of two deferred jobs in three untyped fields, chosen by kind. The
 * first applies a Helpshift event to stored preferences and the open help screen. The second runs
 * an API request and hands its result, or the IOException it throws, to a response callback. Each
 * constructor fixes kind and assigns the fields in its own pattern, and run casts them back using
 * that same mapping.
 */
package app.helpshift;

import android.os.Bundle;

import app.api.ApiRequest;
import app.init.AnalyticsTracker;
import app.task.AppUtils;
import app.tasks2.ResponseCallback;

import help.HelpHomeFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.v6.util.PreferencesHelper;

public final class HelpshiftEventTask implements Runnable {

	/**
	 * Meaning depends on kind: the event name for 0 and the ApiRequest for 1, with target and
	 * extra following the same per-kind mapping.
	 */
	public final Object data;
	public final Object target;
	public final Object extra;

	// 0: handle a Helpshift event, 1: execute an API request
	public final int kind;

	public HelpshiftEventTask(HelpshiftContext context, String eventName, HashMap<String, Object> dataMap) {

		kind = 0;

		this.target = context;
		this.data = eventName;
		this.extra = dataMap;
	}

	public HelpshiftEventTask(ApiRequest apiRequest, Bundle args, ResponseCallback callback) {

		kind = 1;

		this.data = apiRequest;
		this.extra = args;
		this.target = callback;
	}


	@SuppressWarnings("unchecked")
	@Override
	public final void run() {

		final String eventName;
		final Map<String, Object> dataMap;
		HelpshiftContext context;

		switch (kind) {

		case 0:

			context = (HelpshiftContext) target;
			eventName = (String) data;
			dataMap = (Map<String, Object>) extra;

			HelpHomeFragment home;

			// Events are ignored while no conversation is attached, and the attached conversation
			// is cast to HelpHomeFragment.
			if (context.conversation != null) {

				home = (HelpHomeFragment) context.conversation;

				switch (eventName) {
				case "messageAdd":

					PreferencesHelper.setBooleanPref("helpshift_conversation_start", true);
					break;

				case "receivedUnreadMessageCount":

					// Stores the new unread count first, then redraws the home list only if it is
					// currently visible.
					PreferencesHelper.setIntPref((Integer) dataMap.get("count"), "helpshift_unread_message_count");

					if (home.isVisible()) {
						home.refreshItems();
					}

					break;

				case "conversationResolved":

					PreferencesHelper.setBooleanPref("helpshift_conversation_start", false);
					AppUtils.initialized = false;
					AnalyticsTracker.setListener(null);
					break;

				default:
					break;
				}
			}
			break;

		case 1:

			final Bundle bundle = (Bundle) extra;
			final ResponseCallback resp_callback = (ResponseCallback) target;
			final ApiRequest request = (ApiRequest) data;

			try {

				// An IOException from execute goes to onFailure, while other exceptions propagate
				// out of run.
				resp_callback.onSuccess(request.client.execute(bundle));

			} catch (IOException e) {
				resp_callback.onFailure(e);
			}

			break;

		default:
			break;
		}
	}

}
