/*
 * Reacts to purchase results for a DeferredDiamondsFragment by updating its layout, reporting
 * revenue and disposing billing when consumption ends.
 */
package app.premium2

import app.analytics.AppsFlyerTracker
import app.ui.elvetor.DialogDismissListener
import billing.BaseBillingProvider
import billing.BillingProvider
import billing.ProductInfo
import org.pelrirel.android.v6.dialog.DialogFactory
import java.util.HashMap

class PurchaseCallback(
    val fragment: DeferredDiamondsFragment
) :
    BillingProvider.PurchaseListener {
    override fun onPurchaseDone() {
        // Cleared first so onDestroy leaves billing alive for the consume step, which disposes it
        // below.
        fragment.disposeOnDestroy = false
        fragment.enableLayout()
        fragment.hideContent()
        fragment.showEmpty()
    }

    override fun onPurchaseCancelled() {
        // Unlike onPurchaseDone, a cancel hides the content without showing the empty state.
        fragment.enableLayout()
        fragment.hideContent()
    }

    override fun onPurchaseFailed(errorMessage: String?) {
        val dialog = DialogFactory.createError(errorMessage)
        dialog.addDismissListener(DialogDismissListener(1, fragment))
        dialog.show(fragment.dialogFragmentManager, "error_dialog")
    }

    override fun onPurchaseSuccess(productInfo: ProductInfo?) {
        // send data to af
        if (productInfo != null) {
            // Revenue is reported only when product info is present. For example, a sku with
            // amount 4.99 and currency EUR becomes af_content_id, af_revenue and af_currency.
            val realPrice = BaseBillingProvider.getRealPrice(productInfo)
            val props: MutableMap<String, Any?> = HashMap()
            props["af_content_id"] = productInfo.sku
            props["af_revenue"] = realPrice.amount
            props["af_currency"] = realPrice.currency
            AppsFlyerTracker.trackEvent("purchase_io", props)
        }
    }

    /**
     * Disposal happens on either consume outcome.
     */
    override fun onConsumeDone() {
        fragment.billing?.dispose(null)
    }

    override fun onConsumeFailed(errorMessage: String?) {
        fragment.billing?.dispose(null)
    }
}
