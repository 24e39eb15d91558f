/*
 * Receives the result of the billing inventory query that the general tab starts, directly or
 * after setup, for its one subscription package. A found product's price is stored on the tab as
 * realPrice and written into its price label, and a failed query is shown as an error dialog.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import org.pelrirel.android.v6.dialog.DialogFactory
import billing.BaseBillingProvider
import billing.BillingProvider
import billing.ProductInfo

internal class AlliancePremiumInventoryListener(
    private val productId: String?,
    private val generalTab: AlliancePremiumGeneralTab
) : BillingProvider.InventoryListener() {

    override fun onQueryInventoryDone(productDetails: Map<String, ProductInfo>) {
        // The map is keyed by product id. If the package id is absent, or null, nothing is set,
        // and the price label keeps its previous text.
        val productInfo: ProductInfo? = productDetails[productId]

        if (productInfo != null) {
            generalTab.realPrice = BaseBillingProvider.getRealPrice(productInfo)

            // The amount gets two decimals in the default locale, and the currency is appended
            // with no space: amount 4.99 with currency "USD" shows as "4.99USD".
            val price = String.format("%.2f", generalTab.realPrice?.amount)
            generalTab.priceTv?.text = price + generalTab.realPrice?.currency
        }
    }

    /**
     * No dialog is shown if the tab has no dialog fragment manager at that moment.
     */
    override fun onQueryInventoryFailed(errorMessage: String) {
        // The tab has no error dialog of its own; the query failure is shown as a plain error dialog.
        generalTab.dialogFragmentManager?.let { DialogFactory.createError(errorMessage).show(it, "inventoryError") }
    }

    override fun onConsumeDone() {
        generalTab.isLoading()
    }

    override fun onConsumeFailed(errorMessage: String) {
        generalTab.isLoading()
    }

}
