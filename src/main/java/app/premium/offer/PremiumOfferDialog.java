/*
 * Base for premium offer dialogs that sell one store product. A subclass calls queryProductPrice
 * while building its content; this records the SKU and payload and shows the loading indicator. It
 * then either sets up billingHelper first or queries the inventory at once, and the listeners fill
 * in the price and hide the indicator. A buy click reports the intention through the subclass,
 * then starts the purchase with the recorded SKU and payload. billingHelper is assigned in
 * onCreate and disposed in onDestroy unless a completed purchase has cleared disposeOnDestroy.
 */
package app.premium.offer;

import app.ui.helpers.AppHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.b0_2;

import java.util.Arrays;
import java.util.List;

import billing.BillingProvider;
import app.dialog.LoadingDialogBase;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;
import org.pelrirel.android.v6.mvc.entity.premium.IRealPriceProvider;

public abstract class PremiumOfferDialog<E extends IRealPriceProvider, C extends PremiumController> extends LoadingDialogBase<E, C> implements View.OnClickListener {

    public String productSku;
    public String developerPayload;
    public BillingProvider billingHelper;
    /**
     * PurchaseListener.onPurchaseDone clears this flag, which leaves disposal to the consume
     * callbacks.
     */
    public boolean disposeOnDestroy = true;

    @Override
    public final Bundle buildArguments() {
        Bundle bundle = AppHelper.buildBundle("layout_r_id", R.layout.dialog_special_offer, "no_frame", true);
        bundle.putBoolean("dont_dismiss_onpause", true);
        return bundle;
    }

    /**
     * This must run after onCreate, since billingHelper is dereferenced without a null check.
     */
    public final void queryProductPrice(TextView priceTextView, String productSku, String developerPayload) {
        this.productSku = productSku;
        this.developerPayload = developerPayload;

        setLoadingVisible(true);

        List skus = Arrays.asList(this.productSku);
        PriceInventoryListener inventoryListener = new PriceInventoryListener(this, priceTextView);

        BillingProvider billingHelper = this.billingHelper;

        if(!billingHelper.isSetUp()) {
            billingHelper.setUp(getActivity(), new BillingSetupListener(this, skus, inventoryListener));
        } else {
            billingHelper.queryInventory(skus, true, inventoryListener);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent data) {
        // The billing helper sees the result first; the default handling runs only when it reports
        // the result as not handled.
        if (!billingHelper.handleActivityResult(requestCode, responseCode, data)) {
            super.onActivityResult(requestCode, responseCode, data);
        }
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);

        setLoadingVisible(true);
        // The intention goes out before the purchase starts. It uses the real price stored by the
        // price lookup if that lookup has finished.
        sendPurchaseIntention();

        // 25857 is the request code of the purchase flow
        billingHelper.purchase(productSku, developerPayload, getActivity(), 25857, true, new PurchaseListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int storeId = ReleaseConfigurations.Store.SEASONS.getPaymentProviderId();
        billingHelper = b0_2.e(storeId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingProvider billingHelper = this.billingHelper;
        if(billingHelper != null && disposeOnDestroy) {
            billingHelper.dispose(null);
        }
    }

    public abstract void sendPurchaseIntention();

}
