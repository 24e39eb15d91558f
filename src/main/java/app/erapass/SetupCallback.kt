/*
 * Continues the billing flow once setup ends. On success it queries inventory for the model
 * offer's packageId and hands the results to the InventoryCallback. On failure it shows a
 * not-available error, then the footer, and clears loading.
 */
package app.erapass

import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.DialogDismissListener
import billing.BillingProvider

internal class SetupCallback(private val presenter: EraPassFragment, private val inventoryCallback: InventoryCallback) : BillingProvider.SetupListener {
    override fun onSetupDone() {
        try {
            // With no billingHelper the query is skipped and the loading state is left unchanged.
            if (presenter.billingHelper != null) {
                presenter.billingHelper!!.queryInventory(arrayListOf(EraPassFragment.getModel(presenter)?.offer?.packageId),
                        true, inventoryCallback)
            }
        } catch (exception: IllegalStateException) {
            // An IllegalStateException from the query is printed and handled as a setup failure.
            exception.printStackTrace()
            onSetupFailed(exception.message ?: "")
        }
    }

    override fun onSetupFailed(errorMessage: String) {
        val dialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available)
        dialog.addDismissListener(DialogDismissListener(1, presenter))
        dialog.show(presenter.getDialogFragmentManager(), "error_dialog")
        presenter.showFooter()
        presenter.setLoading(false)
    }

}
