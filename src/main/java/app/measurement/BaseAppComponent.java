/*
 * Base for components bound to one AppContext. The constructor passes the context to
 * Checks.checkNotNull and keeps it in the final field app, which subclasses use to reach shared
 * state. shutdown works through that same context to reach the event sink.
 */
package app.measurement;

import android.content.Context;

import app.common.Checks;
import app.util.Clock;

import org.checkerframework.dataflow.qual.Pure;

public class BaseAppComponent implements ServiceComponents {
    public final AppContext app;

    public BaseAppComponent(AppContext appContext) {
        Checks.checkNotNull(appContext);
        this.app = appContext;
    }

    @Override
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override
    @Pure
    public final Clock getClock() {
        throw null;
    }

    @Override
    @Pure
    public final EventSink getEventSink() {
        throw null;
    }

    @Override
    @Pure
    public final MeasurementLogger getLogger() {
        throw null;
    }

    @Override
    @Pure
    public final ConfigValueSupplier getConfigSource() {
        throw null;
    }

    public void shutdown() {
        EventSink eventSink = app.eventSink;
        // The sink is read from the shared context on every call and passed to
        // AppContext.checkComponent before its own shutdown runs.
        AppContext.checkComponent(eventSink);
        eventSink.shutdown();
    }
}
