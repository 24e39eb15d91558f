/*
 * Waits for a layout pass of a missions button, then shows a tutorial arrow on it and replaces its
 * click handler. The arrow is shown through the owning NpcTutorialHandler together with the
 * missions fragment and the step. The new click handler forwards the click to the fragment and
 * then refreshes it.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.view.ViewTreeObserver;

import missions.PersonalMissionsFragment;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

public final class ButtonLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	public final IOButton button;
	public final PersonalMissionsFragment callback;
	public final NPCTutorialStep step;
	public final NpcTutorialHandler owner;

	public ButtonLayoutListener(final NpcTutorialHandler owner,
			final IOButton button,
			final PersonalMissionsFragment personalMissionsFragment,
			final NPCTutorialStep npcTutorialStep) {
		this.owner = owner;
		this.button = button;
		callback = personalMissionsFragment;
		step = npcTutorialStep;
	}

	@Override
	public final void onGlobalLayout() {
		// Unregistering first makes the arrow and click handler get set up on one layout pass
		// only, not on every later one.
		button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		owner.showArrow(TutorialStepController.createArrowInfo(button, 1, 2, false, false), 2, callback, step);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View view) {
				callback.onClick(view);
				callback.refresh();
			}
		});
	}
}
