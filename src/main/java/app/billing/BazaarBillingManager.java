package app.billing;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.appstore.CafeBazaarStoreState;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

/**
 * Cafe Bazaar in-app billing: the same IAB v3 protocol as Google Play, bound to Bazaar's billing
 * service and payment provider.
 */
public final class BazaarBillingManager extends GoogleBillingManager {
    private static final String IAB_HELPER_INTENT_ACTION_BAZAAR = "ir.cafebazaar.pardakht.InAppBillingService.BIND";

    public BazaarBillingManager() {
        super(ReleaseConfigurations.Store.CAFE_BAZAAR.getPaymentProviderId(), IAB_HELPER_INTENT_ACTION_BAZAAR,
                CafeBazaarStoreState.PACKAGENAME_CAFE_BAZAAR, "YOUR_PUBLIC_LICENCE_KEY_PART_1", "YOUR_PUBLIC_LICENCE_KEY_PART_2");
    }
}
