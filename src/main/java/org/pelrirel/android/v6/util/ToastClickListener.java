/*
 * Click listener that shows the stored string resource as a tooltip above the clicked view through
 * ViewUtils.showTooltip.
 */
package org.pelrirel.android.v6.util;

import android.view.View;

public final class ToastClickListener implements View.OnClickListener {
    public final int resId;

    public ToastClickListener(int i) {
        this.resId = i;
    }

    @Override
    public final void onClick(View view) {
        ViewUtils.showTooltip(this.resId, view);
    }
}
