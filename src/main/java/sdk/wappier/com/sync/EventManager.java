/*
 * Holds the event database, upload URL and private preferences that EventSender reads through
 * package-private fields, and starts uploads; init must run before flushEvents.
 */
package sdk.wappier.com.sync;

import android.content.Context;

import sdk.wappier.com.PrefStore;
import sdk.wappier.com.database.EventDatabase;

public class EventManager implements Flushable {

    EventDatabase database;

    String url;

    PrefStore preferences;

    public void init(Context context) {

        this.database = EventDatabase.getInstance(context);

        url = "https://live.quillon.example/sdk/events";

        preferences = new PrefStore(context.getSharedPreferences("PREFS_PRIVATE", Context.MODE_PRIVATE));
    }

    /**
     * Returns at once; each call starts a new thread, and the callback later runs on that thread.
     */
    public synchronized void flushEvents(final FlushListener callback) {

        Thread async_thread = new Thread(new EventSender(this, callback));
        async_thread.start();

    }

}
