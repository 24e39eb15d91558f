/*
 * One-shot global layout listener for the village menu tutorial. On its first layout it places the
 * arrow and hooks a scroll listener into the menu's horizontal scroll view so the arrow is updated
 * on every scroll. It then removes itself from the layout observer.
 */
package app.tutorial2;

import android.view.View;
import android.view.ViewTreeObserver;

import events.ListenerChain;
import view.GlobalLayoutObserver;
import ui.listeners.MulticastScrollListener;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import app.village2.VillageView;

public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final GlobalLayoutObserver layoutObserver;
	public final VillageView tutorialView;
	public final TutorialData tutorialData;
	public final View anchorView;
	public final VillageMenuTutorialHandler owner;

	public ScrollLayoutListener(final VillageMenuTutorialHandler owner,
								final VillageView tutorialView, final TutorialData tutorialData,
								final GlobalLayoutObserver layoutObserver, final View anchorView) {
		this.owner = owner;
		this.tutorialView = tutorialView;
		this.tutorialData = tutorialData;
		this.layoutObserver = layoutObserver;
		this.anchorView = anchorView;
	}

	@Override
	public final void onGlobalLayout() {
		owner.updateArrowPosition(tutorialData, tutorialView);
		CustomHorizontalScrollView.OnScrollChangedListener scrollListener = new CustomHorizontalScrollView.OnScrollChangedListener() {
			@Override
			public final void onScrollChanged(final int deltaX, final int deltaY, final int x, final int y) {
				// Clears menuScrolled before updateArrowPosition, which sets it back to true
				// unless the handler is finished.
				owner.menuScrolled = false;
				owner.updateArrowPosition(tutorialData, tutorialView);
			}
		};
		CustomHorizontalScrollView scrollView = (CustomHorizontalScrollView) tutorialView.getView().findViewById(R.id.scroll_view);
		// The scroll view keeps its listener chain as a tag under LISTENER_KEY. If there is no
		// scroll view or no tag, no scroll listener is added and the arrow is only placed by this
		// layout pass.
		ListenerChain multicaster = scrollView != null ? (MulticastScrollListener) scrollView.getTag(R.id.LISTENER_KEY) : null;
		if (multicaster != null) {
			multicaster.add(scrollListener);
		}
		GlobalLayoutObserver observer = layoutObserver;
		// Android's ViewTreeObserver throws on use once it is no longer alive, so a new wrapper
		// around the anchor view's current observer is used for the removal.
		if (!observer.observer.isAlive()) {
			observer = new GlobalLayoutObserver(anchorView.getViewTreeObserver());
		}
		observer.removeListener(this);
	}
}
