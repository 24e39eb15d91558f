/*
 * Stand-in for the realtime chat client's bootstrap (the chat service connection is not served
 * here): the application starts it with its context; the setting pelrirel.chat.url names the chat
 * server its channels read (the stand-in game server's /chat/). With a chat server the chat
 * sign-in succeeds, without one it fails and no channel reads. It hands out one channel object
 * per chat id and records whether the client is paused.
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
    public static volatile boolean paused;

    public static synchronized void start(Context appContext) {
        context = appContext;
        paused = false;
        for (Channel channel : channels.values()) {
            channel.close();
        }
        channels.clear();
    }

    /** Pauses the client while the app shows another app or page. */
    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    /** The chat server's address, a channel's name appended; null when there is none. */
    public static String chatUrl() {
        return System.getProperty("pelrirel.chat.url");
    }

    /** Signs in to the chat service; with no chat server the sign-in fails. */
    public static void register(OnCompleteListener<AuthResult> listener) {
        listener.onComplete(chatUrl() != null ? Tasks.<AuthResult>forResult(null)
                : Tasks.<AuthResult>forException(new IllegalStateException("No chat service")));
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
