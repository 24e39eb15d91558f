/*
 * Wood tab of the buy screen; sets resourceType 1 before shared setup.
 */
package market2;

import android.view.View;

public class MarketBuyWoodView extends MarketBuyView {

    @Override
    public final void initViews(View view) {
        resourceType = 1;
        super.initViews(view);
    }

}
