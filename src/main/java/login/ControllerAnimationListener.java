/*
 * Animation listener that, when its animation ends, asks the village fragment's controller to load
 * the buy-diamonds content; start and repeat events are ignored.
 */
package login;

import android.view.animation.Animation;

public final class ControllerAnimationListener implements Animation.AnimationListener {

    public final VillageFragment owner;

    public ControllerAnimationListener(VillageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        VillageFragment.controllerOf(owner).loadBuyDiamonds();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
