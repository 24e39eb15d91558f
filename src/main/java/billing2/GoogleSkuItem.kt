/*
 * Adapts ProductDetails to ProductInfo; the price is the one-time offer's formatted price, or an
 * empty string when the product has no one-time offer.
 */
package billing2

import billing.ProductInfo

import com.android.billingclient.api.ProductDetails

class GoogleSkuItem(val skuDetails: ProductDetails): ProductInfo {

    override fun getSku(): String = skuDetails.productId

    override fun getPrice(): String {
        return skuDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    }
}
