/*
 * Click handler that opens a notice-type message dialog with the default dialog title and the
 * message given at construction. The dialog is shown through the progress fragment's dialog
 * fragment manager under the tag "info".
 */
package app.tournament;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class InfoClickListener implements View.OnClickListener {

    /**
     * Body text of the dialog, fixed when the listener is created.
     */
    public final String message;
    public final TournamentProgressFragment fragment;

    public InfoClickListener(TournamentProgressFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        MessageDialog messageDialog = DialogFactory.createWithTitleAndMessage(
                DialogScreen.DialogType.NOTICE, fragment.getString(R.string.dialog_title_default),
                message, null);
        messageDialog.show(fragment.getDialogFragmentManager(), "info");
    }
}
