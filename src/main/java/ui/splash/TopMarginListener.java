/*
 * Phone-only size callback from bindScreen that pushes the buttons container down by the
 * start-game button's measured height.
 */
package ui.splash;

import android.widget.RelativeLayout;

import org.pelrirel.android.v6.util.ViewUtils2;

public final class TopMarginListener implements ViewUtils2.SizeCallback {
    public final SplashLoginFragment owner;

    public TopMarginListener(SplashLoginFragment owner) {
        this.owner = owner;
    }


    /**
     * Adds to the existing margin, e.g. 20 px plus h 144 gives 164.
     */
    @Override
    public final void onSizeAvailable(int w, int h) {
        ((RelativeLayout.LayoutParams) this.owner.loginButtonsContainer.getLayoutParams()).topMargin += h;
    }
}
