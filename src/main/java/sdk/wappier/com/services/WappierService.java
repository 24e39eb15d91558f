/*
 * Started service that opens a session each time it is started. It then creates and initialises a
 * fresh EventManager, asks it to flush stored events with this service as the flush listener, and
 * calls stopSelf.
 */
package sdk.wappier.com.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import sdk.wappier.com.Wappier;
import sdk.wappier.com.logging.Logger2;
import sdk.wappier.com.sync.EventManager;
import sdk.wappier.com.sync.FlushListener;

public class WappierService extends Service implements FlushListener {

    private EventManager mFlushLayer;

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("wappier SDK", "Connected to network. Flushing database events (if any)");
        Wappier.getInstance().startSession(this);
        // mFlushLayer is replaced on every start, so each start flushes through its own
        // EventManager.
        mFlushLayer = new EventManager();
        mFlushLayer.init(this);
        mFlushLayer.flushEvents(this);
        stopSelf();

        // The return value is the platform default from Service.onStartCommand.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCompletedFlush() {
        Logger2.info("******* Flushed events *******");
    }
}
