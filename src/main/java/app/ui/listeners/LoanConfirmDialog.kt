/*
 * Fills a loan confirmation layout from the dialog's argument bundle: an optional loan type line,
 * three formatted amount rows and a payment period in hours. Each amount row is one reused row
 * layout with a description view and an amount view, filled by a shared helper. Once the content
 * is built, the same arguments become the dialog's extras, so whatever handles the dialog result
 * sees the values that were confirmed.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils

/**
 * Confirmation dialog shown before taking a loan.
 */
class LoanConfirmDialog : MessageDialog() {

    override fun onContentCreated(dialogView: View) {
        val args = arguments

        val loanTypeString = args?.getString("loan_type_str")
        // Both null and empty loan type strings hide the loan type group. LoansTab always
        // sends an empty string.
        if (loanTypeString != null && loanTypeString != "") {
            dialogView.findViewById<TextView?>(R.id.bank_tab_loans_confirm_msg_loan_type)?.text =
                loanTypeString
        } else {
            dialogView.findViewById<View>(R.id.loan_type_group)
                .setVisibility(View.GONE)
        }

        // A missing bundle gives 0 for every amount row, so the rows still render and show a
        // formatted zero.
        bindConfirmRow(
            R.string.bank_tab_loans_confirm_msg_loan_size,
            R.id.dialog_loan_size,
            args?.getLong("loan_size") ?: 0,
            dialogView
        )
        bindConfirmRow(
            R.string.bank_tab_loans_confirm_msg_loan_payment,
            R.id.dialog_loan_payment,
            args?.getLong("loan_payment") ?: 0,
            dialogView
        )
        val paymentPerHour = args?.getInt("loan_payment_per_hour") ?: 0
        bindConfirmRow(
            R.string.bank_tab_loans_confirm_msg_loan_per_hour,
            R.id.dialog_loan_payment_per_hour,
            paymentPerHour.toLong(),
            dialogView
        )

        if (args != null) {
            // The period line is only written when the key is present; otherwise the layout's own
            // text stays.
            if (args.containsKey("loan_payment_time")) {
                dialogView.findViewById<TextView?>(R.id.period)?.text =
                    LocaleManager.format(
                        "%d %s", args.getInt("loan_payment_time"),
                        getString(R.string.hours)
                    )
            }
        }

        // Hands the incoming arguments back as the dialog's extras for the result handler.
        extras = args
    }

    /**
     * Finds the row by id, then the description and amount views inside it; the amount is
     * formatted with NumberUtils.numberFormat before display.
     */
    private fun bindConfirmRow(
        descriptionStringRid: Int, rowId: Int, value: Long, dialogView: View
    ) {
        val descriptionString = getString(descriptionStringRid)
        val row = dialogView.findViewById<View>(rowId)
        row.findViewById<TextView?>(R.id.loan_gold_description)?.text = descriptionString
        val formatedValue = NumberUtils.numberFormat
            .format(value)
        row.findViewById<TextView?>(R.id.loan_gold_amount)?.text = formatedValue
    }
}
