/*
 * On dismissal of a billing error dialog, calls showEmpty on the diamond shop view, used after
 * both a failed setup and a failed inventory query.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BuyDiamondsErrorDismissListener implements MessageDialog.DismissListener {
    public final BuyDiamondsView fragment;

    public BuyDiamondsErrorDismissListener(BuyDiamondsView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        fragment.showEmpty();
    }
}
