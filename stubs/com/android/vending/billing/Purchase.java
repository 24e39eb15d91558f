// Stand-in for the Play in-app billing v3 helper's purchase (com.android.vending.billing.Purchase), read from the store's JSON.
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }
}
