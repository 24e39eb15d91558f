/*
 * Single-method callback that a caller implements to be asked to refresh.
 */
package app.callbacks5;

public interface RefreshCallback {

    void refresh();

}
