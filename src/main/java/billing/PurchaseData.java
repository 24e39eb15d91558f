/*
 * Holds a store purchase object of type P for requestPurchase.
 */
package billing;

public interface PurchaseData<P> {

    public P getPurchase();
}
