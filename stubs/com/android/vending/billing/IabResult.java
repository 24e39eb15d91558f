// Stand-in for the Play in-app billing v3 helper's result (com.android.vending.billing.IabResult).
package com.android.vending.billing;

public class IabResult {
    private final int response;
    private final String message;

    /**
     * Keeps the message as given, where the helper's version appends a description of the response
     * code.
     */
    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
