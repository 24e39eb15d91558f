/*
 * Ends the diamond icon fade started by BarClickListener by asking the owner's controller to load
 * buy diamonds; start and repeat events do nothing.
 */
package app.ui2;

import android.view.animation.Animation;

public final class FadeEndListener implements Animation.AnimationListener
{
    public final DiamondBarView owner;
    
    public FadeEndListener(final DiamondBarView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationEnd(final Animation animation) {
        DiamondBarView.getController(this.owner).loadBuyDiamonds();
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
