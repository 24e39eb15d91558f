/*
 * Runnable that makes one static call chosen by the taskId fixed at construction: 0 runs
 * ModelManager.c, 1 runs AnalyticsUserIDStore.a, and any other value, negative ones included, runs
 * SuggestedEventsManager.a.
 */
package app.analytics.tasks;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

public final class AnalyticsTask implements Runnable {
    public final int taskId;

    public AnalyticsTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ModelManager.c();
                return;
            case 1:
                AnalyticsUserIDStore.a();
                return;
            default:
                SuggestedEventsManager.a();
                return;
        }
    }
}
