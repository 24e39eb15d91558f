/*
 * Re-enables the buy-diamonds view's layout when a message dialog closes, by calling enableLayout
 * on the view passed at construction.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener2 implements MessageDialog.DismissListener {
    public final BuyDiamondsView view;

    public DialogDismissListener2(BuyDiamondsView view) {
        this.view = view;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        view.enableLayout();
    }
}
