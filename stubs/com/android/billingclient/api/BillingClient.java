// Stand-in for Google Play Billing Library 5 (com.android.billingclient.api.BillingClient): the store lists its
// catalogue (catalogue.json beside this file: product ids, titles and prices), but no purchase is ever paid or owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Every call here runs on the caller's thread, where the library answers asynchronously. Products
 * come from the local catalogue rather than Google Play, and queryPurchasesAsync ignores the
 * product type and returns every entry of storePurchases.
 */
public class BillingClient {
    /** The store's catalogue, under the working folder. */
    static final File CATALOGUE = new File("stubs/com/android/billingclient/api/catalogue.json");

    /** Purchases the store knows; empty unless a test adds to them. */
    public static final List<Purchase> storePurchases = new ArrayList<>();

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class FeatureType {
        public static final String PRODUCT_DETAILS = "fff";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        public Builder enablePendingPurchases() {
            return this;
        }

        /** No purchase flow ever completes here, so the listener is never called. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        /**
         * Builds without checking for a listener or for enablePendingPurchases, both of which the
         * library's build requires.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private boolean ready;

    BillingClient() {
    }

    /**
     * Connects at once and always reports OK, and onBillingServiceDisconnected is never called.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only PRODUCT_DETAILS is reported as supported, whereas the library asks the Play Store about
     * each feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(FeatureType.PRODUCT_DETAILS.equals(feature)
                ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> catalogue = catalogue();
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : catalogue) {
                if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        responseListener.onProductDetailsResponse(result(), found);
    }

    /** The products the store lists; none where there is no catalogue. */
    static List<ProductDetails> catalogue() {
        List<ProductDetails> products = new ArrayList<>();
        if (!CATALOGUE.isFile()) {
            return products;
        }
        try {
            JSONArray list = new JSONArray(new String(Files.readAllBytes(CATALOGUE.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < list.length(); i++) {
                products.add(new ProductDetails(list.getJSONObject(i).toString()));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unreadable store catalogue " + CATALOGUE, e);
        }
        return products;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(), new ArrayList<>(storePurchases));
    }

    /** No purchase goes through: the flow ends as unavailable, as on a device without Play billing. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (Purchase purchase : storePurchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                storePurchases.remove(purchase);
                responseListener.onConsumeResponse(result(), params.getPurchaseToken());
                return;
            }
        }
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"), params.getPurchaseToken());
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }
}
