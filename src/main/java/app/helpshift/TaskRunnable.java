package app.helpshift;

import android.app.job.JobParameters;
import android.webkit.ValueCallback;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import app.model.province.CurrentResourcesFragment;
import app.measurement.JobServiceCallback;
import app.measurement.LoggerProvider;
import app.measurement.MeasurementLogger;
import app.measurement.MeasurementServiceImpl;
import app.tutorial2.HireTutorialHandler;
import app.util.ViewStateMap;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;

/**
 * One Runnable type serving several unrelated deferred tasks; kind picks the branch, and target,
 * argument and extra are cast to the types that branch expects.
 */
public final class TaskRunnable implements Runnable {
    // Selects which deferred task run() performs
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public TaskRunnable(Object target, Object argument, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // A wrong kind or mismatched arguments fail with ClassCastException when run, not when
        // constructed.
        switch (kind) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) target;
                // The web view may be gone by the time this runs, so the command is logged and
                // dropped instead of evaluated.
                if (chatFragment.webView == null) {
                    ViewStateMap.log(null, "HSChatFragment", "error callWebchatApi, webview is null");
                } else {
                    String command = (String) argument;
                    ViewStateMap.log(null, "HSChatFragment", "Executing command: " + command);
                    chatFragment.webView.evaluateJavascript(command,
                            (ValueCallback) extra);
                }
                return;
            case 1:
                ((HireTutorialHandler) target).updateButtonState((HireTutorialStep) argument,
                        (CurrentResourcesFragment) extra);
                return;
            case 2:
                MeasurementServiceImpl service = (MeasurementServiceImpl) target;
                // f() is called on the container before either branch in cases 2 and 3.
                service.container.f();
                zzac event = (zzac) argument;
                if (event.d.s1() == null) {
                    service.container.n(event, (zzq) extra);
                } else {
                    service.container.q((zzac) argument, (zzq) extra);
                }
                return;
            case 3:
                service = (MeasurementServiceImpl) target;
                service.container.f();
                zzlk event1 = (zzlk) argument;
                if (event1.s1() == null) {
                    service.container.o(event1.b, (zzq) extra);
                } else {
                    service.container.s((zzlk) argument, (zzq) extra);
                }
                return;
            // Every kind other than 0 to 3 lands here, not only 4.
            default:
                JobParameters params = (JobParameters) target;
                LoggerProvider provider = (LoggerProvider) argument;
                MeasurementLogger logger = (MeasurementLogger) extra;
                // Fails fast with NullPointerException if provider is null, before logging.
                provider.getClass();
                logger.log.info("AppMeasurementJobService processed last upload request.");
                ((JobServiceCallback) provider.context).onStartJob(params);
        }
    }

    /**
     * Fixes kind at 4 so run() takes the default branch, storing params as target.
     */
    public TaskRunnable(final LoggerProvider provider, final MeasurementLogger logger, final JobParameters params) {
        this.kind = 4;
        this.argument = provider;
        this.extra = logger;
        this.target = params;
    }
}
