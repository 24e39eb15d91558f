/*
 * Wipes one of two data sets held by the chat dependencies. Action 0 deletes the analytics data
 * file, clears its preferences and drops its in-memory entries. Any other action removes the
 * anonymous user id map and resets the anonymous user data to an empty JSON object.
 */
package app.helpshift;

import analytics.AnalyticsTracker;
import storage.KeyValueStore;
import storage.PreferenceStore;
import util.FileCleaner;

/**
 * Clears either the analytics data or the anonymous user data, depending on {@code action}.
 */
public final class UserDataClearRunnable implements Runnable {
    public final int action;
    public final ChatDependencies dependencies;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AnalyticsTracker tracker = this.dependencies.analyticsTracker;
                FileCleaner.delete(tracker.getDataPath());
                ((PreferenceStore) tracker.preferenceStore).preferences.edit().clear().commit();
                tracker.entries.clear();
                break;
            default:
                // The same reset of anonymous user state that the login branch of
                // MultiTaskRunnable performs when its clear flag is set.
                KeyValueStore store = this.dependencies.networkClient.store;
                ((PreferenceStore) store.backend).remove("anon_user_id_map");
                store.putString("anon_user_data", "{}");
                break;
        }
    }

    public UserDataClearRunnable(ChatDependencies dependencies, int action) {
        this.action = action;
        this.dependencies = dependencies;
    }
}
