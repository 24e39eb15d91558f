/*
 * Handles taps on the diamond layout and the bottom-bar menu images of a DiamondBarView, telling
 * them apart by their Integer view tag. Views whose tag is not an Integer are ignored.
 */
package app.ui2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class BarClickListener extends AbstractView.SafeClickListener
{
    public final DiamondBarView owner;
    
    public BarClickListener(final DiamondBarView owner) {
        // SafeClickListener is an inner class of AbstractView, so it is built with owner as its
        // enclosing instance.
        owner.super();
        this.owner = owner;
    }
    
    @Override
    public final void onClickAction(final View view) {
        if (view.getTag() instanceof Integer) {
            final int intValue = (int)view.getTag();
            final DiamondBarView owner = this.owner;
            // The layout is disabled on every handled tap; DiamondBarView.onViewReady enables it
            // again.
            owner.disableLayout();
            // -1 is the tag set on the diamond layout: the icon fades from 0.2 to full opacity in
            // 300 ms, then FadeEndListener calls the controller's loadBuyDiamonds; any other tag
            // is a menu item id.
            if (intValue == -1) {
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                alphaAnimation.setDuration(300L);
                alphaAnimation.setAnimationListener(new FadeEndListener(owner));
                owner.diamondIcon.startAnimation((Animation)alphaAnimation);
            }
            else {
                owner.onMenuItemSelected(intValue);
            }
        }
    }
}
