/*
 * Toggles the tablet chat panel on tap, reading a left margin of 0 as shown. A shown panel waits
 * for the switcher's width, slides out to twice that width and is stored as hidden. Any other
 * margin slides back to 0 and is stored as shown.
 */
package app.mapsearch;

import android.view.View;
import android.widget.LinearLayout;

import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class ChatToggleClickListener implements View.OnClickListener {
    public final GlobalMapFragment owner;

    public ChatToggleClickListener(GlobalMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        GlobalMapFragment fragment = owner;
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.chatGroup.getLayoutParams();
        int leftMargin = params.leftMargin;
        if (leftMargin == 0) {
            // Slide the chat out once its width is known
            ViewUtils2.runWhenLaidOut(fragment.chatMessageSwitcher, new ViewUtils2.SizeCallback() {
                @Override
                public final void onSizeAvailable(int width, int height) {
                    GlobalMapFragment.animateChatPanel(ChatToggleClickListener.this.owner, params, 0, width * 2);
                }
            });
            // The preference is written at once, before the deferred slide starts.
            PreferencesHelper.setShouldShowChat(false);
        } else {
            // Animates from whatever the current margin is back to 0.
            GlobalMapFragment.animateChatPanel(fragment, params, leftMargin, 0);
            PreferencesHelper.setShouldShowChat(true);
        }
    }
}
