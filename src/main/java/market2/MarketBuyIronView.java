/*
 * Iron tab of the buy screen; sets resourceType 2 before shared setup.
 */
package market2;

import android.view.View;

public class MarketBuyIronView extends MarketBuyView {

    @Override
    public final void initViews(View view) {
        resourceType = 2;
        super.initViews(view);
    }
}
