package alliancetreasury;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * The DismissListener for ranking player dialog
 */
public final class DialogDismissListener implements MessageDialog.DismissListener {

    public final AllDonationsTabFragment fragment;

    /**
     * Instantiates a new dismiss dialog listener.
     * 
     * @param fragment
     *            The fragment
     */
    public DialogDismissListener(AllDonationsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        // Closing the player dialog hides this fragment's content.
        fragment.hideContent();
    }

}
