/*
 * Runs the v2 loan tab, switching between a take-loan form and a pay-off summary depending on
 * whether the model carries an active loan status. The period field opens LoanPeriodDialog, and
 * its result sets the model's selected period and refreshes the displayed terms. The amount field
 * is held to maxLoanAmount and recomputed on every edit. The take button recomputes first, then
 * opens LoanConfirmDialog, and a confirmed result sends takeLoanV2 with loanSize and the selected
 * period. The pay-off button sends loanPayOff with the status id. showLoanDetails sets the cap
 * that the amount watcher checks, so it has to run before the amount is edited.
 */
package app.ui.listeners

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.loans.BankCallback
import app.loans.BankDialogHandler
import app.loans.LoansCallback
import org.pelrirel.android.v6.dialog.MessageDialog
import app.fragments.BaseFragment
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.bank.LoansTabEntity
import org.pelrirel.android.v6.mvc.entity.bank.LoanV2
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.bank.LoansAsyncService
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils

/**
 * Bank tab for taking a v2 loan and paying off the current one.
 */
class LoansTab : BaseFragment<LoansTabEntity, BankDialogHandler>(), View.OnClickListener {
    /**
     * Upper bound for the amount field, taken from the shown loan's amount; it stays 0 until a
     * loan is shown.
     */
    var maxLoanAmount: Long = 0
    /**
     * Amount last parsed by recalculateLoan; it is read for the confirm dialog extras and for the
     * take-loan request.
     */
    var loanSize: Long = 0
    /**
     * Total to pay back and its hourly share, both set by recalculateLoan and passed to the
     * confirm dialog.
     */
    private var loanPayment: Long = 0
    private var loanPaymentPerHour = 0
    private var periodInput: EditText? = null
    private var maxAmountView: TextView? = null
    var amountInput: EditText? = null
    private var interestView: TextView? = null
    private var amountToPayView: TextView? = null
    private var loanPaymentView: TextView? = null
    private var payOffGroup: ViewGroup? = null
    private var takeGroup: ViewGroup? = null
    private var payOffTitleView: TextView? = null
    private var periodRow: View? = null
    private var loanSizeRow: View? = null
    private var payOffPerHourRow: View? = null
    private var payOffCostRow: View? = null

    override fun handlesBack(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.bank_loans_second_version

    override fun initViews(root: View) {
        periodInput = root.findViewById(R.id.period)
        periodInput?.setOnClickListener(this)
        maxAmountView = root.findViewById(R.id.max_amount)
        // The underlined max figure works as a link that fills the amount field with the cap, and
        // that text change runs the amount watcher.
        maxAmountView?.let { view ->
            view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            view.setOnClickListener { amountInput?.setText(maxLoanAmount.toString()) }
        }
        amountInput = root.findViewById(R.id.amount)
        amountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Each setText here feeds back into this watcher, so the replacement value is checked
            // and recalculated on that nested pass. The early returns stop the outer pass from
            // recalculating with the rejected text. Example with a cap of 5000: typing 7000 sets
            // the field to 5000, and the nested pass finds 5000 within the cap and recalculates.
            override fun afterTextChanged(s: Editable) {
                val str = s.toString()
                if (str == "") {
                    amountInput?.setText("0")
                } else {
                    try {
                        // Spaces are dropped first, so grouped input such as "1 500" parses as
                        // 1500.
                        val number = str.replace(" ", "").toLong()
                        if (number > maxLoanAmount) {
                            amountInput?.setText(LocaleManager.format("%d", maxLoanAmount))
                            return
                        }
                    } catch (e: NumberFormatException) {
                        amountInput?.setText("0")
                        return
                    }
                    this@LoansTab.recalculateLoan()
                }
            }
        })
        interestView = root.findViewById(R.id.interest)
        amountToPayView = root.findViewById(R.id.amount_to_pay)
        loanPaymentView = root.findViewById(R.id.loan_payment)
        val takeButton = root.findViewById<IOButton>(R.id.take)
        takeButton?.setOnClickListener(this)
        payOffGroup = root.findViewById(R.id.loans_pay_off_group)
        takeGroup = root.findViewById(R.id.loan_take_group)
        payOffTitleView = root.findViewById(R.id.loans_pay_off_title)
        periodRow = root.findViewById(R.id.loans_period)
        loanSizeRow = root.findViewById(R.id.loan_size)
        payOffPerHourRow = root.findViewById(R.id.loans_pay_off_payment_per_hour)
        payOffCostRow = root.findViewById(R.id.loans_pay_off_cost)
        val payOffBtn = root.findViewById<IOButton>(R.id.loans_pay_off_btn)
        payOffBtn?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        // Locks the screen while the period picker is open; the dismiss listener unlocks it
        // whether or not a period was chosen.
        if (id == R.id.period) {
            disableLayout()
            disableRootView()
            val info = model?.newBankInfo
            val selectedHours = info?.selected ?: 0
            val loans = info?.newLoans
            val bundle = Bundle()
            bundle.putInt("positive_bnt_txt_id", R.string.done)
            bundle.putBoolean("positive_bnt", true)
            bundle.putInt("title_txt_id", R.string.time_to_pay_off)
            bundle.putInt("layout_r_id", R.layout.bank_loan_period_dialog)
            val loanPeriodDialog = DialogFactory.instantiate(
                LoanPeriodDialog::class.java,
                bundle,
                null
            )
            // With no selection the period is 0, so the picker starts on its first item unless a
            // loan has period 0.
            loanPeriodDialog.selectedHours = selectedHours
            if (loans != null) {
                loanPeriodDialog.loans = loans
            }
            // Only result 111 applies the choice.
            loanPeriodDialog.callback = MessageDialog.ButtonListener { _, data, result ->
                if (result == 111) {
                    val ret = data.getSerializable("selected_loan") as LoanV2
                    // The chosen period is stored in the model before the details are shown, so
                    // later recalculations find the same loan.
                    info?.selected = ret.period
                    showLoanDetails(ret)
                }
            }
            loanPeriodDialog.addDismissListener {
                hideContent()
                enableLayout()
            }
            loanPeriodDialog.show(childFragmentManager, LoanPeriodDialog::class.java.name)
        } else if (id == R.id.take) {
            disableLayout()
            disableRootView()
            // Recalculates from the current field text so the size and payments sent to the dialog
            // match what is typed; a size of 0 shows the minimum-amount error toast instead.
            recalculateLoan()
            if (loanSize > 0) {
                val extras = Bundle()
                DialogFactory.applyTypeDefaults(DialogScreen.DialogType.CONFIRMATION, extras)
                extras.putInt(
                    "layout_r_id", R.layout.dialog_bank_loan_confirm
                )
                // An empty type string makes LoanConfirmDialog hide its loan type group.
                extras.putString("loan_type", "")
                extras.putString("loan_type_str", "")
                extras.putLong("loan_size", loanSize)
                extras.putLong("loan_payment", loanPayment)
                extras.putInt("loan_payment_per_hour", loanPaymentPerHour)
                val model = this.model
                val newBankInfo = model?.newBankInfo
                // The selected period is shown in the dialog as the payment time in hours.
                extras.putInt("loan_payment_time", newBankInfo?.selected ?: 0)
                // The handler receives this tab explicitly and reads loanSize when the user
                // confirms, not when the dialog opens.
                val loanConfirmDialog = DialogFactory.instantiate(
                    LoanConfirmDialog::class.java,
                    extras
                ) { _, _, eventId -> handleTakeLoanCallback(this@LoansTab, eventId) } as LoanConfirmDialog
                val manager = fragmentManager
                manager?.let {
                    loanConfirmDialog.show(it, "dialog")
                }
                // The screen is unlocked right after the dialog is shown, not when it is
                // dismissed.
                hideContent()
                enableLayout()
            } else {
                showStyledToast(
                    R.drawable.img_system_messages_negative,
                    getString(R.string.loan_min_error)
                )
                hideContent()
                enableLayout()
            }
        } else if (id == R.id.loans_pay_off_btn) {
            disableLayout()
            disableRootView()
            val model = this.model
            if (model != null) {
                // Pay-off needs an active status and a controller. The status id identifies the
                // loan to close, and the reply goes through BankCallback with the controller's
                // listener.
                model.status?.let { status ->
                    (controller as BankDialogHandler?)?.let {
                        val async = AsyncServiceFactory.createAsyncService(
                            LoansAsyncService::class.java,
                            BankCallback(it.listener)
                        ) as LoansAsyncService
                        async.loanPayOff(status.id)
                    }
                }
            }
        }
    }

    override fun updateContent() {
        // No status means no active loan, so the take form shows with the terms for the selected
        // period.
        if (model?.status == null) {
            takeGroup?.visibility = View.VISIBLE
            payOffGroup?.visibility = View.GONE
            val selectedHours = model?.newBankInfo?.selected ?: 0
            val selectedLoanV2 = findLoanForPeriod(selectedHours)
            showLoanDetails(selectedLoanV2)
        } else {
            takeGroup?.visibility = View.GONE
            // Resetting the amount runs the watcher, which recalculates with 0.
            amountInput?.setText("0")
            payOffGroup?.visibility = View.VISIBLE
            // The header text is a format string filled with the loan's end date.
            payOffTitleView?.text = LocaleManager.format(
                getString(R.string.bank_tab_loans_pay_off_header_text),
                model?.status?.endDate
            )
            val payOffDesc = getString(R.string.hours_to_pay_off)
            val period = model?.status?.period
            // Only the period row gets the gold icon padding.
            bindLoanRow(payOffDesc, period, periodRow, true)
            bindLoanRow(
                getString(R.string.bank_tab_loans_size),
                model?.status?.amount,
                loanSizeRow,
                false
            )
            bindLoanRow(
                getString(R.string.bank_tab_loans_pay_off_per_hour),
                model?.status?.paymentPerHour,
                payOffPerHourRow,
                false
            )
            bindLoanRow(
                getString(R.string.bank_tab_loans_pay_off_cost),
                model?.status?.paymentWillCostYou,
                payOffCostRow,
                false
            )
        }
    }

    /**
     * Reads the amount field and the selected loan to work out the total and the hourly payment.
     * Example: 1000 at 5.5% interest gives 1000 × 1.055 = 1055 as the total. loanSize is reset to
     * 0 first, so an empty field leaves it at 0.
     */
    fun recalculateLoan() {
        val newBankInfo = model?.newBankInfo
        val selectedHours = newBankInfo?.selected ?: 0
        val selectedLoanV2 = findLoanForPeriod(selectedHours)
        loanSize = 0
        val amountText = amountInput?.text
        if (amountText != null && amountText.toString() != "") {
            val l = amountText.toString().replace(" ", "").toLong()
            loanSize = l
            loanPayment = (loanSize
                    * (1 + (selectedLoanV2?.interestPercent ?: 0f) / 100)).roundToLong()
        }
        amountToPayView?.text = NumberUtils.numberFormat.format(loanPayment)
        // Per-hour payment is the total divided by the period, rounded. For example, 1055 over 24
        // hours gives 44. With no loan to read, the divisor is 0 and the float result is infinite,
        // so roundToInt clamps it to Int.MAX_VALUE. A zero payment over a zero divisor gives 0.
        val perHour = loanPayment / (selectedLoanV2?.period?.toFloat() ?: 0f)
        loanPaymentPerHour = if (perHour.isNaN()) 0 else perHour.roundToInt()
        loanPaymentView?.text = LocaleManager.format(
            "~%s",
            NumberUtils.numberFormat.format(loanPaymentPerHour)
        )
    }

    /**
     * Returns the first loan whose period matches, otherwise the first loan in the list; it
     * returns null only when the model has no loan list. Example: periods 12, 24 and 48 with a
     * selection of 0 give the 12-hour loan.
     */
    private fun findLoanForPeriod(period: Int): LoanV2? {
        val loans = model?.newBankInfo?.newLoans
        if (loans != null) {
            for (loan in loans) {
                if (period == loan.period) {
                    return loan
                }
            }
            return loans[0]
        }
        return null
    }

    /**
     * Sets the cap from the loan first, then trims any current amount above it. That trim runs the
     * watcher, so the loan's own pay-off total and hourly payment written below replace the
     * figures the watcher just recalculated.
     */
    fun showLoanDetails(loan: LoanV2?) {
        maxLoanAmount = loan?.amount ?: 0
        val currentAmount = amountInput?.text?.toString()?.replace(" ", "")?.toLongOrNull()
        if (currentAmount != null && currentAmount > maxLoanAmount) {
            amountInput?.setText(LocaleManager.format("%d", maxLoanAmount))
        }
        periodInput?.setText(loan?.period.toString())
        maxAmountView?.text =
            NumberUtils.numberFormat.format(loan?.amount)
        // Interest is rounded for display, so 5.5 shows as 6%, while recalculateLoan still uses
        // the unrounded value.
        interestView?.text =
            LocaleManager.format("%s%%", (loan?.interestPercent ?: 0f).roundToInt())
        amountToPayView?.text =
            NumberUtils.numberFormat.format(loan?.amountToPayOff)
        loanPaymentView?.text = LocaleManager.format(
            "~%s",
            NumberUtils.numberFormat.format(loan?.paymentPerHour)
        )
    }

    /**
     * Writes a description and a formatted amount into a reused row. With showGoldIcon, compound
     * drawables are cleared and both sides get padding equal to the gold icon's minimum width plus
     * the drawable padding.
     */
    private fun bindLoanRow(
        description: String,
        amount: Int?,
        row: View?,
        showGoldIcon: Boolean
    ) {
        row?.findViewById<TextView>(R.id.loan_gold_description)?.text = description
        val formatedAmount =
            NumberUtils.numberFormat.format(amount)
        val amountView = row?.findViewById<TextView>(R.id.loan_gold_amount)
        amountView?.text = formatedAmount
        if (showGoldIcon) {
            amountView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.img_res_gold)
            val padding = (icon?.minimumWidth ?: 0) + (amountView?.compoundDrawablePadding ?: 0)
            amountView?.setPadding(padding, 0, padding, 0)
        }
    }

    companion object {
        /**
         * Runs when the confirm dialog closes. Only event 111, with a controller present, sends
         * the take request, carrying the tab's current loanSize and selected period and replying
         * through LoansCallback.
         */
        @JvmStatic
        private fun handleTakeLoanCallback(tab: LoansTab, eventId: Int) {
            if (eventId == 111) {
                val model = tab.model
                val controller = tab.controller
                if (controller != null) {
                    val loanSize = tab.loanSize
                    val selected = model?.newBankInfo?.selected ?: 0
                    val async = AsyncServiceFactory.createAsyncService(
                        LoansAsyncService::class.java,
                        LoansCallback(controller.listener)
                    ) as LoansAsyncService
                    async.takeLoanV2(loanSize, selected)
                }
            }
        }
    }
}
