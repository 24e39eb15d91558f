// Stand-in for the Wappier SDK 1.3.4 class missing from the tree (sdk.wappier.com.sync.FlushListener).
package sdk.wappier.com.sync;

public interface FlushListener {
    void onCompletedFlush();
}
