/*
 * Stand-in for the realtime chat client's bootstrap (the chat service connection is not served
 * here): the application starts it with its context; with no chat server there is nothing to
 * connect to, so it keeps the context, answers the chat sign-in as failed, hands out one
 * channel object per chat id and records whether the client is paused.
 */
package bootstrap;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;

import java.util.HashMap;

import realtime.Channel;

public final class Bootstrapper {

    public static Context context;
    private static final HashMap<String, Channel> channels = new HashMap<>();
    public static boolean paused;

    public static void start(Context appContext) {
        context = appContext;
    }

    /** Pauses the client while the app shows another app or page. */
    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    /** Signs in to the chat service; with no chat server the sign-in fails. */
    public static void register(OnCompleteListener<AuthResult> listener) {
        listener.onComplete(Tasks.<AuthResult>forException(new IllegalStateException("No chat service")));
    }

    /** The channel of the given chat id, the same object for the same id. */
    public static synchronized Channel getSubscription(String chatId) {
        Channel channel = channels.get(chatId);
        if (channel == null) {
            channel = new Channel(chatId);
            channels.put(chatId, channel);
        }
        return channel;
    }
}
