/*
 * Stand-in for the realtime chat client (the chat service is not served here): what a channel
 * subscriber is told when a message arrives.
 */
package realtime;

public interface ChannelListener {

    void onChatMessageReceived(ChannelMessage message);
}
