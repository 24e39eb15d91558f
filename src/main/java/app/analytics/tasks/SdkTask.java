/*
 * Runnable whose constructor-fixed taskId selects a single static call each time it runs: 0 runs
 * ModelManager.b, and every other value runs ActivityLifecycleTracker.e.
 */
package app.analytics.tasks;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;

public final class SdkTask implements Runnable {
    public final int taskId;

    public SdkTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ModelManager.b();
                return;
            default:
                ActivityLifecycleTracker.e();
                return;
        }
    }
}
