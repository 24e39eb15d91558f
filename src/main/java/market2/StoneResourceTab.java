/*
 * Stone sell tab: sets resourceType to 3, the same value as StoneMerchantTab's index, before the
 * base initViews runs.
 */
package market2;

import android.view.View;

public class StoneResourceTab extends MarketSellFragment {

    @Override
    public final void initViews(View view) {
        resourceType = 3;
        super.initViews(view);
    }
}
