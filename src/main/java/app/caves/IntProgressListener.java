/*
 * Callback contract reporting integer progress values and a completion identifier.
 */
package app.caves;

public interface IntProgressListener {
    void onProgress(int value);
    void onFinished(int id);
}
