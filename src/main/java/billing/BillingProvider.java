/*
 * Declares the billing operations and the callback types they report through. PurchaseListener
 * adds purchase outcomes to the consume callbacks. InventoryListener is an abstract class rather
 * than an interface: query callers implement only its two query methods and get empty consume
 * callbacks.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;

public interface BillingProvider {

    void dispose(DisposeListener disposeListener);

    boolean handleActivityResult(int requestCode, int responseCode, Intent data);

    boolean isSetUp();

    /**
     * BaseBillingProvider passes this boolean on as its consumePurchase flag, and requestPurchase
     * uses it to decide whether to consume the purchase after the server answers.
     */
    void purchase(String packageId, String developerPayload, Activity activity,
                  int requestCode, boolean requestServer, PurchaseListener purchaseListener);

    void queryInventory(List<String> skus, boolean queryDetails,
                        InventoryListener inventoryListener);

    void setUp(Context context, SetupListener setupListener);

    public interface PurchaseListener extends ConsumeListener {
        void onPurchaseCancelled();

        void onPurchaseDone();

        void onPurchaseFailed(String errorStringId);

        void onPurchaseSuccess(ProductInfo productInfo);
    }

    /**
     * The consume methods are empty, so a subclass only has to override them if it needs consume
     * results.
     */
    public abstract class InventoryListener implements ConsumeListener {
        @Override
        public void onConsumeDone() {
        }

        @Override
        public void onConsumeFailed(String errorStringId) {
        }

        public abstract void onQueryInventoryDone(
                Map<String, ProductInfo> queriedProducts);

        public abstract void onQueryInventoryFailed(String errorMsg);
    }

    public interface ConsumeListener {
        void onConsumeDone();

        void onConsumeFailed(String errorStringId);
    }

    public interface DisposeListener {
        void onDisposed();
    }

    public interface SetupListener {
        void onSetupDone();

        void onSetupFailed(String errorStringId);
    }

}
