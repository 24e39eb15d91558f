/*
 * When an animation ends, takes the village view's controller through VillageView.getControllerJ,
 * casts it to VillageViewLoader and calls loadBuyDiamonds.
 */
package app.village2;

import android.view.animation.Animation;

import app.controller.callbacks.VillageViewLoader;
import org.pelrirel.android.v6.util.BaseAnimationListener;

public final class AnimationEndCallback extends BaseAnimationListener {
    public final VillageView villageView;

    public AnimationEndCallback(VillageView villageView) {
        this.villageView = villageView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ((VillageViewLoader) VillageView.getControllerJ(villageView)).loadBuyDiamonds();
    }
}
