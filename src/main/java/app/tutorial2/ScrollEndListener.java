/*
 * Scroll listener for the family tree screen that moves the tutorial arrow after each scroll. On
 * every scroll it dismisses the current arrows and shows one arrow through the owning
 * BuildStepHandler.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;

import arrows.ArrowInfo;
import app.familytreeviews.FamilyTreeFragment;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

public final class ScrollEndListener implements CustomScrollView.ScrollListener {
	/**
	 * The view the arrow points at. The scrollView argument of onScrolled is not used.
	 */
	public final View view;
	public final FamilyTreeFragment target;
	public final BuildTutorialStep data;
	public final BuildStepHandler owner;

	public ScrollEndListener(final BuildStepHandler javaController,
					  final View view, final FamilyTreeFragment familyTreeFragment,
					  final BuildTutorialStep data) {
		this.owner = javaController;
		this.view = view;
		this.target = familyTreeFragment;
		this.data = data;
	}

	@Override
	public final void onScrolled(View scrollView) {
		owner.dismissArrows();
		ArrowInfo info = TutorialStepController.createArrowInfo(view, 1, 0, false, false);
		owner.showArrow(info, 1, target, data);
	}
}
