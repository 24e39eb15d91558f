/*
 * Records the right ornament's laid-out width in the fragment. It calls animateOrnaments only if
 * the left width is already measured, so whichever side is measured second starts the animation.
 */
package app.tavern;

import android.view.ViewTreeObserver;

public final class RightOrnamentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final RightOrnamentAnimListener animListener;
	
	public RightOrnamentLayoutListener(RightOrnamentAnimListener animListener) {
		this.animListener = animListener;
	}
	
	@Override
	public final void onGlobalLayout() {
		animListener.fragment.rightWidth = animListener.fragment.rightOrnament.getWidth();
		if (animListener.fragment.leftWidth > 0) {
    		BuyTicketsFragment.animateOrnaments(animListener.fragment, animListener.fragment.leftWidth, animListener.fragment.rightWidth);
    	}
	}
}
