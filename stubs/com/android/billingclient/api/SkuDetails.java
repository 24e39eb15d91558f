// Stand-in for Google Play Billing Library 4/5 (com.android.billingclient.api.SkuDetails), read from the store's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        new JSONObject(jsonSkuDetails);
    }
}
