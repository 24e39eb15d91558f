package androidx.core.view;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.erapass.ProgressHolder;

import erapass.MissedResources;

/**
 * The program's own animation step that the shrinker placed in this library package. Kind 1 counts
 * the missed wood up in the progress row: the animated value runs from 0 to 1000 (per mille of the
 * amount).
 */
public final class MissedWoodCountUp implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final MissedResources resources;
    public final ProgressHolder holder;

    public MissedWoodCountUp(int kind, MissedResources resources, ProgressHolder holder) {
        this.kind = kind;
        this.resources = resources;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 1) {
            int permille = (Integer) animation.getAnimatedValue();
            TextView woodCount = holder.getWoodCount();
            if (woodCount != null) {
                woodCount.setText(String.valueOf(resources.getWood() * permille / 1000));
            }
        }
    }
}
