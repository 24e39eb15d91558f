/*
 * Size callback that starts the looping loot crate animation once the view's size is known. It
 * adjusts a vertical offset kept on the owning fragment.
 */
package app.nobletokens;

import app.animation3.AnimationFactory;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class LootSizeListener implements ViewUtils2.SizeCallback
    {
        public final NobleTokensPurchaseFragment owner;
        public final AnimationLayerImageView crateView;

        public LootSizeListener(NobleTokensPurchaseFragment owner, AnimationLayerImageView crateView)
        {
            this.owner = owner;
            this.crateView = crateView;
        }

        @Override
        public final void onSizeAvailable(int width, int height) {
            // In landscape the offset is width minus height; otherwise the last stored offset is
            // kept. E.g. 400x300 gives 100, so positionY becomes 60 - 100 = -40.
            final float offset = width > height
                    ? width - height
                    : this.owner.animOffset;
            // Storing the offset lets a later call with a portrait or square size reuse it.
            this.owner.animOffset = offset;
            AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.loot_crate);
            options.positionX = 0f;
            options.positionY = 60f - offset;
            options.width = width;
            options.height = height;
            options.playMode = 0x0001;
            options.pingPong = true;
            this.crateView.playAnimation(options, null, 60);
        }
    }
