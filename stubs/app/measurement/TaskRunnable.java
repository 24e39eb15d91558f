/*
 * Stand-in for the support-chat SDK's unread message count request: the count the support core
 * holds is stored where the help screen's contact row reads it.
 */
package app.measurement;

import org.pelrirel.android.v6.util.PreferencesHelper;

import sdk.SupportCore;

public final class TaskRunnable implements Runnable {
    public final SupportCore core;

    public TaskRunnable(SupportCore core) {
        this.core = core;
    }

    @Override
    public final void run() {
        PreferencesHelper.setIntPref(core.unreadMessageCount, "helpshift_unread_message_count");
    }
}
