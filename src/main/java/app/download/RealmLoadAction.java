/*
 * Runs after the progress dialog is dismissed and reports the finished task's outcome. It calls
 * onDownloadSuccess or onDownloadFailure on the task's listener, passing the task's viewConfig,
 * which is still null only if none was given and no pack number was recorded.
 */
package app.download;

import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.mvc.view.DownloadResultListener;

public final class RealmLoadAction implements BaseActivity.OnDoneCallback {

    public final ObbDownloadTask owner;

    public RealmLoadAction(ObbDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone() {
        if (owner.success) {
            ((DownloadResultListener) owner.listener).onDownloadSuccess(owner.viewConfig);
        } else {
            ((DownloadResultListener) owner.listener).onDownloadFailure(owner.viewConfig);
        }
    }
}
