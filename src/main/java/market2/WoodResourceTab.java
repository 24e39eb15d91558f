/*
 * Wood sell tab: sets resourceType to 1, the same value as WoodMerchantTab's index, before the
 * base initViews runs.
 */
package market2;

import android.view.View;

public class WoodResourceTab extends MarketSellFragment {

    @Override
    public final void initViews(View view) {
        resourceType = 1;
        super.initViews(view);
    }
}
