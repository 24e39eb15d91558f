/*
 * Click handler for the DiamondBarView chat arrow. It slides the panel open or closed by animating
 * its left margin and saves the new choice. Closing waits for chatMsgSwitcher to be laid out,
 * because the distance depends on that view's width.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class PanelToggleListener implements View.OnClickListener
{
    public final DiamondBarView fragment;

    public PanelToggleListener(DiamondBarView f)
    {
        fragment = f;
    }

    @Override
    public final void onClick(View v)
    {
        DiamondBarView f = fragment;
        ViewGroup.LayoutParams params = f.chatGroup.getLayoutParams();
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) params;
        int leftMargin = layoutParams.leftMargin;
        // Only a margin of exactly 0 counts as open. Any other margin, even one left partway by an
        // unfinished slide, is animated back to 0 from where it is.
        if (leftMargin == 0)
        {
            // Panel is open: slide it out by twice the measured width.
            ViewUtils2.SizeCallback callback =
                    new ViewUtils2.SizeCallback()
                    {
                        @Override
                        public final void onSizeAvailable(int width, int height)
                        {
                            // Width 150 gives a close target of 300, the same distance
                            // PanelSlideCallback uses when restoring a hidden panel.
                            int leftMargin = width * 2;
                            DiamondBarView.
                                    animateLayoutParams(fragment, layoutParams, 0, leftMargin);
                        }
                    };
            ViewUtils2.runWhenLaidOut(f.chatMsgSwitcher, callback);
            // The preference is saved here without waiting for the size callback, so it already
            // reads hidden before the close animation begins.
            PreferencesHelper.setShouldShowChat(false);
        }
        else
        {
            DiamondBarView.animateLayoutParams(f, layoutParams, leftMargin, 0);
            PreferencesHelper.setShouldShowChat(true);
        }
    }
}
