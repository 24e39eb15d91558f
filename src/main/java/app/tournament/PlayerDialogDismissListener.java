/*
 * When the ranking screen's player dialog is dismissed, this listener hides the ranking fragment's
 * content.
 */
package app.tournament;

import android.content.DialogInterface;

public final class PlayerDialogDismissListener implements org.pelrirel.android.v6.dialog.MessageDialog.DismissListener {

	public final TournamentRankingFragment2 fragment;

	public PlayerDialogDismissListener(TournamentRankingFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
		fragment.hideContent();
	}
}
