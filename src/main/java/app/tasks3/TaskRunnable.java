/*
 * Runs one of three tasks chosen by type: type 0 notifies a weakly held purchase listener that the
 * purchase completed, type 1 runs a wrapped Runnable at thread priority 0, and any other type
 * shows a debug notification.
 */
package app.tasks3;

import com.helpshift.activities.HSDebugActivity;

import java.lang.ref.WeakReference;

import refs.RefHolder;
import notifications.NotificationHelper;

public final class TaskRunnable implements Runnable
{
    public final int type;
    public final Object task;

    public TaskRunnable(int type, Object task) {
        this.type = type;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (type) {
            default: {
                final NotificationHelper notificationHelper = (NotificationHelper)task;
                NotificationHelper.showNotification(notificationHelper, "Helpshift Debugger: Tap to share debug logs", HSDebugActivity.class);
                return;
            }
            case 1: {
                // The priority is set on the current thread, and the wrapped task then runs
                // synchronously on that same thread.
                android.os.Process.setThreadPriority(0);
                ((Runnable)task).run();
                return;
            }
            case 0: {
                final PurchaseListener purchaseListener = ((WeakReference<PurchaseListener>)((RefHolder)task).reference).get();
                // If the listener has been garbage collected, get returns null and nothing
                // happens.
                if (purchaseListener != null) {
                    purchaseListener.onComplete();
                }
                return;
            }
        }
    }
}
