/*
 * Click handler for the GameStartRouteAlt chat arrow. It opens or closes the panel through
 * animateHeight with left-margin values and stores the new show-chat choice. The close distance is
 * twice chatMsgSwitcher's width, read once that view is laid out.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class SecondaryPanelToggleListener implements View.OnClickListener
{
    public final GameStartRouteAlt fragment;

    public SecondaryPanelToggleListener(GameStartRouteAlt f)
    {
        fragment = f;
    }

    @Override
    public final void onClick(View v)
    {
        GameStartRouteAlt f = fragment;
        ViewGroup.LayoutParams params = f.chatGroup.getLayoutParams();
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) params;
        int leftMargin = layoutParams.leftMargin;
        // Only an exact 0 margin means open. Any other margin animates back to 0 from its current
        // value.
        if (leftMargin == 0)
        {
            // Panel is open: slide it out by twice the measured width.
            ViewUtils2.SizeCallback callback =
                    new ViewUtils2.SizeCallback()
                    {
                        @Override
                        public final void onSizeAvailable(int width, int height)
                        {
                            // For example, a width of 120 closes the panel to a margin of 240.
                            // SecondaryPanelSlideCallback would restore that same margin for a
                            // hidden panel.
                            int leftMargin = width * 2;
                            GameStartRouteAlt.
                                    animateHeight(fragment, layoutParams, 0, leftMargin);
                        }
                    };
            ViewUtils2.runWhenLaidOut(f.chatMsgSwitcher, callback);
            // The preference is saved at once, before the size callback runs or the animation
            // starts.
            PreferencesHelper.setShouldShowChat(false);
        }
        else
        {
            GameStartRouteAlt.animateHeight(f, layoutParams, leftMargin, 0);
            PreferencesHelper.setShouldShowChat(true);
        }
    }
}
