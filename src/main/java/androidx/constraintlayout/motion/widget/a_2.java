/*
 * Carries one deferred billing step chosen by type; only type 6 acts, and any other type does
 * nothing. Type 6 walks the purchase's product ids through two static maps of the billing manager:
 * pending purchase listeners and cached product details.
 */
package androidx.constraintlayout.motion.widget;

import billing.BillingProvider;
import billing2.BillingManager;
import billing2.GoogleSkuItem;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

/**
 * Main-thread step after a new purchase was consumed (type 6): each product's purchase listener
 * gets the success with its cached details, then done.
 */
public final class a_2 implements Runnable {
    public final int type;
    public final Object manager;
    public final Object purchase;

    public a_2(int type, Object manager, Object purchase) {
        this.type = type;
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        switch (type) {
            case 6:
                for (String sku : ((Purchase) purchase).getProducts()) {
                    // Removing rather than reading the listener reports each product at most once.
                    BillingProvider.PurchaseListener listener = BillingManager.purchaseListeners.remove(sku);
                    if (listener != null) {
                        ProductDetails details = BillingManager.productDetailsCache.get(sku);
                        // Missing cached details still report success, with a null item.
                        listener.onPurchaseSuccess(details == null ? null : new GoogleSkuItem(details));
                        listener.onPurchaseDone();
                    }
                }
                break;
        }
    }
}
