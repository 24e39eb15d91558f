/*
 * Stand-in for the realtime chat client's bootstrap (the chat service connection is not served
 * here): the application starts it with its context; with no chat server there is nothing to
 * connect to, so it only keeps the context for the client.
 */
package bootstrap;

import android.content.Context;

public final class Bootstrapper {

    public static Context context;

    public static void start(Context appContext) {
        context = appContext;
    }
}
