/*
 * Brings the chat panel of a DiamondBarView in line with the saved show-chat preference once a
 * width is known. The margin is 0 when the panel is shown and twice the width when it is hidden.
 * The arrow toggle is rotated to match, and the panel is then laid out again.
 */
package app.ui2;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

// The slide distance is twice the measured width.
public final class PanelSlideCallback implements ViewUtils2.SizeCallback
{
    public final DiamondBarView fragment;

    public PanelSlideCallback(DiamondBarView f)
    {
        fragment = f;
    }

    @Override
    public final void onSizeAvailable(int width, int height)
    {
        int panelSlideDistance = width * 2;
        DiamondBarView f = fragment;
        ViewGroup.LayoutParams parameters =
                f.chatGroup.getLayoutParams();
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) parameters;
        boolean shouldShowChat =
                PreferencesHelper.getShouldShowChat();
        // Width 100 gives a distance of 200. If the panel is shown and its margin is 50, the
        // margin becomes 0 and the arrow turns to 180. If it is hidden and its margin is 0, the
        // margin becomes 200 and the arrow turns to 0.
        if (shouldShowChat && layoutParams.leftMargin > 0)
        {
            layoutParams.leftMargin = 0;
            f.chatArrowToggle.setRotation(180);
        }
        else if (!shouldShowChat && layoutParams.leftMargin < panelSlideDistance)
        {
            layoutParams.leftMargin = panelSlideDistance;
            f.chatArrowToggle.setRotation(0);
        }
        else if (shouldShowChat)
        {
            // Shown with a margin that is already at most 0: only the arrow is set.
            f.chatArrowToggle.setRotation(180);
        }
        else
        {
            // Hidden with a margin that is already at least the distance: the margin is kept, even
            // if it is larger.
            f.chatArrowToggle.setRotation(0);
        }
        f.chatGroup.requestLayout();
    }
}
