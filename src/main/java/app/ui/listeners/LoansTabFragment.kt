/*
 * Shows the bank loans tab in one of two modes, chosen from the model each time `updateContent`
 * runs: a list of loan offers when there is no status, or a pay-off panel for the current loan
 * when there is one. `updateContent` fills the views that `initViews` looked up; until then those
 * fields are null and every null-safe update does nothing. The pay-off button and every offer
 * row's take button share one click listener, which hands the clicked view to `onButtonClick` to
 * be routed by its id. The button's tag carries the data for the action: the status id for paying
 * off, or the whole `LoansItem` for taking a loan. Paying off calls the loans service at once,
 * while taking a loan first opens a confirmation dialog and calls the service only on result code
 * 111.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapters.ItemAdapter
import app.adapters.ViewFactory
import app.loans.BankCallback
import app.loans.BankDialogHandler
import app.fragments.BaseFragment
import app.ui.elvetor.ReviveOptionsClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.bank.LoansTabEntity
import org.pelrirel.android.v6.mvc.entity.bank.LoansItem
import org.pelrirel.android.v6.mvc.entity.bank.Status
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.bank.LoansAsyncService
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.NumberUtils

class LoansTabFragment : BaseFragment<LoansTabEntity, BankDialogHandler>() {
    override fun getLayoutResId(): Int = R.layout.view_bank_loans_tab

    private var headerText: TextView? = null
    private var loansList: ListView? = null
    /**
     * Holds `MODE_LIST` or `MODE_PAY_OFF` and is recomputed on every `updateContent`; it is 0 only
     * before the first update.
     */
    private var mode = 0
    /**
     * The model's current loan status; a non-null value is what selects pay-off mode.
     */
    private var status: Status? = null
    /**
     * One instance serves the pay-off button and every row's take button, so the routing by view
     * id happens in `onButtonClick`.
     */
    private val clickListener = LoanClickListener()

    private var payOffLayout: ViewGroup? = null
    private var payOffTitle: TextView? = null
    private var payOffDateText: TextView? = null
    private var payOffButton: Button? = null
    private var infoButton: ImageButton? = null
    private var divider: View? = null

    override fun initViews(view: View) {
        headerText = view.findViewById(R.id.loans_header_txt_v)
        loansList = view.findViewById(R.id.loans_list)
        // The pay-off title, date and button are searched only inside this layout, so they stay
        // null if the layout is not found.
        payOffLayout = view.findViewById(R.id.loans_pay_off_layout)
        payOffTitle = payOffLayout?.findViewById(R.id.loans_pay_off_title)
        payOffDateText = payOffLayout?.findViewById(R.id.loans_pay_off_date_txt_v)
        payOffButton = payOffLayout?.findViewById(R.id.loans_pay_off_btn)
        payOffButton?.setOnClickListener(clickListener)
        divider = view.findViewById(R.id.loans_divider)
        infoButton = view.findViewById(R.id.loans_info_btn)
        // The info button is only made visible in list mode with more than two offers.
        infoButton?.setOnClickListener(ReviveOptionsClickListener(2, this))
    }

    override fun updateContent() {
        // A null model gives a null status, so it leads to list mode with no loans.
        val entity = model
        status = entity?.status
        mode = if (status == null) MODE_LIST else MODE_PAY_OFF

        if (mode == MODE_LIST) {
            headerText?.text = getString(R.string.bank_tab_loans_header_text)
        } else {
            val text = String.format(getString(R.string.bank_tab_loans_pay_off_header_text), status?.endDate)
            headerText?.text = text
        }

        if (mode == MODE_LIST) {
            loansList?.visibility = View.VISIBLE
            payOffLayout?.visibility = View.GONE
            // A new adapter is built on every update, and the loans list is passed to it exactly
            // as the model holds it.
            val adapter = ItemAdapter(activity, LoanItemInflater(), entity?.loans)
            loansList?.adapter = adapter

            // Null loans count as 0, for example, so they take the two-or-fewer branch below;
            // three offers would take the first branch.
            val loansSize = entity?.loans?.size ?: 0

            // With three or more offers the header and static divider are hidden to make room, and
            // rows are separated by the gradient divider instead; with two or fewer the header and
            // static divider are shown again and the info button is hidden.
            if (loansSize > 2) {
                headerText?.visibility = View.GONE
                divider?.visibility = View.GONE
                infoButton?.visibility = View.VISIBLE
                loansList?.divider = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_divider)
                loansList?.dividerHeight = resources.getDimensionPixelSize(R.dimen.dp1)
            } else {
                headerText?.visibility = View.VISIBLE
                divider?.visibility = View.VISIBLE
                infoButton?.visibility = View.GONE
            }
        } else {
            // Pay-off mode always shows the header and static divider and hides the info button,
            // whatever the number of offers.
            payOffLayout?.visibility = View.VISIBLE
            loansList?.visibility = View.GONE
            headerText?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
            infoButton?.visibility = View.GONE

            payOffTitle?.text = String.format(getString(R.string.bank_tab_loans_pay_off_title), status?.typeString)
            // Missing status amounts fall back to 0 before being formatted.
            setLoanRow(payOffLayout, R.string.bank_tab_loans_pay_off_size, status?.amount ?: 0, R.id.loans_pay_off_size)
            setLoanRow(payOffLayout, R.string.bank_tab_loans_pay_off_per_hour, status?.paymentPerHour ?: 0, R.id.loans_pay_off_payment_per_hour)
            setLoanRow(payOffLayout, R.string.bank_tab_loans_pay_off_cost, status?.paymentWillCostYou ?: 0, R.id.loans_pay_off_cost)
            payOffDateText?.text = status?.startDate
            // `onButtonClick` reads this tag back as an `Int` to pick the loan to pay off.
            payOffButton?.tag = status?.id
        }
    }

    override fun handlesBack(): Boolean = false

    /**
     * Routes a click by the view's id. Any id other than the two buttons returns without action.
     * When it is called from `LoanClickListener`, `fragment` is this same fragment.
     */
    fun onButtonClick(fragment: LoansTabFragment, button: View) {
        val viewId = button.id
        when (viewId) {
            R.id.loans_pay_off_btn -> {
                val index: Int = button.tag as Int
                // Without a controller, no service is created and the click has no effect.
                val controller = fragment.controller
                controller?.let {
                    // Service results come back through a `BankCallback` that wraps the
                    // controller's listener.
                    val service = AsyncServiceFactory.createAsyncService(LoansAsyncService::class.java, BankCallback(it.listener)) as LoansAsyncService
                    service.loanPayOff(index)
                }
            }
            R.id.loan_take_btn -> {
                val loansItem: LoansItem = button.tag as LoansItem
                val bundle = Bundle()
                // The confirmation defaults go into the bundle first, and the loan keys below are
                // added on top of them.
                DialogFactory.applyTypeDefaults(DialogScreen.DialogType.CONFIRMATION, bundle)
                bundle.apply {
                    putInt("layout_r_id", R.layout.dialog_bank_loan_confirm)
                    putString("loan_type", loansItem.type)
                    putString("loan_type_str", loansItem.typeString)
                    // The size and payment are widened to `Long` for the bundle, while the
                    // per-hour payment stays an `Int`.
                    putLong("loan_size", loansItem.amount.toLong())
                    putLong("loan_payment", loansItem.amountToPayOff.toLong())
                    putInt("loan_payment_per_hour", loansItem.paymentPerHour)
                }
                // The lambda runs when the dialog reports a result; its first argument is ignored.
                val dialog = DialogFactory.instantiate(
                        LoanConfirmDialog::class.java,
                        bundle
                ) { _, data, resultCode ->
                    handleTakeLoanResult(fragment, data, resultCode)
                } as LoanConfirmDialog
                // If the fragment has no fragment manager, the dialog is built but never shown.
                fragment.fragmentManager?.let { dialog.show(it, "dialog") }
            }
            else -> return
        }
    }

    /**
     * Only result code 111 starts a loan, using the `loan_type` string from the result data; every
     * other code is ignored.
     */
    private fun handleTakeLoanResult(fragment: LoansTabFragment, data: Bundle, resultCode: Int) {
        when (resultCode) {
            // result code of the confirmed take-loan dialog
            111 -> {
                val loanType = data.getString("loan_type")
                val controller = fragment.controller
                controller?.let {
                    val service = AsyncServiceFactory.createAsyncService(LoansAsyncService::class.java, BankCallback(it.listener)) as LoansAsyncService
                    service.takeLoan(loanType)
                }
            }
        }
    }

    /**
     * Looks up the row container by `viewId` under `view`, then sets its description and amount
     * text views. Any missing row or child is skipped, leaving the old text. The amount is
     * formatted with `NumberUtils.groupingFormat`.
     */
    fun setLoanRow(view: View?, descriptionStringRid: Int, amount: Int, viewId: Int) {
        val descriptionText = getString(descriptionStringRid)
        val goldRow = view?.findViewById<View>(viewId)
        val goldDesc = goldRow?.findViewById<TextView>(R.id.loan_gold_description)
        goldDesc?.text = descriptionText
        val goldAmount = goldRow?.findViewById<TextView>(R.id.loan_gold_amount)
        goldAmount?.text = NumberUtils.groupingFormat.format(amount)
    }

    /**
     * Binds one offer row per `LoansItem`. A recycled view is reused as is, and only a null one
     * causes a new inflation with no parent.
     */
    internal inner class LoanItemInflater : ViewFactory<LoansItem> {
        override fun createView(inflater: LayoutInflater?, position: Int, item: LoansItem?, recycledView: View?, root: ViewGroup?): View? {
            var convertView = recycledView
            if (recycledView == null) {
                convertView = inflater?.inflate(R.layout.component_bank_loans_list_item, null)
            }
            if (convertView != null) {
                // A null item shows 0 in all three amount rows.
                setLoanRow(convertView, R.string.bank_tab_loans_size, item?.amount ?: 0, R.id.loans_size)
                setLoanRow(convertView, R.string.bank_tab_loans_amount_to_pay_off, item?.amountToPayOff ?: 0, R.id.loans_amount_to_opay_off)
                setLoanRow(convertView, R.string.bank_tab_loans_payment_per_hour, item?.paymentPerHour ?: 0, R.id.loans_payment_per_hour)

                // The cast expects the row layout to hold a `Button` under `loan_take_btn`.
                val takeButton = convertView.findViewById<View>(R.id.loan_take_btn) as Button
                val typeString = item?.typeString
                // The take button reuses the pay-off title format, filled with the offer's type
                // string.
                takeButton.text = String.format(getString(R.string.bank_tab_loans_pay_off_title), typeString)
                // The whole item is kept as the tag, so the click handler can build the
                // confirmation bundle from it.
                takeButton.tag = item
                takeButton.setOnClickListener(clickListener)
            }
            // This is null only when there was no recycled view and inflation gave no view, for
            // example with a null inflater.
            return convertView
        }
    }

    /**
     * Clicks arrive through the `SafeClickListener` `onClickAction` hook and are passed to
     * `onButtonClick` together with the enclosing fragment.
     */
    internal inner class LoanClickListener : AbstractView<LoansTabEntity, BankDialogHandler>.SafeClickListener() {
        override fun onClickAction(view: View) {
            onButtonClick(this@LoansTabFragment, view)
        }
    }

    companion object {
        /**
         * `mode` equals `MODE_PAY_OFF` exactly when the model carries a status, and `MODE_LIST`
         * otherwise.
         */
        private const val MODE_LIST = 1
        private const val MODE_PAY_OFF = 2
    }
}
