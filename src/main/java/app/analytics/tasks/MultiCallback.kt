/*
 * Pairs two stored objects for two unrelated callbacks. For a Play Billing product query, first is
 * the BillingManager and second is the inventory listener. For a dialog button, first is the
 * barracks view and second is the training item to cancel.
 */
package app.analytics.tasks

import android.os.Bundle
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import billing.BillingProvider
import billing2.BillingManager
import billing2.GoogleSkuItem
import app.barracks3.BarracksTrainingsView
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem

class MultiCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : ProductDetailsResponseListener,
    MessageDialog.ButtonListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, skuDetailsList: List<ProductDetails>) {
        val manager = first as BillingManager
        // Response code 0 is the billing OK code; on any other code nothing is cached and the
        // listener is never called.
        if (billingResult.responseCode == 0) {
            val map = HashMap<String, GoogleSkuItem>()
            for (productDetails in skuDetailsList) {
                // Each result goes into the shared static cache and into a per-call map, both
                // keyed by productId, so a repeated id keeps the last entry. An empty list still
                // delivers an empty map.
                BillingManager.productDetailsCache[productDetails.productId] = productDetails
                map[productDetails.productId] = GoogleSkuItem(productDetails)
            }
            manager.runOnMainThread(
                androidx.core.content.res.a_2(
                    4,
                    second as BillingProvider.InventoryListener,
                    map,
                ),
            )
        }
    }

    override fun onButtonClicked(messageDialog: MessageDialog?, b: Bundle?, i: Int) {
        BarracksTrainingsView.cancelTrainingOnConfirm(first as BarracksTrainingsView, second as TrainingsItem, i)
    }
}
