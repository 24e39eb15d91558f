/*
 * When the diamond counter animation started in BuyTicketsFragment.updateContent ends, this waits
 * for the right ornament's next layout and hands over to RightOrnamentLayoutListener to measure
 * it.
 */
package app.tavern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.pelrirel.android.v6.util.ViewUtils;

public final class RightOrnamentAnimListener extends AnimatorListenerAdapter {
	public final BuyTicketsFragment fragment;
	
	public RightOrnamentAnimListener(BuyTicketsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		ViewUtils.onNextGlobalLayout(fragment.rightOrnament, new RightOrnamentLayoutListener(this));
	}
}
