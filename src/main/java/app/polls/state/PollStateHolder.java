/*
 * Exposes a poll's title and state flags, such as loading, closed or editable.
 */
package app.polls.state;

public interface PollStateHolder {

    boolean isAvailable();

    boolean isVisible();

    boolean isEditable();

    boolean isClosed();

    String getTitle();

    boolean isLoading();

    boolean isSelectable();
}
