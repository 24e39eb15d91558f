/*
 * Closing the setup-failure dialog switches the offers fragment to its empty view instead of
 * re-enabling the layout.
 */
package premium.offers;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class OffersSetupErrorListener implements MessageDialog.DismissListener {
    public final SpecialOffersFragment fragment;

    public OffersSetupErrorListener(SpecialOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.showEmpty();
    }
}
