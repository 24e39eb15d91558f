/*
 * Hides the fragment's content once the ranking alliances dialog it is attached to is dismissed,
 * by calling hideContent on the fragment given at construction.
 */
package politics;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PoliticsDialogDismissListener implements MessageDialog.DismissListener {
    public final PoliticsInfluenceRangeFragment fragment;

    public PoliticsDialogDismissListener(PoliticsInfluenceRangeFragment politicsInfluenceRangeFragment) {
        this.fragment = politicsInfluenceRangeFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        this.fragment.hideContent();
    }
}
