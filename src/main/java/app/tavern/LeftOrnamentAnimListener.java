/*
 * When the gold counter animation started in BuyTicketsFragment.updateContent ends, this waits for
 * the left ornament's next layout and hands over to LeftOrnamentLayoutListener to measure it.
 */
package app.tavern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.pelrirel.android.v6.util.ViewUtils;

public final class LeftOrnamentAnimListener extends AnimatorListenerAdapter {
	public final BuyTicketsFragment fragment;
	
	public LeftOrnamentAnimListener(BuyTicketsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		ViewUtils.onNextGlobalLayout(fragment.leftOrnament, new LeftOrnamentLayoutListener(this));
	}
}
