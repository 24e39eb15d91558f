/*
 * Ties arrow redraws to list scrolling for one build step and screen. The handler's stepReady
 * flag, set by HideTutorialButtonListener, ends the redraws.
 */
package app.tutorial2;

import android.widget.AbsListView;

import app.build.BuildScreenBaseView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

/**
 * NOTE invalidate highlights and recreate them on queue list scroll.
 */
public final class QueueScrollListener implements AbsListView.OnScrollListener {
	public final BuildingTutorialHandler handler;
	public final BuildScreenBaseView screen;
	public final VillageBuildingTutorialStep step;

	public QueueScrollListener(BuildingTutorialHandler handler,
			VillageBuildingTutorialStep step, BuildScreenBaseView screen) {
		this.handler = handler;
		this.step = step;
		this.screen = screen;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		BuildingTutorialHandler tutorialHandler = this.handler;
		// onScroll can fire many times during one gesture; each call dismisses the arrows and
		// rebuilds them from buildHighlights for the current item positions.
		if (!tutorialHandler.stepReady) {
			tutorialHandler.dismissArrows();
			VillageBuildingTutorialStep tutorialStep = this.step;
			BuildScreenBaseView buildScreen = this.screen;
			tutorialHandler.showArrows(tutorialHandler.buildHighlights(tutorialStep, buildScreen), tutorialStep, buildScreen);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
