/*
 * Runnable that hides its view by setting visibility to GONE when run.
 */
package ui.splash;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(8);
    }
}
