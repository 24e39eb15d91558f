/*
 * Sets up the Google billing manager for the Pocket Kingdoms store. The constructor passes the
 * store's payment provider id from the release configuration, together with two fixed string
 * literals, to the GoogleBillingManager constructor.
 */
package app.billing6;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class PocketKingdomsBilling extends GoogleBillingManager {
    public PocketKingdomsBilling() {
        // Each literal is split across lines and joined with +, so the superclass receives each
        // one as a single concatenated string.
        super(ReleaseConfigurations.Store.POCKET_KINGDOMS.getPaymentProviderId(),
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyPrpeQCigRAWucfXBm4suiisVM0G1jhmq" +
                        "+izdRBhH9nNx5EM/FhElI0tigrd3Duutu3mgMtLbIEeOhMmyt33wluo3sVEqmFbt+zUyV+/huzhr8afG" +
                        "DTthr0Np8N25fBf2x7QviUlZJ7moav812A8hsteRpp2cs",
                "F7v0EZ45kgBRVBXYe/l6+Yj7lcThyBJhyecJbXM12Epl0pwxnXf7zt5fmAOqIr+xWU0QFost" +
                        "V15nC+UYY096c63IjRHGmxyPHqPE/iy3a3wSlzUjLXlYW7I3lS8sy1aym7RU7ZJo8nUdIQjAIf9Gs+v85" +
                        "Hp17u+NyrCkv8Ps/Gjk/G/u0k0VjcuQIDAQAB");
    }
}
