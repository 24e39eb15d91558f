/*
 * Closes the special offer dialog when the optional close button in its layout is tapped.
 */
package app.premium.offer;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final SpecialOfferDialog dialog;

    public CloseClickListener(SpecialOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
