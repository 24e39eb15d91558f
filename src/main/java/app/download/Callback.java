/*
 * Declares a single no-argument action hook with no result.
 */
package app.download;

public interface Callback {

    public void onAction();

}
