/*
 * Billing manager for one configured store: it passes that store's payment provider id and two
 * fixed string constants to the Google billing superclass, which does all the work.
 */
package app.billing7;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class ViberBillingManager extends GoogleBillingManager
{
    public ViberBillingManager()
    {
        // The argument order must match the superclass constructor; the two string literals are
        // passed through unchanged.
        super(ReleaseConfigurations.Store.VIBER.getPaymentProviderId(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyPrpeQCigRAWucfXBm4suiisVM0G1jhmq+izdRBhH9nNx5EM/FhElI0tigrd3Duutu3mgMtLbIEeOhMmyt33wluo3sVEqmFbt+zUyV+/huzhr8afGDTthr0Np8N25fBf2x7QviUlZJ7moav812A8hsteRpp2cs", "F7v0EZ45kgBRVBXYe/l6+Yj7lcThyBJhyecJbXM12Epl0pwxnXf7zt5fmAOqIr+xWU0QFostV15nC+UYY096c63IjRHGmxyPHqPE/iy3a3wSlzUjLXlYW7I3lS8sy1aym7RU7ZJo8nUdIQjAIf9Gs+v85Hp17u+NyrCkv8Ps/Gjk/G/u0k0VjcuQIDAQAB");
    }
}
