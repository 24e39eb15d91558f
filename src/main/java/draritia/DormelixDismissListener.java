package draritia;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Clears the tribute-collecting flag whenever the dialog closes, however it was closed.
 */
public final class DormelixDismissListener implements MessageDialog.DismissListener {
    public final DormelixTributeView fragment;

    public DormelixDismissListener(DormelixTributeView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        this.fragment.tributeCollecting = false;
    }
}
