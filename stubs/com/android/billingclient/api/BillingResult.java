// Stand-in for Google Play Billing Library 5 (com.android.billingclient.api.BillingResult).
package com.android.billingclient.api;

/**
 * Has no newBuilder as the library does, so only this package can make one.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
