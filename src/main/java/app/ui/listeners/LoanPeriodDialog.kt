/*
 * Lets the user pick a v2 loan by its period from a picker wheel. The items are the loans' periods
 * as text, and the wheel starts on the loan whose period equals selectedHours, or on the first
 * item if none matches. When the dialog closes, the loan under the picker's current index is
 * returned as the "selected_loan" extra.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.PickerView
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.bank.LoanV2

class LoanPeriodDialog : MessageDialog() {
    var selectedHours = 0

    var loans: Array<LoanV2>? = null
    private var picker: PickerView? = null

    /**
     * Returns the selected loan as the dialog result.
     */
    override fun getExtras(): Bundle = Bundle().also {
        it.putSerializable(
            "selected_loan",
            loans?.get(picker?.selectedValueIndex ?: 0)
        )
    }

    override fun onContentCreated(dialogView: View) {
        picker = dialogView.findViewById<View>(R.id.picker_view) as PickerView
        var selectedPosition = 0
        val loans = loans
        // Labels line up index for index with loans, so a picker index maps straight back to a
        // loan.
        val stringValues = Array(loans?.size ?: 0) { "" }
        loans?.let {
            for (i in loans.indices) {
                loans[i].let {
                    stringValues[i] = it.period.toString()
                    if (selectedHours == it.period) {
                        selectedPosition = i
                    }
                }
            }
        }
        picker?.setItems(stringValues)
        picker?.setSelectedValue(selectedPosition)
    }

}
