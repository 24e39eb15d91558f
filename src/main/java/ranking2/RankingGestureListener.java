/*
 * Turns horizontal flings on the ranking list into page turns. Thresholds scale from 160 dpi: at
 * 320 dpi the minimum distance is 320 * 120 / 160 = 240 px, the vertical limit 500 px and the
 * minimum velocity 400 px/s. In right-to-left locales the directions swap.
 */
package ranking2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.v6.util.LocaleManager;

public final class RankingGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int swipeMinDistance;
    public final int swipeMinVelocity;
    public final int maxVerticalOffset;
    public RankingNavigationListener listener;

    public RankingGestureListener(FragmentActivity activity) {
        int density = activity.getResources().getDisplayMetrics().densityDpi;
        float densityConstant = 160.0F;
        swipeMinDistance = (int) (density * 120 / densityConstant);
        maxVerticalOffset = (int) (density * 250 / densityConstant);
        swipeMinVelocity = (int) (density * 200 / densityConstant);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true claims each down event; the touch listener in RankingBaseFragment returns
        // this result as its own.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (null == e1 || null == e2) {
            return false;
        }

        // Flings that drift vertically more than maxVerticalOffset are treated as scrolls, not
        // page turns.
        if (Math.abs(e1.getY() - e2.getY()) > maxVerticalOffset) {
            return false;
        }

        // A leftward fling: e1 is right of e2 by more than the minimum distance.
        if (e1.getX() - e2.getX() > swipeMinDistance && Math.abs(velocityX) > swipeMinVelocity) {
            if (null != listener) {
                if (LocaleManager.rtl) {
                    listener.previousPage();
                } else {
                    listener.nextPage();
                }
            }

            return true;
        }

        // A rightward fling: e2 is right of e1 by more than the minimum distance.
        if (e2.getX() - e1.getX() > swipeMinDistance && Math.abs(velocityX) > swipeMinVelocity) {
            if (null != listener) {
                if (LocaleManager.rtl) {
                    listener.nextPage();
                } else {
                    listener.previousPage();
                }
            }

            return true;
        }

        return false;
    }
}
