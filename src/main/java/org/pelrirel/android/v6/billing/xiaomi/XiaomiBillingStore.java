/*
 * Billing provider for the Xiaomi store, typed on the raw PurchaseData interface, which hands a
 * fixed payment provider id to BaseBillingProvider.
 */
package org.pelrirel.android.v6.billing.xiaomi;

import android.app.Activity;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import billing.PurchaseData;

import java.util.List;

public final class XiaomiBillingStore  extends BaseBillingProvider<PurchaseData> {

    public XiaomiBillingStore() {
        // 22 is a literal here and is not read from the store table. It equals the
        // paymentProviderId of XIAOMI in ReleaseConfigurations.Store, so both must change together
        // to stay in step.
        super(22);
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
    public void queryInventoryInternal(final List<String> moreSkus,
                                          final boolean querySkuDetails,
                                          final BillingProvider.InventoryListener inventoryListener) {
    }
}
