/*
 * Keeps the command-center tutorial arrow placed while the list scrolls. Arrows are cleared on
 * every scroll-state change and placed again once the list is idle. The listener holds the title
 * bar's bottom edge as read when the step was shown.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import app.commandcenter3.CommandCenterFragment;
import arrows.ArrowInfo;
import org.pelrirel.android.v6.util.ScreenUtils;

public final class ListScrollStateListener implements AbsListView.OnScrollListener {

	public final DeploymentStepHandler handler;
	public final ListView listView;
	public final CommandCenterFragment fragment;
	public final int titleBottom;
	public final BuildTutorialStep step;
	public final View view;

	public ListScrollStateListener(DeploymentStepHandler handler, ListView listView,
			CommandCenterFragment fragment, int titleBottom, BuildTutorialStep step, View view) {
		this.handler = handler;
		this.listView = listView;
		this.fragment = fragment;
		this.titleBottom = titleBottom;
		this.step = step;
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		handler.dismissArrows();
		// At rest with row 0 on top, the item arrow is used only if titleBottom <= arrow y + 15
		// dp. For example, with titleBottom 120 px, y 100 px and 15 dp = 30 px, the offset is 130,
		// so the item arrow shows; with y 80 the offset is 110 and the arrow goes to the title bar
		// instead.
		if (scrollState == SCROLL_STATE_IDLE) {
			if (listView.getFirstVisiblePosition() == 0) {
				ArrowInfo[] arrowsInfo = TutorialStepController.createListItemArrows(fragment, 0);
				ArrowInfo arrowInfo = arrowsInfo[0];
				int offset = (int) arrowInfo.y;
				offset += ScreenUtils.dpToPx(15, fragment.getActivity());

				if (titleBottom <= offset) {
					handler.showArrows(arrowsInfo, step, fragment);
				} else {
					View child1 = this.view.findViewById(R.id.view_title_bar);
					final ArrowInfo arrowInfo2 = TutorialStepController.createArrowInfo(child1, 1, 2, false, false);
					handler.showArrow(arrowInfo2, 1, fragment, step);
				}
			} else {
				View child1 = this.view.findViewById(R.id.view_title_bar);
				final ArrowInfo arrowInfo2 = TutorialStepController.createArrowInfo(child1, 1, 2, false, false);
				handler.showArrow(arrowInfo2, 1, fragment, step);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
