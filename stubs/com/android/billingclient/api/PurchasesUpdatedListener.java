// Stand-in for Google Play Billing Library 5 (com.android.billingclient.api.PurchasesUpdatedListener).
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
