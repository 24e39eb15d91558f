package app.init;

/**
 * A screen the support chat's events are told to; the help center is initialized with it.
 */
public interface ConversationHolder {
}
