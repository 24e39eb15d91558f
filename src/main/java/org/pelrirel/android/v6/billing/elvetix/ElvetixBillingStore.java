/*
 * Billing provider for the Elvetix store, built on BaseBillingProvider. It registers under the
 * payment provider id taken from the ELVETIX entry of ReleaseConfigurations.Store, and setup goes
 * through to the base class.
 */
package org.pelrirel.android.v6.billing.elvetix;

import android.app.Activity;
import android.content.Context;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class ElvetixBillingStore  extends BaseBillingProvider {

    public ElvetixBillingStore() {
        // ELVETIX is declared with paymentProviderId 16, so the base class receives 16. Editing
        // that enum entry changes this provider's id as well.
        super(ReleaseConfigurations.Store.ELVETIX.getPaymentProviderId());
    }

    @Override
    public void setUp(Context context, BillingProvider.SetupListener setupListener) {
        WeakReference<Context> contextWeakReference;
        contextWeakReference = new WeakReference<>(context);
        // The base setUp receives the same context and listener, unchanged.
        super.setUp(context, setupListener);
    }

    @Override
    public void purchaseInternal(final ProductInfo productInfo,
                                    String sku,
                                    Activity activity,
                                    int requestCode,
                                    boolean consumable,
                                    final BillingProvider.PurchaseListener purchaseListener) {
       
    }

    @Override
    public void queryInventoryInternal(List moreSkus,
                                          boolean querySkuDetails,
                                          BillingProvider.InventoryListener inventoryListener) {
       
    }
}
