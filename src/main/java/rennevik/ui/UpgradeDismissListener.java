package rennevik.ui;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Hides the fragment content when the upgrade dialog closes.
 */
public final class UpgradeDismissListener implements MessageDialog.DismissListener {

    public final RenneVikFragment fragment;

    public UpgradeDismissListener(RenneVikFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}
