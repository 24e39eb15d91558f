/*
 * Configures the inherited GoogleBillingManager by passing it fixed constructor arguments and adds
 * no behaviour of its own.
 */
package app.billing4;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class IranAppsBillingManager extends GoogleBillingManager {

    public IranAppsBillingManager() {
        // The arguments are, in order: the SEASONS store's payment provider id, a service bind
        // action, a package name, and two long string constants, each joined from two literal
        // pieces.
        super(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId(), "ir.tgbs.iranapps.billing.InAppBillingService.BIND", "ir.tgbs.android.iranapp",
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyPrpeQCigRAWucfXBm4suiisVM0G1jhmq+izdRBhH9nNx5EM/FhElI0tigrd3Duutu3mgMtLbIEeOhMmyt33wluo3sVEqm" +
                        "Fbt+zUyV+/huzhr8afGDTthr0Np8N25fBf2x7QviUlZJ7moav812A8hsteRpp2cs",
                "F7v0EZ45kgBRVBXYe/l6+Yj7lcThyBJhyecJbXM12Epl0pwxnXf7zt5fmAOqIr+xWU0QFostV15nC+UYY096c63IjRHGmxyPHqPE/iy3a3wSlzUjLXlYW7I3lS8sy1aym7RU7ZJo8nUdIQjAIf9G" +
                        "s+v85Hp17u+NyrCkv8Ps/Gjk/G/u0k0VjcuQIDAQAB");
    }
}
