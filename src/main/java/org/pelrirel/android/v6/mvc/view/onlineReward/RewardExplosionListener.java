/*
 * Size callback that plays the reward explosion animation once at the laid-out size of the given
 * animation view, without ping-pong. RewardsAdapter registers it for each cell's flag image when
 * animations are allowed.
 */
package org.pelrirel.android.v6.mvc.view.onlineReward;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.util.ViewUtils2;

import app.animation3.AnimationFactory;

public final class RewardExplosionListener implements ViewUtils2.SizeCallback {
    public final AnimationLayerImageView animationView;

    public RewardExplosionListener(AnimationLayerImageView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.reward_explosion);
        options.width = width;
        options.height = height;
        options.pingPong = false;
        animationView.playAnimation(options, null, -1);
    }
}
