/*
 * Handles the results of a purchase started from the special offer view. A success sends AppsFlyer
 * events, one with the SKU and real price. Failure or cancel re-enables the layout and hides the
 * content, and failure also shows an error dialog. A consume, done or failed, disposes the host's
 * billing helper.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import app.analytics.AppsFlyerTracker
import billing.BaseBillingProvider
import billing.BillingProvider
import billing.ProductInfo
import app.barracks3.DialogDismissListener2
import org.pelrirel.android.v6.dialog.DialogFactory

class PurchaseCallback(private val host: SpecialOfferView) : BillingProvider.PurchaseListener {
    override fun onPurchaseDone() {
        // The host's disposeOnDestroy flag is cleared here; the helper is then disposed by the
        // consume callbacks below.
        host.disposeOnDestroy = false

        //Appsflyer tracking
        AppsFlyerTracker.trackEvent("PurchaseSuccess", null)

        host.enableLayout()
        host.hideContent()
        host.showEmpty()
    }

    override fun onPurchaseSuccess(productDetails: ProductInfo) {
        val mPrice = BaseBillingProvider.getRealPrice(productDetails)
        val params = hashMapOf<String, Any>()
        params["af_content_id"] = productDetails.sku
        // Revenue and currency come from getRealPrice, not from the product's display price
        // string.
        params["af_revenue"] = mPrice.amount
        params["af_currency"] = mPrice.currency
        //Appsflyer "Purchase" event - tracking In-App purchases
        AppsFlyerTracker.trackEvent("purchase_io", params)
    }

    override fun onPurchaseFailed(errorMessage: String) {
        val dialog = DialogFactory.createError(errorMessage)
        dialog.addDismissListener(DialogDismissListener2(1, host))
        dialog.show(host.dialogFragmentManager, "error_dialog")

        host.enableLayout()
        host.hideContent()
    }

    override fun onPurchaseCancelled() {
        host.enableLayout()
        host.hideContent()
    }

    override fun onConsumeDone() {
        host.billingHelper?.dispose(null)
    }

    override fun onConsumeFailed(errorMessage: String) {
        host.billingHelper?.dispose(null)
    }
}
