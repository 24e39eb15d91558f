/*
 * Guides the player through the village menu with tutorial arrows. execute installs an empty view
 * callback and posts a reset of the view's controller after 750 ms. Arrows come from
 * updateArrowPosition, which showStepDialog calls while paused and ScrollLayoutListener calls on
 * layout and on menu scroll. On the global map the arrow points at the empire footer icon instead.
 * While finished is true, updateArrowPosition and showMapStep draw no arrows of their own.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import arrows.ArrowInfo;
import app.ui.map.GlobalMapFragment;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.TutorialArrows;
import app.village2.VillageView;

public final class VillageMenuTutorialHandler extends TutorialStepController<TutorialData> {
	/**
	 * Set to true at the end of each arrow update. The scroll listener from ScrollLayoutListener
	 * clears it before updating again.
	 */
	public boolean menuScrolled;
	public boolean finished;

	@Override
	public final void execute(final TutorialData tutorialData, final VillageView tutorialView) {
		tutorialView.callback = new VillageView.Callback() {
		};
		// The no-argument Handler binds to the calling thread's Looper, so execute must run on a
		// thread that has one.
		new Handler().postDelayed(new DelayedStartRunnable(tutorialView), 750);
	}

	@Override
	public final void showMapStep(final TutorialData data, final GlobalMapFragment mapScreen) {
		super.showMapStep(data, mapScreen);
		if (!finished) {
			dismissArrows();
			// The map screen and its root view may each be absent. In either case the arrows stay
			// dismissed.
			if (mapScreen != null) {
				View view = mapScreen.getView();
				if (view != null) {
					ImageView empireButton = (ImageView) view.findViewById(R.id.footer_left_icon_empire);
					showArrows(new ArrowInfo[]{TutorialStepController.createArrowInfo(empireButton, 1, 0, false, false)}, data, mapScreen);
				}
			}
		}
	}

	@Override
	public final void showStepDialog(final TutorialData tutorialData, final VillageView tutorialView, final boolean isShowing) {
		super.showStepDialog(tutorialData, tutorialView, isShowing);
		if (paused && !finished) {
			updateArrowPosition(tutorialData, tutorialView);
		}
	}

	public final void updateArrowPosition(final TutorialData tutorialData, final VillageView tutorialView) {
		// Arrows are dismissed before the finished check, so a finished tutorial ends up showing
		// none.
		dismissArrows();
		if (!finished) {
			ArrowInfo[] infos;
			// With the chat open, the arrow targets the quests layout, with its direction
			// arguments swapped for right-to-left locales. If that layout is missing, the single
			// slot stays null.
			if (PelriRelV6App.isChatOpen) {
				View page = tutorialView.getView().findViewById(R.id.village_quests_layout);
				if (page != null) {
					infos = new ArrowInfo[]{TutorialStepController.createArrowInfo(page, LocaleManager.rtl ? 0 : 2, LocaleManager.rtl ? 3 : 1, false, false)};
				} else {
					infos = new ArrowInfo[1];
				}
			} else {
				// Expects menu_items to exist with a CustomHorizontalScrollView as its parent.
				// Children that reach the tag test are unboxed from an Integer tag.
				ViewGroup container = (ViewGroup) tutorialView.getView().findViewById(R.id.menu_items);
				CustomHorizontalScrollView scroll = (CustomHorizontalScrollView) container.getParent();
				int count = container.getChildCount();
				View visible = null;
				View viewById;
				// first menu item tagged 1 that is at least partly scrolled into view
				for (int i = 0; i < count; i++) {
					View view = container.getChildAt(i);
					if (view != null) {
						int scrollX = scroll.getScrollX();
						int itemX = view.getLeft();
						// An item counts as visible when its right edge passes the scroll offset and its left edge is before the right edge of the view,
						// e.g. left 300, width 120, scrollX 400 gives 420 > 400.
						if (itemX + view.getWidth() > scrollX && itemX < scrollX + scroll.getWidth() && 1 == (Integer) view.getTag()) {
							visible = view;
							break;
						}
					}
				}
				if (visible != null) {
					viewById = visible;
					infos = new ArrowInfo[]{TutorialStepController.createArrowInfo(viewById, 1, 0, false, false)};
				} else {
					// no such item visible: point in the direction to scroll
					infos = new ArrowInfo[1];
					PointF pointF = null;
					int resId = -1;
					visible = null;
					scroll = (CustomHorizontalScrollView) container.getParent();
					count = container.getChildCount();
					// Picks the first child whose right edge passes the scroll offset, which is
					// the leftmost child still in view. For example, with scrollX 400, a child
					// spanning 250 to 370 is skipped and one spanning 380 to 500 is taken.
					for (int i = 0; i < count; i++) {
						visible = container.getChildAt(i);
						int scrollX = scroll.getScrollX();
						int itemX = visible.getLeft();
						if (itemX + visible.getWidth() > scrollX) {
							break;
						}
						visible = null;
					}
					if (visible != null) {
						// A tag greater than 1 gives a left-pointing arrow at that child. A tag of
						// 1 or less gives a right-pointing arrow at the container's last child.
						if ((Integer) visible.getTag() > 1) {
							pointF = TutorialArrows.getArrowPosition(visible, 0, 1, 1, true, false);
							resId = R.drawable.img_tutorial_arrow_left;
						} else {
							visible = container.getChildAt(container.getChildCount() - 1);
							pointF = TutorialArrows.getArrowPosition(visible, 2, 3, 1, true, false);
							resId = R.drawable.img_tutorial_arrow_right;
						}
					}
					// If no child passes the scroll offset, pointF stays null and showArrows
					// receives an array holding a single null entry.
					ArrowInfo arrowInfo = null;
					if (pointF != null) {
						arrowInfo = new ArrowInfo();
						arrowInfo.x = pointF.x;
						arrowInfo.y = pointF.y;
						arrowInfo.arrowRes = resId;
					}
					infos[0] = arrowInfo;
				}
			}
			showArrows(infos, tutorialData, tutorialView);
			menuScrolled = true;
		}
	}
}
