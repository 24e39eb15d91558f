/*
 * Forwards a click on the arrow dialog's circle to its TapCallback, reading the field at click
 * time and doing nothing when it is null.
 */
package app.tutorial;

import android.view.View;

public final class CircleClickListener implements View.OnClickListener {

    public final TutorialArrowDialog dialog;

    public CircleClickListener(TutorialArrowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickCallback != null) {
            dialog.clickCallback.onTap();
        }
    }
}
