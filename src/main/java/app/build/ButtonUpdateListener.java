/*
 * Once the button's size is known, asks the screen's navigation helper to show an arrow at that
 * button, using the screen's dialog fragment manager.
 */
package app.build;

import android.widget.Button;

import org.pelrirel.android.v6.util.ViewUtils2;

public final class ButtonUpdateListener implements ViewUtils2.SizeCallback {
    public final BuildScreenBaseView screen;
    public final Button button;

    public ButtonUpdateListener(BuildScreenBaseView screen, Button button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        BuildScreenBaseView buildScreenBaseView = this.screen;
        buildScreenBaseView.navHelper.showArrow(this.button, 2, 1, buildScreenBaseView.getDialogFragmentManager(), false, false);
    }
}
