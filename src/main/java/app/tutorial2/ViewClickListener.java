/*
 * Click listener on the level-up screen that moves the tutorial arrow to a stored view. The
 * clicked view is ignored. Each click dismisses the old arrows and shows one arrow on the stored
 * view through the owning BuildStepHandler, using the same arguments ListScrollListener uses for
 * the choose button.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;

import arrows.ArrowInfo;
import app.greatpeople.profile.LevelUpFragment;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

public final class ViewClickListener implements View.OnClickListener {
	public final View view;
	public final LevelUpFragment fragment;
	public final BuildTutorialStep data;
	public final BuildStepHandler owner;

	public ViewClickListener(final BuildStepHandler javaController,
							 final View view,
							 final LevelUpFragment levelUpFragment, final BuildTutorialStep data) {
		this.owner = javaController;
		this.view = view;
		this.fragment = levelUpFragment;
		this.data = data;
	}

	@Override
	public final void onClick(final View v) {
		owner.dismissArrows();
		ArrowInfo info = TutorialStepController.createArrowInfo(view, 1, 0, false, false);
		owner.showArrow(info, 5, fragment, data);
	}
}
