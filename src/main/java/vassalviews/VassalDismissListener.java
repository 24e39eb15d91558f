/*
 * Error-dialog dismiss listener that clears the tribute view's tributeCollecting flag when the
 * dialog closes, so the collect buttons can send requests again.
 */
package vassalviews;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class VassalDismissListener implements MessageDialog.DismissListener {
    public final VassalTributeView fragment;

    public VassalDismissListener(VassalTributeView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        this.fragment.tributeCollecting = false;
    }
}
