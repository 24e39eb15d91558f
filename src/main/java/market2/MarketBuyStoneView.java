/*
 * Stone tab of the buy screen; sets resourceType 3 before shared setup.
 */
package market2;

import android.view.View;

public class MarketBuyStoneView extends MarketBuyView {

    @Override
    public final void initViews(View view) {
        resourceType = 3;
        super.initViews(view);
    }
}
