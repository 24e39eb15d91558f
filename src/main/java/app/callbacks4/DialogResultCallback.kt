/*
 * Dispatches a dialog button press by variant. Variant 1 applies a chosen loan to the LoansTab
 * held in extra, with owner as the BankInfo. Any other variant passes owner as a DonateTabFragment
 * and extra as an ImperialItem to DonateTabFragment.onUseItemDialogResult.
 */
package app.callbacks4

import android.os.Bundle
import app.greatpeople.select.DonateTabFragment
import app.ui.listeners.LoansTab
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.bank.BankInfo
import org.pelrirel.android.v6.mvc.entity.bank.LoanV2
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class DialogResultCallback(val variant: Int, val owner: Any?, val extra: Any?): MessageDialog.ButtonListener {

    override fun onButtonClicked(dialog: MessageDialog, bundle: Bundle?, buttonId: Int) {
        when (variant) {
        1 -> (extra as LoansTab).run {
            // Acts only on button 111 with a bundle. The chosen loan's period, or 0 when no loan
            // was sent, becomes BankInfo.selected before the details are shown.
            if (buttonId == 111 && bundle != null) {
                val loan = bundle.getSerializable("selected_loan") as LoanV2?
                (owner as BankInfo?)?.selected = loan?.period ?: 0
                showLoanDetails(loan)
                // Above the maximum, the input is clamped: loanSize 5000 with maxLoanAmount 3000
                // writes "3000" and does not recalculate. Otherwise it recalculates only for a
                // positive size and input text that is non-blank once spaces are removed.
                loanSize.apply { if (this > maxLoanAmount) amountInput?.setText("${maxLoanAmount}")
                else if (this > 0) if (amountInput?.text != null) if (amountInput?.text.toString().replace(" ", "") != "") recalculateLoan() }
            }
        }
        else -> DonateTabFragment.onUseItemDialogResult(owner as DonateTabFragment, extra as ImperialItem, dialog, buttonId)
        }
    }

}
