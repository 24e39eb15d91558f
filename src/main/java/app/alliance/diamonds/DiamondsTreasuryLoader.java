/*
 * Loads data for the tabs of TreasuryFragment: each tab index selects one async service, created
 * through AsyncServiceFactory with a ServiceCallback built from that same index, and starts its
 * load.
 */
package app.alliance.diamonds;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryQuotasService;

import app.alliance.treasury.TreasuryFragment;

public final class DiamondsTreasuryLoader extends ViewBaseController<TreasuryFragment> {

    public DiamondsTreasuryLoader() {
        super(TreasuryFragment.class);
    }

    /**
     * @see app.mvc.controller.ViewBaseController#loadTab(int)
     */
    @Override
    public final void loadTab(int position) {
        // Only positions 0 and 1 are handled; any other index starts no request and returns
        // quietly.
        switch (position) {
            case 0: {
                // Tab 0 requests the treasury actions, passing 0 to its ServiceCallback.
                AllianceDiamondsTreasuryActionsService service = AsyncServiceFactory.createAsyncService(
                        AllianceDiamondsTreasuryActionsService.class, new ServiceCallback(0));
                service.load();
                break;
            }
            case 1: {
                // Tab 1 requests the quotas, passing 1 to its ServiceCallback.
                AllianceDiamondsTreasuryQuotasService service = AsyncServiceFactory.createAsyncService(
                        AllianceDiamondsTreasuryQuotasService.class, new ServiceCallback(1));
                service.load();
                break;
            }
        }
    }
}
