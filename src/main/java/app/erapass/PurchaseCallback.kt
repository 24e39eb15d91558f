/*
 * Reacts to purchase events from the billing provider for the era pass screen. A successful
 * purchase is tracked with its sku and real price, and completion is tracked again, shows a toast
 * and refreshes the data. Either consume result disposes the fragment's billingHelper when one is
 * present. A failure shows an error dialog with a dismiss listener, and cancelling re-enables the
 * layout and refreshes the view.
 */
package app.erapass

import app.analytics.AppsFlyerTracker
import billing.BaseBillingProvider
import billing.BillingProvider
import billing.ProductInfo
import app.barracks3.ContentDismissListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import toast.MessageToaster
import java.util.HashMap

/**
 * Handles the callbacks of [BillingProvider.PurchaseListener].
 */
class PurchaseCallback internal constructor(private val presenter: EraPassFragment) : BillingProvider.PurchaseListener {

    override fun onPurchaseSuccess(productDetails: ProductInfo) {
        val realPrice = BaseBillingProvider.getRealPrice(productDetails)
        val params = HashMap<String, Any>()
        params["af_content_id"] = productDetails.sku
        // Amount and currency come from getRealPrice rather than the displayed price text.
        params["af_revenue"] = realPrice.amount
        params["af_currency"] = realPrice.currency
        AppsFlyerTracker.trackEvent("purchase_io", params)
    }

    override fun onPurchaseDone() {
        AppsFlyerTracker.trackEvent("PurchaseSuccess", null)
        MessageToaster.show(presenter.activity, presenter.resources.getText(R.string.era_pass_success_purchased))
        presenter.refreshData()
    }

    override fun onConsumeDone() {
        if (presenter.billingHelper != null) {
            presenter.billingHelper!!.dispose(null)
        }
    }

    override fun onConsumeFailed(errorMessage: String) {
        if (presenter.billingHelper != null) {
            presenter.billingHelper!!.dispose(null)
        }
    }

    override fun onPurchaseFailed(errorMessage: String) {
        val dialog = DialogFactory.createError(errorMessage)
        dialog.addDismissListener(ContentDismissListener(4, presenter))
        dialog.show(presenter.getDialogFragmentManager(), "error_dialog")
    }

    override fun onPurchaseCancelled() {
        presenter.enableLayout()
        presenter.refreshView()
    }
}
