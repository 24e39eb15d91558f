package org.pelrirel.android.v6.appstore;

import android.content.Context;

import com.google.android.gms.internal.measurement.b0_2;

import billing.BillingProvider;
import billing.ProductInfo;

import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;

public class GooglePlayStoreState extends AbstractAppStoreState<Context> {

    /**
     * Passed unchanged to b0_2.e in init; the constructors that take no id use 4.
     */
    private final int mPaymentProviderId;

    /**
     * Constructors chain down to the four-argument one; an omitted id becomes 4 and omitted
     * handlers become the Play client and web handlers.
     */
    public GooglePlayStoreState() {
        this(4);
    }

    public GooglePlayStoreState(int paymentProviderId) {
        this(paymentProviderId, new AppStoreRequestHandler("market://", "details?id=%s"),
                new AppStoreRequestHandler("http://play.google.com/store/", "apps/details?id=%s"));
    }

    public GooglePlayStoreState(AppStoreRequestHandler clientRequestHandler, AppStoreRequestHandler webRequestHandler) {
        this(4, clientRequestHandler, webRequestHandler);
    }

    public GooglePlayStoreState(int paymentProviderId, AppStoreRequestHandler clientRequestHandler,
                                AppStoreRequestHandler webRequestHandler) {
        super(clientRequestHandler, webRequestHandler);
        mPaymentProviderId = paymentProviderId;
    }

    @Override
    public void destroy(Context context) {
    }

    @Override
    public void init(Context context) {
        // The returned BillingProvider is local to this call, so only the listener callbacks reach
        // it afterwards; it is disposed on setup failure, on inventory failure and on either
        // consume outcome.
        final BillingProvider manager = b0_2.e(mPaymentProviderId);
        manager.setUp(context, new BillingProvider.SetupListener() {
            @Override
            public void onSetupDone() {
                PelriRelV6App.isAnimationEnabled = true;
                manager.queryInventory(null, true, new BillingProvider.InventoryListener() {
                    @Override
                    public void onQueryInventoryDone(Map<String, ProductInfo> inventory) {

                    }

                    @Override
                    public void onQueryInventoryFailed(String reason) {
                        manager.dispose(null);
                    }

                    @Override
                    public void onConsumeDone() {
                        manager.dispose(null);
                    }

                    @Override
                    public void onConsumeFailed(String reason) {
                        manager.dispose(null);
                    }
                });
            }

            @Override
            public void onSetupFailed(String reason) {
                // Unlike the Bazaar and IranApps states, Google Play sets the flag in both setup
                // outcomes.
                PelriRelV6App.isAnimationEnabled = false;
                manager.dispose(null);
            }
        });
    }
}
