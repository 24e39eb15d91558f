/*
 * Splits a 6-span grid into rows of three and gives the final item a full row. The one or two
 * items left over before it take 6 or 3 spans.
 */
package org.pelrirel.android.v6.dialog;

import androidx.recyclerview.widget.GridLayoutManager;

public final class RewardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AnniversaryRewardDialog dialog;

    public RewardSpanSizeLookup(AnniversaryRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getSpanSize(int i) {
        if (dialog.itemDecoration == null) return 0;
        int itemCount = dialog.adapter.getItemCount();
        if (i == itemCount - 1) return 6;
        int mod = (itemCount - 1) % 3;
        // Example: with 6 items, mod = 2, so items 3 and 4 take 3 spans each, items 0 to 2 take 2
        // each, and item 5 takes 6.
        if (mod != 0 && i > itemCount - 2 - mod) {
            return mod == 1 ? 6 : 3;
        }
        return 2;
    }
}
