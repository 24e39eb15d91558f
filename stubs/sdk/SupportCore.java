/*
 * Stand-in for the support-chat SDK's core (an outside support service, not served here): it is
 * installed at app start, and runs the SDK's tasks on the main thread or
 * on a background thread.
 */
package sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SupportCore {

    public static SupportCore instance;

    public final Dispatcher dispatcher = new Dispatcher();

    // No chat server is reached here, so no message comes in and none is unread.
    public int unreadMessageCount;

    public static void install() {
        instance = new SupportCore();
    }

    public static boolean isInstalled() {
        return instance != null;
    }

    public static final class Dispatcher {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ExecutorService background = Executors.newSingleThreadExecutor();

        public void post(Runnable task) {
            handler.post(task);
        }

        public void postInBackground(Runnable task) {
            background.execute(task);
        }
    }
}
