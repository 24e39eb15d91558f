/*
 * Minimal view of a store product: its sku and its price as a string.
 */
package billing;

public interface ProductInfo {
    public String getPrice();

    public String getSku();
}
