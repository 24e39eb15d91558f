/*
 * Stand-in for the realtime chat client (the chat service is not served here): a named chat
 * channel that keeps its subscribers. With no chat server no message arrives, so subscribers are
 * only registered and removed.
 */
package realtime;

import java.util.ArrayList;

public final class Channel {

    public final String name;
    public final ArrayList<ChannelListener> listeners = new ArrayList<>();
    /** How many earlier messages a subscriber is sent when it joins. */
    public int history;
    public boolean opened;

    public Channel(String name) {
        this.name = name;
    }

    public Channel withHistory(int count) {
        history = count;
        return this;
    }

    public Channel open() {
        opened = true;
        return this;
    }

    public void subscribe(ChannelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unsubscribe(ChannelListener listener) {
        listeners.remove(listener);
    }
}
