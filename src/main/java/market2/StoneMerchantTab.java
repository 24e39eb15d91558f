/*
 * Stone merchant tab: draws the stone icon beside the amount and uses 3 as its tab index and
 * resource type.
 */
package market2;

import org.pelrirel.android.seasons.R;

public class StoneMerchantTab extends MerchantBaseFragment {

    @Override
    public final int getItemIconRes() {
        return R.drawable.img_res_stone;
    }

    @Override
    public final int getMerchantTabIndex() {
        return 3;
    }
}
