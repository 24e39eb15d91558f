/*
 * Wraps a Google Play billing Purchase together with its display price, its price in micros and
 * its currency code, and exposes the Purchase through the PurchaseData interface. The constructor
 * sets all four values. Afterwards the price string stays fixed, while the currency code and the
 * micros can be replaced through setters.
 */
package org.pelrirel.android.v6.billing.google;

import com.android.vending.billing.Purchase;

import billing.PurchaseData;

/**
 * A class describing a purchase.
 */
public class GooglePurchaseOrder implements PurchaseData<Purchase> {

    private Purchase purchase;
    /**
     * Kept as passed in and never parsed, so after setPriceInMicros or setCurrencyCode it can
     * disagree with the other two fields.
     */
    private String price;
    private long priceInMicros;
    private String currencyCode;

    public GooglePurchaseOrder(Purchase pPurchase, String pPrice,
                               long pPriceInMicros, String pCurrencyCode) {
        purchase = pPurchase;
        price = pPrice;
        priceInMicros = pPriceInMicros;
        currencyCode = pCurrencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceInMicros() {
        return priceInMicros;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPriceInMicros(long priceInMicros) {
        this.priceInMicros = priceInMicros;
    }

    @Override
    public Purchase getPurchase() {
        return purchase;
    }
}
