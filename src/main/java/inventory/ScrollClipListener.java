/*
 * Clips the chest image only while its scroll view is at the top: scrollY 0 clips, and any
 * positive offset, such as 12, turns clipping off.
 */
package inventory;

import android.view.View;

import org.pelrirel.android.v6.custom.view.CustomScrollView;

public final class ScrollClipListener implements CustomScrollView.ScrollListener {

    public final ChestInfoDialog chestDialog;

    public ScrollClipListener(ChestInfoDialog dialog) {
        chestDialog = dialog;
    }

    @Override
    public final void onScrolled(View view) {
        // don't clip the chest when scrolling the content
        chestDialog.chestImage.setShouldClip(view.getScrollY() <= 0);
    }
}
