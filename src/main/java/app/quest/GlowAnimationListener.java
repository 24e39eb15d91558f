/*
 * Puts the animation view of a glow overlay into the shared cache under the title_glow resource
 * key.
 */
package app.quest;

import android.util.SparseArray;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

import app.animation3.FlashAnimationView;

public final class GlowAnimationListener implements AnimationLayerFrameLayout.OnAnimationListener {
    public final SparseArray glowCache;

    public GlowAnimationListener(SparseArray glowCache) {
        this.glowCache = glowCache;
    }

    @Override
    public final void onAnimationSet(FlashAnimationView animationView) {
        glowCache.put(R.raw.title_glow, animationView);
    }
}
