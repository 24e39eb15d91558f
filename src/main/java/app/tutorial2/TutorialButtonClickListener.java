/*
 * Click listener for the barracks trainings view. It removes the NPC handler's arrows, sets the
 * handler's disabled flag and refreshes the view after that change.
 */
package app.tutorial2;

import android.view.View;

import app.barracks3.BarracksTrainingsView;

public final class TutorialButtonClickListener implements View.OnClickListener {
	public final BarracksTrainingsView dialog;
	public final NpcTutorialHandler controller;

	public TutorialButtonClickListener(final NpcTutorialHandler npcTutorialController,
			final BarracksTrainingsView dialog) {
		this.controller = npcTutorialController;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		controller.dismissArrows();
		controller.disabled = true;
		dialog.refresh();
	}
}
