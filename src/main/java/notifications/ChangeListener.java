/*
 * Single no-argument callback invoked to signal that something has changed.
 */
package notifications;

public interface ChangeListener {
    void onChanged();
}
