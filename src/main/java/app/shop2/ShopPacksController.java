/*
 * Loads the shop pack tabs of the black market screen; each tab position picks one loader on a
 * fresh items service.
 */
package app.shop2;

import app.blackmarket.BlackMarketHostFragment;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public final class ShopPacksController extends ViewBaseController<BlackMarketHostFragment> {

    public ShopPacksController() {
        super(BlackMarketHostFragment.class);
    }

    /**
     * Each call builds a new service paired with a new callback that receives the tab id.
     */
    public final ImperialItemsAsyncService createPacksService(final int packTabId) {
        return AsyncServiceFactory.createAsyncService(
                ImperialItemsAsyncService.class,
                new ServiceCallback(
                        packTabId
                )
        );
    }

    @Override
    public final void loadTab(final int tabPosition) {
        // Positions 0 to 5 map one-to-one to tab ids. Positions 1 and 2 share loadRegular with a
        // different category string, and any other position loads nothing.
        switch (tabPosition) {
            case 0:
                createPacksService(0).loadHotOffers();
                break;
            case 1:
                createPacksService(1).loadRegular("battle");
                break;
            case 2:
                createPacksService(2).loadRegular("great_people");
                break;
            case 3:
                createPacksService(3).loadResourcePacks();
                break;
            case 4:
                createPacksService(4).loadUnitsPacks();
                break;
            case 5:
                createPacksService(5).loadHealerPacks();
                break;
            default:
                break;
        }
    }
}
