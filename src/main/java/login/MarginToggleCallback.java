/*
 * Matches the chat panel's left margin and arrow rotation to the stored show-chat preference once
 * a size is known. When chat is hidden, the panel is pushed right by twice the reported width
 * (width 150 gives margin 300). When chat is shown, the margin is 0 and the arrow is turned 180
 * degrees.
 */
package login;

import android.widget.LinearLayout;

import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class MarginToggleCallback implements ViewUtils2.SizeCallback {
    public final VillageBaseFragment panel;

    public MarginToggleCallback(VillageBaseFragment panel) {
        this.panel = panel;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        int i = width * 2;
        VillageBaseFragment villageBaseFragment = this.panel;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) villageBaseFragment.chatGroup.getLayoutParams();
        boolean shouldShowChat = PreferencesHelper.getShouldShowChat();
        // A margin is only changed when it disagrees with the preference. The last two branches
        // just fix the arrow when the margin already matches.
        if (shouldShowChat && layoutParams.leftMargin > 0) {
            layoutParams.leftMargin = 0;
            villageBaseFragment.chatArrowToggle.setRotation(180.0f);
        } else if (!shouldShowChat && layoutParams.leftMargin < i) {
            layoutParams.leftMargin = i;
            villageBaseFragment.chatArrowToggle.setRotation(0.0f);
        } else if (shouldShowChat) {
            villageBaseFragment.chatArrowToggle.setRotation(180.0f);
        } else {
            villageBaseFragment.chatArrowToggle.setRotation(0.0f);
        }
        // Needed so the changed margin is applied to the layout.
        villageBaseFragment.chatGroup.requestLayout();
    }
}
