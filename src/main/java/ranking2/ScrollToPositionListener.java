/*
 * One-shot layout listener that centers the fragment's focusPosition child in the ranking list:
 * with a list 800 px high and a child 100 px high, the child is placed 800 / 2 - 100 / 2 = 350 px
 * from the top. focusPosition indexes the list's current child views, and -1 means no centering.
 */
package ranking2;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

@SuppressWarnings("FieldCanBeLocal")
public final class ScrollToPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RankingBaseFragment fragment;

    public ScrollToPositionListener(RankingBaseFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onGlobalLayout() {
        if (fragment.focusPosition > -1 && fragment.rankingList != null && fragment.rankingList.getChildAt(fragment.focusPosition) != null) {
            int totalHeight = fragment.rankingList.getHeight();
            int childHeight = fragment.rankingList.getChildAt(fragment.focusPosition).getHeight();
            fragment.rankingList.setSelectionFromTop(fragment.focusPosition, (totalHeight / 2) - (childHeight / 2));
        }
        // The listener removes itself whether or not it centered anything, so each registration
        // from updateContent runs only once.
        fragment.rankingList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
