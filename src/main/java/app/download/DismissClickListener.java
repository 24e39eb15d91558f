/*
 * Handles a click by dismissing the download progress dialog. If that dialog has a callback set,
 * it finishes the activity held by that callback, which it treats as a SplashBridge.
 */
package app.download;

import android.view.View;

import app.callbacks7.SplashBridge;
import org.pelrirel.android.v6.activity.SplashActivity;

public final class DismissClickListener implements View.OnClickListener {

    public final DownloadProgressDialog dialog;

    public DismissClickListener(DownloadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        DownloadProgressDialog.Callback callback = dialog.callback;
        if (callback != null) {
            // The cast throws ClassCastException if the callback is any other implementation.
            SplashBridge bridge = (SplashBridge) callback;
            boolean initialized = SplashActivity.sdkInitialized;
            bridge.activity.finish();
        }
    }
}
