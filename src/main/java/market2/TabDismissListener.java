/*
 * Dismiss listener bound to a MarketSellFragment; whenever its dialog is dismissed, it calls that
 * fragment's hideContent.
 */
package market2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class TabDismissListener implements MessageDialog.DismissListener {
    public final MarketSellFragment fragment;

    public TabDismissListener(MarketSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}
