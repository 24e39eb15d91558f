/*
 * Dismiss listener for the beginner protection dialog. Every dismissal completes the step through
 * completeStep, which turns protection off and refreshes views that are not a VillageView.
 */
package app.tutorial2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	public final BeginnerProtectionTutorialHandler owner;
	public final AbstractView screen;

	public DialogDismissListener(BeginnerProtectionTutorialHandler owner, final AbstractView screen) {
		this.owner = owner;
		this.screen = screen;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		BeginnerProtectionTutorialHandler.completeStep(owner, screen);
	}
}
