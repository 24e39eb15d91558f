/*
 * Receives the product query result for one sku and updates the era pass screen. On a match it
 * shows the store price in the adapter header, stores the derived real price on the model's offer
 * and shows the footer. With no match it hides the footer, and in both cases loading then ends. A
 * failed query opens an error dialog.
 */
package app.erapass

import billing.BaseBillingProvider
import billing.BillingProvider
import billing.ProductInfo
import app.barracks3.ContentDismissListener
import org.pelrirel.android.v6.dialog.DialogFactory

/**
 * Handles the results of the inventory query.
 * @param sku The stock keeping unit.
 * @param presenter The presenter.
 */
class InventoryCallback(private val sku: String, private val presenter: EraPassFragment) : BillingProvider.InventoryListener() {
    override fun onQueryInventoryDone(productDetails: Map<String, ProductInfo>) {
        try {
            val skuDetails = productDetails[sku]
            if (skuDetails != null) {
                presenter.eraPassAdapter.priceText = skuDetails.price
                // Rebinds only the header row, the one row that reads priceText.
                presenter.eraPassAdapter.notifyItemChanged(0)
                val realSkuDetails = BaseBillingProvider.getRealPrice(skuDetails)
                EraPassFragment.getModel(presenter).offer.realPrice = realSkuDetails
                presenter.showFooter()
            } else {
                presenter.hideFooter()
            }
            presenter.setLoading(false)
        } catch (exception: IllegalStateException) {
            // If an earlier step throws IllegalStateException, setLoading(false) is skipped and
            // the exception is only printed.
            exception.printStackTrace()
        }
    }

    override fun onQueryInventoryFailed(errorMessage: String) {
        val dialog = DialogFactory.createError(errorMessage)
        dialog.addDismissListener(ContentDismissListener(4, presenter))
        dialog.show(presenter.getDialogFragmentManager(), "error_dialog")
    }

    override fun onConsumeDone() {
        presenter.setLoading(false)
    }

    /**
     * Consume results only end the loading state; the failure message is not shown.
     */
    override fun onConsumeFailed(errorMessage: String) {
        presenter.setLoading(false)
    }
}
