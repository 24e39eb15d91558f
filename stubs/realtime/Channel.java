/*
 * Stand-in for the realtime chat client (the chat service is not served here): a named chat
 * channel that keeps its subscribers. Once opened it reads its chat from the chat server that
 * Bootstrapper names (the stand-in game server's /chat/<channel>?from=<lines read>), every half
 * second while the client is not paused, and hands each new line to its subscribers on the main
 * thread, as the realtime client does; a subscriber that joins is first sent the last `history`
 * lines. With no chat server no line arrives.
 */
package realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bootstrap.Bootstrapper;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;

public final class Channel {

    public final String name;
    public final ArrayList<ChannelListener> listeners = new ArrayList<>();
    /** How many earlier messages a subscriber is sent when it joins. */
    public int history;
    public volatile boolean opened;
    /** The lines read so far, oldest first (main thread only). */
    private final ArrayList<ChatTabView.Message> received = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Thread reader;

    public Channel(String name) {
        this.name = name;
    }

    public Channel withHistory(int count) {
        history = count;
        return this;
    }

    public Channel open() {
        opened = true;
        final String chatUrl = Bootstrapper.chatUrl();
        if (reader == null && chatUrl != null) {
            reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    read(chatUrl);
                }
            }, "chat " + name);
            reader.setDaemon(true);
            reader.start();
        }
        return this;
    }

    /** Stops reading (the client started again). */
    public void close() {
        opened = false;
    }

    public void subscribe(final ChannelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            final List<ChatTabView.Message> earlier = new ArrayList<>(
                    received.subList(Math.max(0, received.size() - history), received.size()));
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (ChatTabView.Message message : earlier) {
                        if (listeners.contains(listener)) {
                            listener.onChatMessageReceived(new ChannelMessage(message));
                        }
                    }
                }
            });
        }
    }

    public void unsubscribe(ChannelListener listener) {
        listeners.remove(listener);
    }

    private void read(String chatUrl) {
        int count = 0;
        while (opened) {
            if (!Bootstrapper.paused) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(chatUrl
                            + URLEncoder.encode(name, "UTF-8") + "?from=" + count).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        final ChatTabView.Message[] lines = new Gson().fromJson(out.toString("UTF-8"),
                                ChatTabView.Message[].class);
                        if (lines != null && lines.length > 0 && opened) {
                            count += lines.length;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    deliver(Arrays.asList(lines));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // No answer (no network, the server gone): try again on the next turn.
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** New lines to every subscriber; of the first lines read, only the last `history`. */
    private void deliver(List<ChatTabView.Message> lines) {
        int first = received.isEmpty() ? Math.max(0, lines.size() - history) : 0;
        received.addAll(lines);
        for (ChatTabView.Message message : lines.subList(first, lines.size())) {
            for (ChannelListener listener : new ArrayList<>(listeners)) {
                listener.onChatMessageReceived(new ChannelMessage(message));
            }
        }
    }
}
