/*
 * Stand-in for the realtime chat client (the chat service is not served here): one message of a
 * channel, carrying what was sent.
 */
package realtime;

public final class ChannelMessage {

    private final Object payload;

    public ChannelMessage(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
