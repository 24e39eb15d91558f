/*
 * Handles the result of the general tab's billing setUp call. On success it starts the inventory
 * query for the tab's package, using the inventory listener passed in. On failure it shows a "not
 * available" error dialog that names the screen by its current title.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import billing.BillingProvider
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.dialog.DialogFactory

internal class AlliancePremiumSetupListener(
    private val generalTab: AlliancePremiumGeneralTab,
    private val inventoryListener: AlliancePremiumInventoryListener
) : BillingProvider.SetupListener {

    override fun onSetupDone() {
        // The package id is read from the model now, not when setup began. If packageInfo has
        // since become null, the list holds a single null id.
        generalTab
            .billingHelper
            ?.queryInventory(
                listOf(generalTab.model.packageInfo?.packageId),
                true,
                inventoryListener
            )
    }

    override fun onSetupFailed(errorMessage: String?) {
        val alertMessage: String = generalTab.getRealString(R.string.buy_alliance_premium_not_available)
        val title: String = if (PelriRelV6App.isNewsVisible) {
            generalTab.getRealString(R.string.title_alliance_premium)
        } else {
            generalTab.getRealString(R.string.alliance_subscription)
        }
        // The chosen title is the only format argument to the not-available text.
        val message: String = String.format(alertMessage, title)
        DialogFactory.createError(message).apply {
            // Each dismiss event dismisses the dialog itself.
            addDismissListener { it.dismiss() }
            show(generalTab.dialogFragmentManager, "error_dialog")
        }
    }

}
