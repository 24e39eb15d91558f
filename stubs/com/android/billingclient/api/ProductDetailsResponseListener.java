// Stand-in for Google Play Billing Library 5 (com.android.billingclient.api.ProductDetailsResponseListener).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
