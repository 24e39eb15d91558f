/*
 * Brings the GameStartRouteAlt chat panel in line with the saved show-chat preference once a width
 * is reported. A shown panel gets margin 0 and arrow 180, and a hidden one gets margin twice the
 * width and arrow 0. The panel is then laid out again.
 */
package app.ui2;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

// The slide distance is twice the measured width.
public final class SecondaryPanelSlideCallback implements ViewUtils2.SizeCallback
{
    public final GameStartRouteAlt fragment;

    public SecondaryPanelSlideCallback(GameStartRouteAlt f)
    {
        fragment = f;
    }

    @Override
    public final void onSizeAvailable(int width, int height)
    {
        int panelSlideDistance = width * 2;
        GameStartRouteAlt f = fragment;
        ViewGroup.LayoutParams parameters =
                f.chatGroup.getLayoutParams();
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) parameters;
        boolean shouldShowChat =
                PreferencesHelper.getShouldShowChat();
        // Width 80 gives a distance of 160. If the panel is shown with margin 160, it snaps to 0.
        // If it is hidden with margin 40, it snaps to 160. No animation happens here.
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
            // Shown and already at a margin of at most 0, so only the arrow needs setting.
            f.chatArrowToggle.setRotation(180);
        }
        else
        {
            // Hidden with a margin at or beyond the distance, so the margin is kept as it is.
            f.chatArrowToggle.setRotation(0);
        }
        // The layout is requested in every branch, including those that only rotate the arrow.
        f.chatGroup.requestLayout();
    }
}
