/*
 * Iron sell tab: sets resourceType to 2, the same value as IronMerchantTab's index, before the
 * base initViews runs.
 */
package market2;

import android.view.View;

public class IronResourceTab extends MarketSellFragment {

    @Override
    public final void initViews(View view) {
        resourceType = 2;
        super.initViews(view);
    }
}
