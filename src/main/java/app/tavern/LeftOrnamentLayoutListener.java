/*
 * Records the left ornament's laid-out width in the fragment. It calls animateOrnaments only if
 * the right width is already measured, so whichever side is measured second starts the animation.
 */
package app.tavern;

import android.view.ViewTreeObserver;

public final class LeftOrnamentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final LeftOrnamentAnimListener animListener;
	
	public LeftOrnamentLayoutListener(LeftOrnamentAnimListener animListener) {
		this.animListener = animListener;
	}
    
    @Override
    public final void onGlobalLayout() {
    	animListener.fragment.leftWidth = animListener.fragment.leftOrnament.getWidth();
    	if (animListener.fragment.rightWidth > 0) {
    		BuyTicketsFragment.animateOrnaments(animListener.fragment, animListener.fragment.leftWidth, animListener.fragment.rightWidth);
    	}
    }
}
