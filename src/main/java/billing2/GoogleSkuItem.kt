package billing2

import billing.ProductInfo

import com.android.billingclient.api.ProductDetails

class GoogleSkuItem(val skuDetails: ProductDetails): ProductInfo {

    override fun getSku(): String = skuDetails.c

    override fun getPrice(): String {
        return skuDetails.a()?.a ?: ""
    }
}
