/*
 * Billing manager whose getRequiredVersion returns the Pocket Kingdoms MBC store's payment
 * provider id from the release configuration.
 */
package app.billing6;

import billing2.BillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class PocketKingdomsMbcBilling extends BillingManager {
    @Override
    public final int getRequiredVersion() {
        return ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId();
    }
}
