/*
 * Wraps a deferred call as a Runnable. The constructor records a selector and two untyped
 * arguments, and run() casts d and b to whatever types the chosen case needs before passing them
 * on. If the selector and the argument types do not match, the error shows up only when run()
 * executes, as a ClassCastException.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.gps.ara.GpsAraTriggersManager;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.database.core.o_2;

import app.datacollection.TokenHolder;

import java.util.Map;

import app.callbacks6.Event;
import app.callbacks6.EventHandler;

// Runs one of several deferred tasks; the task is selected by a.
public final class e_2 implements Runnable {
    public final Object d;
    public final Object b;
    /**
     * Values 0 to 5 pick a fixed call; any other value takes the Map.Entry handler path.
     */
    public final int a;

    public e_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.d = obj;
        this.b = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.d, (Context) this.b);
                return;
            case 1:
                AppEventsLoggerImpl.Companion.b((Context) this.b, (AppEventsLoggerImpl) this.d);
                return;
            case 2:
                UserDataStore.b((String) this.d, (String) this.b);
                return;
            case 3:
                GpsAraTriggersManager.a((String) this.d, (AppEvent) this.b);
                return;
            case 4:
                LoginButton.c((String) this.d, (LoginButton) this.b);
                return;
            case 5:
                // Case 5 passes the TokenHolder's token string from b to d.
                String value = ((TokenHolder) this.b).token;
                ((o_2.b_2) this.d).a(value);
                return;
            // Any other selector treats d as a Map.Entry keyed by an EventHandler and delivers b
            // to it as the Event.
            default:
                ((EventHandler) ((Map.Entry) this.d).getKey()).handle((Event) this.b);
                return;
        }
    }

    /**
     * Fixes the selector at 1 and puts the context in b and the logger in d, the slots case 1
     * reads.
     */
    public e_2(Context context, AppEventsLoggerImpl logger) {
        this.a = 1;
        this.b = context;
        this.d = logger;
    }
}
