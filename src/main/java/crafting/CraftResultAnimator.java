/*
 * Drives the animation that reveals a crafting result. flipToResult turns the result group edge-on
 * and turns it back showing the relic. On success it then plays the chest animation, whose
 * RevealCallback calls playResultAnimation; on failure it grays the relic and calls
 * playResultAnimation after 700 ms. playResultAnimation clears the offsets left by
 * ShakeUpdateListener, eases the result group home through FadeUpdateListener, and ends in
 * RevealEndListener, which reports to the listener. The helper listener classes work through this
 * object's public fields.
 */
package crafting;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.SimpleAnimatorListener;

import app.animation3.AnimationCache;
import app.animation3.AnimationFactory;
import app.animation3.FlashAnimationView;

public final class CraftResultAnimator {
  // On these API levels the result flip scales instead of rotating
  public static final boolean useScaleAnimation =
      Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT < 23;
  public final LinearLayout craftSource;
  public final View relicTwoContainer;
  public final View relicOneContainer;
  public final View resultGroup;
  public final AnimationLayerImageView animationImage;
  public final View arrowOrnament;
  public final View totemContainer;
  public final ImageView relicResultImage;
  public final TextView relicResultLevel;
  /**
   * Pixel size of the dp14 dimension. ShakeUpdateListener uses it as the full offset of the relic
   * and totem containers.
   */
  public final int spacing;
  public final FLAAnimationEntity chestAnimation;
  /**
   * Held weakly so this animator does not keep the listener reachable. Each callback is skipped
   * once get() returns null.
   */
  public WeakReference<CraftAnimationListener> listener;
  /**
   * How far left the result group slides when ShakeUpdateListener's animated value reaches 1.
   */
  public float slideDistance;
  /**
   * Result of the craft. CraftSlideEndListener flips only when this is non-null, and flipToResult
   * treats null as a failure.
   */
  public CraftingEntity craftingEntity;
  public boolean animationDone;

  public CraftResultAnimator(Context context, View view, CraftAnimationListener listener) {
    craftSource = view.findViewById(R.id.craft_src);

    relicTwoContainer = view.findViewById(R.id.relic_two_container);
    relicOneContainer = view.findViewById(R.id.relic_one_container);
    // Clipping is turned off on the relic containers' parent and on the craft group, so children
    // moved by translation stay visible outside their parent's bounds.
    ViewGroup conainer = (ViewGroup) relicOneContainer.getParent();
    conainer.setClipToPadding(false);
    conainer.setClipChildren(false);

    resultGroup = view.findViewById(R.id.result_group);
    animationImage = view.findViewById(R.id.animation_image);
    conainer = view.findViewById(R.id.craft_group);
    conainer.setClipToPadding(false);
    conainer.setClipChildren(false);

    arrowOrnament = view.findViewById(R.id.arrow_ornament);
    totemContainer = view.findViewById(R.id.totem_container);
    relicResultImage = view.findViewById(R.id.relic_result_img);
    relicResultLevel = view.findViewById(R.id.relic_result_level);
    // The hardware layers are set from a runnable posted to the view, so they apply after the work
    // already queued. They are skipped entirely when the device needs the SDK workaround.
    if (!DeviceUtils.needsSdkWorkaround()) {
      view.post(new Runnable() {
        @Override
        public void run() {
          craftSource.setLayerType(View.LAYER_TYPE_HARDWARE, null);
          relicTwoContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
          relicOneContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
          arrowOrnament.setLayerType(View.LAYER_TYPE_HARDWARE, null);
          totemContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
          relicResultImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
          relicResultLevel.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
      });
    }
    spacing = context.getResources().getDimensionPixelSize(R.dimen.dp14);
    this.listener = new WeakReference<>(listener);
    chestAnimation = AnimationCache.loadAnimation(R.raw.chest_reward);
  }

  public static void shake(View view, long time, float distance) {
    // time is multiplied by 1000 into milliseconds, so 1 gives 1000 ms. The CycleInterpolator runs
    // 1000 sine cycles over that span, so the view swings between plus and minus distance around
    // its start and ends back there.
    long millis = (long) (time * 1000f);
    ViewPropertyAnimator animator = view.animate();
    animator.xBy(distance).setDuration(millis).setInterpolator(new CycleInterpolator(1000f));
    animator.start();
  }

  public void playResultAnimation(boolean success, long delay) {
    if (listener != null && listener.get() != null) {
      listener.get().onRevealStarted(success);
    }
    // Offsets and rotation left by the shake and slide are cleared before the reveal starts.
    relicOneContainer.setTranslationX(0);
    relicOneContainer.setTranslationY(0);
    relicTwoContainer.setTranslationX(0);
    relicTwoContainer.setTranslationY(0);
    totemContainer.setTranslationX(0);
    craftSource.setTranslationX(0);
    craftSource.setRotationY(0);
    // The result group's current offset becomes FadeUpdateListener's start value, which it eases
    // to 0 over 700 ms.
    float resultGroupTranslation = resultGroup.getTranslationX();

    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.addUpdateListener(new FadeUpdateListener(resultGroupTranslation, this, success));
    animator.setDuration(700);

    ObjectAnimator arrowOrnamentAnimator = ObjectAnimator.ofFloat(arrowOrnament, View.ALPHA, 0f, 1f);
    // The arrow and the craft source fade in from 600 ms to 900 ms, overlapping the last 100 ms of
    // the 700 ms slide.
    arrowOrnamentAnimator.setStartDelay(600);
    arrowOrnamentAnimator.setDuration(300);

    ObjectAnimator craftSrcAlphaAnimator = ObjectAnimator.ofFloat(craftSource, View.ALPHA, 0f, 1f);
    craftSrcAlphaAnimator.setStartDelay(600);
    craftSrcAlphaAnimator.setDuration(300);

    AnimatorSet animatorSet = new AnimatorSet();
    // The delay applies to the whole set: 700 ms after a failure flip, and 0 after the chest
    // animation ends.
    animatorSet.setStartDelay(delay);
    animatorSet.playTogether(animator, arrowOrnamentAnimator, craftSrcAlphaAnimator);
    animatorSet.addListener(new RevealEndListener(this, success));
    animatorSet.start();
  }

  public void flipToResult() {
    ObjectAnimator flipAnimator;
    // The first half ends edge-on, with scale X going from 1 to 0 or rotation going from 0 to 90
    // degrees, over 400 ms.
    if (useScaleAnimation) {
      flipAnimator = ObjectAnimator.ofFloat(resultGroup, View.SCALE_X, 1f, 0f);
    } else {
      flipAnimator = ObjectAnimator.ofFloat(resultGroup, View.ROTATION_Y, 0f, 90f);
    }
    flipAnimator.setDuration(400);
    flipAnimator.addListener(new SimpleAnimatorListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        relicResultImage.setAlpha(1f);
        ObjectAnimator animator;
        if (useScaleAnimation) {
          animator = ObjectAnimator.ofFloat(resultGroup, View.SCALE_X, 0f, 1f);
        } else {
          // The second half starts at 270 degrees, also edge-on, and ends at 360, so the result
          // faces forward again.
          animator = ObjectAnimator.ofFloat(resultGroup, View.ROTATION_Y, 270f, 360f);
        }
        animator.setDuration(400);
        animator.start();
        if (craftingEntity != null && craftingEntity.getSuccess()) {
          // On success the relic grows from nothing to full size about its center over 1000 ms,
          // and keeps that size afterwards.
          ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f,
              ScaleAnimation.RELATIVE_TO_SELF, .5f);
          scaleAnimation.setDuration(1000);
          scaleAnimation.setFillAfter(true);
          relicResultImage.startAnimation(scaleAnimation);
          AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.chest_reward);
          // The chest animation fills the image view and is placed 35% of the way down it; for
          // example, a 400 px tall view gives y = 140.
          float y = animationImage.getHeight() * .35f;
          options.positionX = 0f;
          options.positionY = y;
          options.width = animationImage.getWidth();
          options.height = animationImage.getHeight();
          options.loopCount = 1;
          RevealCallback revealCallback = new RevealCallback(CraftResultAnimator.this);
          animationImage.clearAnimation();
          options.playMode = 2;
          animationImage.currentAnimation = (FlashAnimationView) AnimationFactory.create(options, animationImage, chestAnimation);
          animationImage.currentAnimation.setFrameDuration(70);
          FlashAnimationView player = animationImage.currentAnimation;
          player.listener = revealCallback;
          player.play();
        } else {
          // A saturation of 0 turns the relic gray. RevealEndListener clears this filter when the
          // reveal ends.
          ColorMatrix matrix = android.support.v4.media.SharedHelpers.saturationMatrix(0f);
          relicResultImage.setColorFilter(new ColorMatrixColorFilter(matrix));
          playResultAnimation(false, 700L);
        }
      }
    });
    flipAnimator.start();
  }

  public interface CraftAnimationListener {
    void onRevealStarted(boolean me);
    /**
     * Called by RevealEndListener when the reveal set ends, with the current crafting entity and
     * the success flag.
     */
    void onRelicsRevealed(CraftingEntity entity, boolean me);
  }

}
