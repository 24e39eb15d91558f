/*
 * Starts the inventory query once the billing setup completes, sending its results to the given
 * inventory listener. If setup fails, it shows a fixed "not available" error and re-enables the
 * footer.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import billing.BillingProvider
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory

class SetupCallback(private val host: SpecialOfferView, val inventoryListener: InventoryCallback?) : BillingProvider.SetupListener {

    override fun onSetupDone() {
        try {
            host.billingHelper?.queryInventory(host.packageIds, true, inventoryListener)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            // A null exception message becomes an empty string, but onSetupFailed ignores the text
            // and shows a fixed string resource.
            onSetupFailed(e.message ?: "")
        }

    }

    override fun onSetupFailed(errorMessage: String) {
        val dialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available)
        dialog.addDismissListener(OfferDismissListener(host))
        dialog.show(host.dialogFragmentManager, "error_dialog")

        host.showFooter()
        host.setLoading(false)
    }
}
