/*
 * Scroll listener for the level-up list that redraws tutorial arrows after scrolling. Arrows are
 * removed on every scroll state change and rebuilt only when the list comes to rest.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RadioButton;

import app.greatpeople.profile.LevelUpFragment;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

public final class ListScrollListener implements AbsListView.OnScrollListener {
	public final LevelUpFragment fragment;
	public final BuildTutorialStep data;
	public final BuildStepHandler owner;

	public ListScrollListener(final BuildStepHandler javaController,
							  final LevelUpFragment levelUpFragment, final BuildTutorialStep data) {
		this.owner = javaController;
		this.fragment = levelUpFragment;
		this.data = data;
	}

	/**
	 * Position changes are ignored. Only state changes trigger work.
	 */
	@Override
	public final void onScroll(final AbsListView view, final int firstVisible,
							   final int visibleCount, final int totalCount) {
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		owner.dismissArrows();
		// When the list is idle and no radio is selected yet, the list items are highlighted
		// again. Once a radio is selected, a single arrow goes to the choose button instead.
		if (scrollState == SCROLL_STATE_IDLE) {
			RadioButton button = fragment.selectedRadio;
			if (button == null) {
				owner.highlightListItems(data, fragment);
			} else {
				View chooseButton = fragment.getView().findViewById(R.id.level_up_choose_button);
				owner.showArrow(TutorialStepController.createArrowInfo(chooseButton, 1, 0, false, false), 5, fragment, data);
			}
		}
	}
}
