/*
 * Click listener for the beginner protection dialog's negative button. It completes the step
 * through the static completeStep, which turns protection off.
 */
package app.tutorial2;

import android.view.View;

import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DialogCancelListener implements View.OnClickListener {
	public final AbstractView screen;
	public final BeginnerProtectionTutorialHandler owner;

	public DialogCancelListener(BeginnerProtectionTutorialHandler owner, final AbstractView screen) {
		this.owner = owner;
		this.screen = screen;
	}

	@Override
	public final void onClick(final View view) {
		BeginnerProtectionTutorialHandler.completeStep(owner, screen);
	}
}
