/*
 * Records an uncaught exception and then ends the app's process. The class name and stack traces
 * of the throwable and its cause go into the default shared preferences, and the crash report is
 * flagged as not yet sent. If the activity is still reachable, its sound service is stopped and
 * unbound, and, when it has focus, the login screen is started with crash extras. The process is
 * then killed.
 */
package app.callbacks7;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import login.SplashLoginFragment;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.activity.SoundFxActivity;
import org.pelrirel.android.v6.util.CrashReporter;

public final class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    /**
     * Weak, so the handler does not keep the activity alive. A collected activity is skipped
     * below.
     */
    public final WeakReference<SoundFxActivity> activityRef;

    public CrashHandler2(SoundFxActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        Log.d("TESTA", "handler enabled");
    }

    @Override
    public void uncaughtException(Thread t, Throwable t1) {
        if (t1 != null) {
            try {
                String throwableClassName = t1.getClass().getName();
                String stackTrace = CrashReporter.getStackTraceText(t1);

                String causeStackTrace = null;
                Throwable cause = t1.getCause();
                if (cause != null) {
                    causeStackTrace = CrashReporter.getStackTraceText(cause);
                }

                Context context = PelriRelV6App.instance;

                if (context != null) {
                    SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    sp.putString("key_throwable_clazz_log", throwableClassName);
                    sp.putString("key_stackTrace_log", stackTrace);
                    sp.putString("key_cause_log", causeStackTrace);
                    // commit() writes synchronously. apply() could leave the values unwritten when
                    // the process is killed a few lines later.
                    sp.commit();
                    CrashReporter.crashReportSent = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (PelriRelV6App.instance != null && this.activityRef != null) {
            SoundFxActivity activity = this.activityRef.get();

            if (activity != null) {
                if (activity.soundService != null) {
                    activity.soundService.stop();
                    activity.unbindService(activity.connection);
                    activity.soundService = null;
                }

                // An activity without window focus is not relaunched. The process is still killed
                // below.
                if (activity.hasWindowFocus()) {
                    Intent i = new Intent(PelriRelV6App.instance, LoginActivity.class);
                    i.putExtra("view_class", SplashLoginFragment.class.getCanonicalName());
                    i.putExtra("extra_app_crash", true);
                    Bundle b = new Bundle();
                    b.putBoolean("refresh_view", true);
                    i.putExtras(b);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(2);
    }
}
