/*
 * Holds the craft screen's views, each looked up once from a parent view, and runs the reveal and
 * reset sequences on them. ResultEndListener calls playRevealAnimation when an animator it listens
 * to ends with a successful result. The reveal flips the result group and then either plays a
 * reward animation, whose end resets through NobleTokensResetCallback, or resets once the flip
 * back ends. The spread, fade and collapse listeners move these same view fields. entity and ready
 * are mutable state shared with those listeners.
 */
package app.nobletokens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.animation3.AnimationFactory;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.view.SquareFrameLayout;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensEntity;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.SimpleAnimatorListener;

/**
 * Drives the noble tokens craft result: spreading items, flipping to reveal the result and collapsing
 * back on reset. The reset listener is held weakly so this object does not keep it alive.
 */
public final class NobleTokensResultAnimator {
    // On API 24 and below API 23 the result is flipped by scaling instead of rotating.
    public static final boolean legacyRotation;

    static {
        // Evaluated once when the class loads, so both halves of every flip use the same mode.
        int apiLevel = Build.VERSION.SDK_INT;
        legacyRotation = (apiLevel == Build.VERSION_CODES.N ||
         apiLevel < Build.VERSION_CODES.M);
    }

    /**
     * reset() checks get() for null, so a collected listener simply gets no notification.
     */
    public final WeakReference<ResetListener> callbackRef;
    public final ImageView craftItemOneImg;
    public final ImageView craftItemTwoImg;
    public final ImageView craftItemThreeImg;
    public final ImageView craftItemFourImg;
    public final ImageView craftResultImg;
    public final ImageView decorArrow;
    public final SquareFrameLayout resultGroup;
    public final AnimationLayerImageView animationImage;
    /**
     * Its successful flag picks the reveal branch and is cleared to null after each reveal, so one
     * result is consumed once.
     */
    public NobleTokensEntity entity;
    /**
     * Set false at construction and when a reveal starts; ResultEndListener's failure branch sets
     * it true.
     */
    public boolean ready;

    public interface ResetListener {
        void onReset();
    }

    public NobleTokensResultAnimator(View parent, ResetListener resetListener, NobleTokensEntity entity) {
        this.callbackRef = new WeakReference<ResetListener>(resetListener);
        this.entity = entity;

        // Every id must exist in the parent with a matching view type; a missing id leaves the
        // field null and a later call on it throws.
        this.resultGroup = (SquareFrameLayout) parent.findViewById(R.id.evderix_result_group);
        this.craftItemOneImg = (ImageView) parent.findViewById(R.id.evderix_upgrade_craft_item_one_img);
        this.craftItemTwoImg = (ImageView) parent.findViewById(R.id.evderix_upgrade_craft_item_two_img);
        this.craftItemThreeImg = (ImageView) parent.findViewById(R.id.evderix_upgrade_craft_item_three_img);
        this.craftItemFourImg = (ImageView) parent.findViewById(R.id.evderix_upgrade_craft_item_four_img);
        this.craftResultImg = (ImageView) parent.findViewById(R.id.evderix_upgrade_craft_item_result_img);
        this.decorArrow = (ImageView) parent.findViewById(R.id.evderix_decor_arrow);
        this.animationImage = (AnimationLayerImageView) parent.findViewById(R.id.evderix_upgrade_animation_image);

        this.ready = false;

        // Posted so the hardware layers are set later on the parent's UI thread. Devices that need
        // the SDK workaround keep their default layers.
        if (!DeviceUtils.needsSdkWorkaround()) {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    craftItemOneImg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    craftItemTwoImg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    craftItemThreeImg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    craftItemFourImg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    decorArrow.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    craftResultImg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            });
        }
    }

    // Stops any running property or view animation on the view.
    public static void resetView(View v, boolean resetPos) {
        if (resetPos) {
            v.setTranslationX(0);
            v.setTranslationY(0);
        }
        // The ViewPropertyAnimator's interpolator and listener are cleared first, so the
        // zero-distance start and cancel that follow stop any pending animation without notifying
        // an old listener.
        if (v.animate() != null) {
         v.animate().setInterpolator(null);
        v.animate().setListener(null);
        v.animate().setDuration(1);
        v.animate().xBy(0f);
        v.animate().start();
        v.animate().cancel();}
        // These also stop view Animations such as the reveal's zoom, which property cancellation
        // does not touch.
        v.clearAnimation();
        v.setAnimation(null);
    }

    /**
     * duration is in seconds and is scaled by 1000 to milliseconds. CycleInterpolator(1000) swings
     * the xBy offset back and forth 1000 times, and since sin(2000π) is 0 the view ends where it
     * started.
     */
    public static void shakeView(View v, long duration, float strength, boolean resetPosOnStart) {
        if (resetPosOnStart) {
            v.setTranslationX(0);
        }
        v.animate().xBy(strength).setDuration((long) (duration * 1000f)).setInterpolator(new CycleInterpolator(1000)).start();
    }

    /**
     * Order matters: alpha and animations are restored, images, the greyscale filter and
     * backgrounds are cleared, the listener is notified, and only then does the 700 ms collapse
     * start.
     */
    public final void reset() {
        ImageView itemOne = this.craftItemOneImg,
            itemTwo = this.craftItemTwoImg,
            itemThree = this.craftItemThreeImg,
            itemFour = this.craftItemFourImg,
            arrow = this.decorArrow;
        ImageView src = this.craftResultImg;
        View recipe = this.resultGroup;
        itemOne.setAlpha(1f);
        itemTwo.setAlpha(1f);
        itemThree.setAlpha(1f);
        itemFour.setAlpha(1f);
        arrow.setAlpha(1f);
        // The arrow's translation is zeroed, but the group's is kept so the collapse can ease it
        // back.
        resetView(arrow, true);
        resetView(recipe, false);
        itemOne.setImageBitmap(null);
        itemTwo.setImageBitmap(null);
        itemThree.setImageBitmap(null);
        itemFour.setImageBitmap(null);
        src.setImageBitmap(null);
        // Removes the greyscale filter that a failed reveal applies.
        src.setColorFilter(null);
        itemOne.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
        itemTwo.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
        itemThree.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
        itemFour.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);
        recipe.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_default);

        if (this.callbackRef.get() != null) {
            this.callbackRef.get().onReset();
        }

        AnimationLayerImageView animationImage = this.animationImage;
        animationImage.clearAnimation();
        animationImage.setAnimation(null);

        // Runs 1 to 0; CollapseUpdateListener scales the translations by each value, so they reach
        // zero at the end.
        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
        va.addUpdateListener(new CollapseUpdateListener(this));
        va.setDuration(700);
        va.start();
    }

    public final void playRevealAnimation() {
        View recipe = this.resultGroup;
        // Clears leftovers from a previous shake or flip before the new flip starts.
        resetView(recipe, false);
        this.ready = false;
        ObjectAnimator recipeFlip = null;
        // The first half turns the group edge-on, either by scaleX 1 to 0 or by rotationY 0 to 90.
        if (NobleTokensResultAnimator.legacyRotation) {
            recipeFlip = ObjectAnimator.ofFloat(recipe, View.SCALE_X, 1f, 0f);
        } else {
            recipeFlip = ObjectAnimator.ofFloat(recipe, View.ROTATION_Y, 0, 90f);
        }
        recipeFlip.setDuration(400);
        recipeFlip.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ImageView iv = craftResultImg;
                iv.setAlpha(1f);
                ObjectAnimator recipeFlipBack = null;
                if (NobleTokensResultAnimator.legacyRotation) {
                    recipeFlipBack = ObjectAnimator.ofFloat(resultGroup, View.SCALE_X, 0f, 1f);
                } else {
                    // 270° is also edge-on, so the flip back keeps turning the same way and lands
                    // at 360°, which looks unrotated.
                    recipeFlipBack = ObjectAnimator.ofFloat(resultGroup, View.ROTATION_Y, 270f, 360f);
                }
                recipeFlipBack.setDuration(400);
                recipeFlipBack.start();
                // The Boolean is null-checked before unboxing, so null counts as failure.
                if (entity.getSuccessful() != null && entity.getSuccessful()) {
                    // Grows the result from 0 to full size about its centre over 1 s; fillAfter
                    // keeps it at full size afterwards.
                    Animation zoom = new ScaleAnimation(0f, 1f, 0f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    zoom.setDuration(1000);
                    zoom.setFillAfter(true);
                    iv.startAnimation(zoom);
                    AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.chest_reward);
                    AnimationLayerImageView animation = animationImage;
                    options.positionX = 0f;
                    // The reward animation is anchored 35% down the animation view and sized to
                    // its current dimensions.
                    options.positionY = 0.35f * animation.getHeight();
                    options.width = animation.getWidth();
                    options.height = animation.getHeight();
                    options.playMode = 0x0002;
                    options.pingPong = false;
                    // Reset runs when this animation ends, through NobleTokensResetCallback.
                    animation.playAnimation(options, new NobleTokensResetCallback(NobleTokensResultAnimator.this), 70);
                } else {
                    // On failure the result is shown greyscale and reset starts when the flip back ends.
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0f);
                    craftResultImg.setColorFilter(new ColorMatrixColorFilter(cm));
                    recipeFlipBack.addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator flipBackAnimator) {
                            NobleTokensResultAnimator.this.reset();
                        }
                    });
                }
                // Cleared as soon as the flip back starts, so a later end event without a new
                // result takes ResultEndListener's failure branch.
                entity.setSuccessful(null);
            }
        });
        recipeFlip.start();
    }
}
