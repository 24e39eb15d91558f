/*
 * Receives the billing provider's inventory and consume results for one sku and writes them into a
 * DeferredDiamondsFragment.
 */
package app.premium2

import app.ui.elvetor.DialogDismissListener
import billing.BaseBillingProvider
import billing.BillingProvider
import billing.ProductInfo
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.util.LocaleManager

class InventoryCallback(
    val sku: String,
    val fragment: DeferredDiamondsFragment
) :
    BillingProvider.InventoryListener() {
    override fun onQueryInventoryDone(productDetails: Map<String, ProductInfo>) {
        // A missing sku leaves the price text and realPrice unchanged.
        val productInfo = productDetails[sku]
        if (productInfo != null) {
            fragment.realPrice = BaseBillingProvider.getRealPrice(productInfo)
            // Prints two decimals and the currency, so an amount of 4.99 with currency EUR gives
            // "4.99 EUR".
            fragment.priceText?.text =
                LocaleManager.format("%.2f %s", fragment.realPrice?.amount, fragment.realPrice?.currency)
        }
    }

    override fun onQueryInventoryFailed(errorMessage: String) {
        val dialog = DialogFactory.createError(errorMessage)
        dialog.addDismissListener(DialogDismissListener(1, fragment))
        dialog.show(fragment.dialogFragmentManager, "error_dialog")
    }

    /**
     * Both consume outcomes only end the fragment's loading state.
     */
    override fun onConsumeDone() {
        fragment.clearLoading()
    }

    override fun onConsumeFailed(errorMessage: String) {
        fragment.clearLoading()
    }
}
