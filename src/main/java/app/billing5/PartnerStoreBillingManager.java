/*
 * Builds a Google billing manager for one store entry of the release configuration, passing that
 * entry's payment provider id and two license key parts.
 */
package app.billing5;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class PartnerStoreBillingManager extends GoogleBillingManager {
	public PartnerStoreBillingManager() {
		super(ReleaseConfigurations.Store.JOY_GAME.getPaymentProviderId(), "YOUR_LICENSE_KEY_PART_1", "YOUR_LICENSE_KEY_PART_2");
	}
}
