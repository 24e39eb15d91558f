// Stand-in for the Play in-app billing v3 helper's product details (com.android.vending.billing.SkuDetails), read from the store's JSON.
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

import billing.ProductInfo;

public class SkuDetails implements ProductInfo {
    public final String mJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mJson = jsonSkuDetails;
        json = new JSONObject(jsonSkuDetails);
    }

    @Override
    public String getSku() {
        return json.optString("productId");
    }

    @Override
    public String getPrice() {
        return json.optString("price");
    }
}
