/*
 * Iron merchant tab: draws the iron icon beside the amount and uses 2 as its tab index and
 * resource type.
 */
package market2;

import org.pelrirel.android.seasons.R;

public class IronMerchantTab extends MerchantBaseFragment {

    @Override
    public final int getItemIconRes() {
        return R.drawable.img_res_iron;
    }

    @Override
    public final int getMerchantTabIndex() {
        return 2;
    }
}
