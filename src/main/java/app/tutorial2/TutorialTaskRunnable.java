package app.tutorial2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

import app.common.Guards;
import app.measurement.AppContext;
import app.measurement.EventProcessor;
import app.measurement.MeasurementLogger;
import app.measurement.MeasurementService;
import app.measurement.ReferrerParser;
import app.measurement.ServiceContainer;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Runs one of several deferred tasks, selected by {@code kind}.
 */
public final class TutorialTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(): 0 shows an NPC step, 1 sends default event parameters, and any
     * other value logs an "_err" event.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public TutorialTaskRunnable(Object owner, Object argument, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                NpcTutorialHandler handler = (NpcTutorialHandler) this.owner;
                NPCTutorialStep step = (NPCTutorialStep) this.argument;
                AbstractView view = (AbstractView) this.extra;
                NpcTutorialHandler.showNpcStep(handler, step, view);
                return;
            }
            case 1: {
                zzq parameters = (zzq) this.argument;
                EventProcessor processor = (EventProcessor) this.owner;
                MeasurementService service = processor.service;
                AppContext context = processor.context;
                // With no bound service the parameters are dropped and only an error is logged.
                // There is no retry.
                if (service == null) {
                    MeasurementLogger logger = context.logger;
                    AppContext.ensureInitialized(logger);
                    logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        Guards.checkNotNull(parameters);
                        service.setDefaultParameters((Bundle) this.extra, parameters);
                    } catch (RemoteException exception) {
                        MeasurementLogger logger = context.logger;
                        AppContext.ensureInitialized(logger);
                        logger.error.logWithArg(exception, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            default: {
                com.google.gson.internal.c_2 holder = (com.google.gson.internal.c_2) this.owner;
                ReferrerParser eventUtils = ((ServiceContainer) holder.a).getEventUtils();
                ServiceContainer container = (ServiceContainer) holder.a;
                container.getClock().getClass();
                // The clock object is only touched. The event timestamp comes from the wall clock.
                long currentTimeMillis = System.currentTimeMillis();
                zzau event = eventUtils.buildEvent("_err", (Bundle) this.extra, "auto", currentTimeMillis, false);
                Guards.checkNotNull(event);
                container.logEvent(event, (String) this.argument);
                return;
            }
        }
    }
}
