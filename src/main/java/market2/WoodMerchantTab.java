/*
 * Wood merchant tab: draws the wood icon beside the amount and uses 1 as its tab index and
 * resource type.
 */
package market2;

import org.pelrirel.android.seasons.R;

public class WoodMerchantTab extends MerchantBaseFragment {

    @Override
    public final int getItemIconRes() {
        return R.drawable.img_res_wood;
    }

    @Override
    public final int getMerchantTabIndex() {
        return 1;
    }
}
