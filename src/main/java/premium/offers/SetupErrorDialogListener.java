/*
 * Closing the setup-failure dialog on the single-offer screen shows that fragment's empty view,
 * because no inventory query follows a failed setup.
 */
package premium.offers;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class SetupErrorDialogListener implements MessageDialog.DismissListener {
    public final SpecialOfferFragment fragment;

    public SetupErrorDialogListener(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.showEmpty();
    }
}
