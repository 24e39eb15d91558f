/*
 * Brings the tablet chat panel in line with the saved show-chat preference once the message
 * switcher has a size. A shown panel gets a left margin of 0 and an arrow at 180 degrees. A hidden
 * panel is pushed out to twice the switcher width with the arrow at 0 degrees.
 */
package app.mapsearch;

import android.widget.LinearLayout;

import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class ChatPanelLayoutCallback implements ViewUtils2.SizeCallback {
    public final GlobalMapFragment owner;

    public ChatPanelLayoutCallback(GlobalMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        // The hidden offset is twice the measured width: a 300 px switcher gives a 600 px margin,
        // the same distance the toggle listener slides to.
        int chatAreaLength = width * 2;
        GlobalMapFragment fragmentInstance = owner;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragmentInstance.chatGroup.getLayoutParams();
        boolean shown = PreferencesHelper.getShouldShowChat();
        if (shown && params.leftMargin > 0) {
            params.leftMargin = 0;
            fragmentInstance.chatArrow.setRotation(180.0f);
        } else if (!shown && params.leftMargin < chatAreaLength) {
            params.leftMargin = chatAreaLength;
            fragmentInstance.chatArrow.setRotation(0.0f);
        } else if (shown) {
            fragmentInstance.chatArrow.setRotation(180.0f);
        } else {
            fragmentInstance.chatArrow.setRotation(0.0f);
        }
        // Needed because the margin was changed in place on the existing params object.
        fragmentInstance.chatGroup.requestLayout();
    }
}
