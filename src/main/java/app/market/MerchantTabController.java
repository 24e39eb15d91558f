/*
 * Controller for the merchant tabs view that loads a tab's data through MerchantAsyncService, one
 * request per tab load.
 */
package app.market;

import app.mvc.controller.ViewBaseController;
import market2.MerchantTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MerchantAsyncService;

public final class MerchantTabController extends ViewBaseController<MerchantTabsFragment> {
    
    public MerchantTabController() {
        super(MerchantTabsFragment.class);
    }

    @Override
    public final void loadTab(int pos) {
        // Only positions 0 to 2 load anything; any other position is ignored.
        switch (pos) {
        case 0:
            loadMerchantTab2(0);
            break;
        case 1:
            loadMerchantTab2(1);
            break;
        case 2:
            loadMerchantTab2(2);
            break;
        }
    }
    
    public final void loadMerchantTab2(int i) {
        MerchantAsyncService service = AsyncServiceFactory.createAsyncService(
                MerchantAsyncService.class, new ServiceCallback(i));
        // The service counts tabs from 1, so position 2 requests loadMerchantTab(3), while
        // ServiceCallback keeps the 0-based index.
        service.loadMerchantTab(i + 1);
    }
}
