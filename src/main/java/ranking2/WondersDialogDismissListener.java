/*
 * Handles the closing of a dialog by calling hideContent on the RankingWondersView given at
 * construction.
 */
package ranking2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.ranking.RankingWondersView;

public final class WondersDialogDismissListener implements MessageDialog.DismissListener {
    public final RankingWondersView wondersView;

    public WondersDialogDismissListener(RankingWondersView view) {
        wondersView = view;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        wondersView.hideContent();
    }
}
