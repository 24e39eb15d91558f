/*
 * Holds the splash activity as a download progress dialog callback and declares no methods of its
 * own.
 */
package app.callbacks7;

import app.download.DownloadProgressDialog;
import org.pelrirel.android.v6.activity.SplashActivity;

public final class SplashBridge implements DownloadProgressDialog.Callback {

    public final SplashActivity activity;

    public SplashBridge(SplashActivity activity) {
        this.activity = activity;
    }
}
