/*
 * Listener interface with eight callbacks, none returning a value, for support session, message,
 * unread-count, refresh, error and conversation events.
 */
package app.helpshift;

public interface HelpshiftCallbacks {

	void onSessionEnded();

	void onMessageReceived(String message);

	void onUnreadCountChanged();

	void onRefresh();

	void onError(String string);

	void onConversationOpened();

	void onConversationClosed();

	void onConversationResolved();

}
