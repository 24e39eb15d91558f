/*
 * Ends the pop-in of a widget image that has come to the front. When the grow step finishes, it
 * eases the image's scale back to 1.0 over 250 ms.
 */
package village.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

public final class ScaleResetListener extends AnimatorListenerAdapter {
   public final VillageWidgetCarousel.WidgetViews views;

   public ScaleResetListener(VillageWidgetCarousel.WidgetViews holder) {
      this.views = holder;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      // Clearing the listener first stops this scale-back from calling onAnimationEnd again when
      // it finishes.
      this.views.image.animate().setInterpolator(new AccelerateInterpolator()).setDuration(250L).setListener(null).scaleX(1.0F).scaleY(1.0F);
   }
}
