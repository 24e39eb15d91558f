/*
 * Handles the store's answer to a product-details query for one item. On success it caches the
 * product's details under the item id and launches the purchase flow, passing the intention id as
 * the account id of the purchase. A failed query, an empty list, a missing billing client or a
 * failed launch is reported to the purchase listener registered for that item, if there is one.
 * The listener map and the details cache are static maps shared through BillingManager and keyed
 * by item id.
 */
package com.facebook.login;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import org.pelrirel.android.seasons.R;

import java.util.Collections;
import java.util.List;

import billing.BillingProvider;
import billing2.BillingManager;

/**
 * Receives the details of the product being bought, caches them and opens the store's purchase
 * flow for it; any failure goes to the product's purchase listener.
 */
public final class e_2 implements ProductDetailsResponseListener {
    public final String itemId;
    public final String intentionId;
    public final BillingManager manager;
    public final FragmentActivity activity;

    public e_2(String itemId, String intentionId, BillingManager manager, FragmentActivity activity) {
        this.itemId = itemId;
        this.intentionId = intentionId;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // The listener is looked up first so both failure paths below can use it; when it is null,
        // failures go unreported.
        BillingProvider.PurchaseListener listener = BillingManager.purchaseListeners.get(itemId);
        BillingClient client = manager.billingClient;
        // Code 0 is the library's OK code. The client check keeps the launch below from running on
        // a null billing client.
        if (billingResult.getResponseCode() != 0 || productDetailsList.isEmpty() || client == null) {
            if (listener != null) {
                // a product the store doesn't sell fails with the program's message for a failed product query
                listener.onPurchaseFailed(billingResult.getResponseCode() != 0
                        ? billingResult.getDebugMessage() : activity.getString(R.string.service_call_failed));
            }
            return;
        }
        // Only the first returned product is cached and bought; any others are ignored.
        ProductDetails details = productDetailsList.get(0);
        BillingManager.productDetailsCache.put(itemId, details);
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                .setObfuscatedAccountId(intentionId)
                .build();
        BillingResult response = client.launchBillingFlow(activity, params);
        // A launch that starts with code 0 reports nothing here.
        if (response.getResponseCode() != 0 && listener != null) {
            listener.onPurchaseFailed(response.getDebugMessage());
        }
    }
}
