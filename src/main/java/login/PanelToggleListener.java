/*
 * Toggles the chat panel on click. A margin of 0 means the panel is shown, so it waits for the
 * switcher's size and animates the margin out to twice that width. Any other margin animates back
 * to 0. The preference is saved at once, before the animation ends.
 */
package login;

import android.view.View;
import android.widget.LinearLayout;

import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class PanelToggleListener implements View.OnClickListener {
    public final VillageBaseFragment panel;

    public PanelToggleListener(VillageBaseFragment panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        VillageBaseFragment villageBaseFragment = this.panel;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) villageBaseFragment.chatGroup.getLayoutParams();
        if (params.leftMargin == 0) {
            // The switcher's width may not be measured yet, so the hide animation starts only once
            // it has been laid out.
            ViewUtils2.runWhenLaidOut(villageBaseFragment.chatSwitcher, new ViewUtils2.SizeCallback() {
                @Override // org.pelrirel.android.v6.util.ViewUtils2.SizeCallback
                public final void onSizeAvailable(int width, int height) {
                    VillageBaseFragment.animateLayoutParams(panel, params, 0, width * 2);
                }
            });
            PreferencesHelper.setShouldShowChat(false);
            return;
        }
        VillageBaseFragment.animateLayoutParams(villageBaseFragment, params, params.leftMargin, 0);
        PreferencesHelper.setShouldShowChat(true);
    }
}
