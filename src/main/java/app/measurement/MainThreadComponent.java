/*
 * Component owning three task objects, each built with a reference to it, plus a handler on the
 * main looper that is created lazily from a worker thread; it always reports itself unavailable.
 */
package app.measurement;

import android.os.Looper;

import androidx.annotation.WorkerThread;

public final class MainThreadComponent extends MeasurementComponent {
    public boolean active = true;
    public final FirstTask firstTask = new FirstTask(this);
    public com.google.android.gms.internal.measurement.p0_2 mainHandler;
    public final SecondTask secondTask = new SecondTask(this);
    public final ThirdTask thirdTask = new ThirdTask(this);

    public MainThreadComponent(AppContext appContext) {
        super(appContext);
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @WorkerThread
    public final void ensureMainHandler() {
        checkOnWorkerThread();
        // Created once; later calls keep the existing handler.
        if (this.mainHandler == null) {
            this.mainHandler = new com.google.android.gms.internal.measurement.p0_2(Looper.getMainLooper());
        }
    }
}
