/*
 * Sets each integer a ValueAnimator produces as the target view's layout height and requests a new
 * layout, so the view resizes frame by frame.
 */
package app.politics2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final
class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

  //--- Members
  public final View targetView;

  public HeightUpdateListener(final View targetView)
  {
    this.targetView = targetView;
  }

  @Override
  public
  void onAnimationUpdate(final ValueAnimator animation)
  {
    // The cast needs an animator built from ints, as with ValueAnimator.ofInt.
    final int newHeight = (Integer) animation.getAnimatedValue();
    final ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
    layoutParams.height = newHeight;
    targetView.requestLayout();
  }
}
