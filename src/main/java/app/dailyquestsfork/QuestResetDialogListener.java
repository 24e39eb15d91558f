/*
 * Passes button presses from the quest reset confirmation dialog to the owning tab; any button
 * code other than 111 or 112 is ignored.
 */
package app.dailyquestsfork;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class QuestResetDialogListener implements MessageDialog.ButtonListener {
    public final QuestReplaceTabView tab;

    public QuestResetDialogListener(final QuestReplaceTabView tab) {
        this.tab = tab;
    }

    @Override
    public void onButtonClicked(final MessageDialog dialog, final Bundle payload, final int which) {
        // 111 replaces the selected quests, 112 closes the dialog
        if (which == 111) {
            this.tab.requestNewQuests();
        } else if (which == 112) {
            dialog.dismiss();
        }
    }
}
