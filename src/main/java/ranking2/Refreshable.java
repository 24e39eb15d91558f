/*
 * Declares a single callback, onDetached, with no arguments or result.
 */
package ranking2;

public interface Refreshable {
    void onDetached();
}
