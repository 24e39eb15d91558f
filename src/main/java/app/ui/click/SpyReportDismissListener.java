/*
 * Re-enables the spy report view's layout when the dialog this listener is registered on is
 * dismissed, however that dialog was closed.
 */
package app.ui.click;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.SpyReportView;

public final class SpyReportDismissListener implements MessageDialog.DismissListener {
    public final SpyReportView view;

    public SpyReportDismissListener(SpyReportView view) {
        this.view = view;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        view.enableLayout();
    }
}
