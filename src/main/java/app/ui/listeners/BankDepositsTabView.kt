package app.ui.listeners

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.BaseFragment
import app.loans.BankDepositsCallback
import app.loans.BankDialogHandler
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity
import org.pelrirel.android.v6.mvc.entity.bank.DepositsItem
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService
import org.pelrirel.android.v6.util.NumberUtils

/**
 * Deposits tab of the bank (BankHostFragment tab 1, loaded by BankServiceLoader with service 352).
 * Row 0 holds the new-deposit controls: a gold slider up to depositAmountLimit and the short and
 * long deposit buttons (service 353); then one row per deposit with its draw button (service 351,
 * enabled when the deposit is ready). Both actions ask for confirmation and reopen the bank on the
 * deposits tab with the reply (BankDepositsCallback). No layout for this tab exists in res, so it
 * reuses view_era_pass (a bare RecyclerView) and builds its rows in code. The deposit type strings
 * sent to 353 ("short", "long") are assumed.
 */
class BankDepositsTabView : BaseFragment<BankDepositsTabEntity, BankDialogHandler>() {

    /** Told when a deposit was made or drawn (the host reloads its loans tab). */
    interface DepositsCallback {
        fun onDepositsChanged()
    }

    @JvmField
    var depositsListener: DepositsCallback? = null

    var recycler: RecyclerView? = null
    var slider: SeekBar? = null
    var amountView: TextView? = null
    var depositAdapter: DepositsAdapter? = null

    val listener4: DepositsCallback? get() = depositsListener

    override fun getLayoutResId(): Int = R.layout.view_era_pass

    override fun handlesBack(): Boolean = false

    override fun initViews(view: View?) {
        recycler = view?.findViewById(R.id.era_pass_recycler)
        recycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        sListenerAttached = true
    }

    override fun updateContent() {
        val adapter = DepositsAdapter()
        depositAdapter = adapter
        recycler?.adapter = adapter
    }

    /** The gold amount chosen on the slider (0 when the slider is not built yet). */
    val chosenAmount: Int get() = slider?.progress ?: 0

    private fun confirm(message: String, onYes: () -> Unit) {
        val dialog = DialogFactory.createTwoButtons(R.string.yes, R.string.no, message,
            MessageDialog.ButtonListener { _, _, buttonId -> if (buttonId == 111) onYes() })
        fragmentManager?.let { dialog.show(it, "depositConfirm") } ?: onYes()
    }

    private fun service(): BankDepositsTabAsyncService =
        AsyncServiceFactory.createAsyncService(BankDepositsTabAsyncService::class.java,
            BankDepositsCallback(controller?.listener))

    fun makeDeposit(type: String) {
        val amount = chosenAmount
        if (amount <= 0) return
        confirm(getString(R.string.bank_tab_deposits_title) + ": " + NumberUtils.groupingFormat.format(amount.toLong())) {
            service().makeDeposit(type, amount)
        }
    }

    inner class DepositsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val deposits: Array<DepositsItem> get() = model.deposits ?: emptyArray()

        override fun getItemCount(): Int = 1 + deposits.size

        override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            val row = LinearLayout(context)
            row.setPadding(padding, padding, padding, padding)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            row.removeAllViews()
            val context = row.context
            if (position == 0) {
                row.orientation = LinearLayout.VERTICAL
                val entity = model
                if (!entity.isDepositAvailable || entity.isGoldNegative || entity.depositAmountLimit <= 0) {
                    row.addView(TextView(context).apply { text = getString(R.string.no_data_to_display) })
                    return
                }
                val amount = TextView(context)
                amountView = amount
                row.addView(amount)
                val bar = SeekBar(context)
                bar.max = entity.depositAmountLimit
                bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = refreshSlider(this@BankDepositsTabView)
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
                slider = bar
                row.addView(bar)
                refreshSlider(this@BankDepositsTabView)
                val buttons = LinearLayout(context)
                buttons.addView(Button(context).apply {
                    text = "short"
                    setOnClickListener { navigateShortDeposit(this@BankDepositsTabView) }
                })
                buttons.addView(Button(context).apply {
                    text = "long"
                    setOnClickListener { navigateLongDeposit(this@BankDepositsTabView) }
                })
                row.addView(buttons)
                return
            }
            val item = deposits[position - 1]
            row.orientation = LinearLayout.HORIZONTAL
            // The button's baseline would push the three lines down, past the row's bottom.
            row.isBaselineAligned = false
            val info = TextView(context)
            info.text = listOfNotNull(item.type, item.dateTaken,
                NumberUtils.groupingFormat.format(item.goldDeposited.toLong()) + " → " +
                    NumberUtils.groupingFormat.format(item.goldToCollect.toLong())).joinToString("\n")
            row.addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val draw = Button(context)
            draw.text = getString(R.string.gold)
            draw.gravity = Gravity.CENTER
            draw.isEnabled = item.isReady
            draw.setOnClickListener(ItemClickListener(this@BankDepositsTabView, item.isReady, position - 1))
            row.addView(draw)
        }
    }

    companion object {
        /** Cleared by the quest glow helper; set once the tab has built its views. */
        @JvmField
        var sListenerAttached: Boolean = false

        /** Shows the slider's amount. */
        @JvmStatic
        fun refreshSlider(view: BankDepositsTabView) {
            view.amountView?.text = NumberUtils.groupingFormat.format(view.chosenAmount.toLong())
        }

        @JvmStatic
        fun navigateShortDeposit(view: BankDepositsTabView) = view.makeDeposit("short")

        @JvmStatic
        fun navigateLongDeposit(view: BankDepositsTabView) = view.makeDeposit("long")

        /** A deposit row's draw button: a ready deposit is drawn after confirmation. */
        @JvmStatic
        fun onDrawClicked(view: BankDepositsTabView, enabled: Boolean, position: Int) {
            if (!enabled) return
            val item = view.model.deposits?.getOrNull(position) ?: return
            view.confirm(NumberUtils.groupingFormat.format(item.goldToCollect.toLong())) {
                view.service().drawDeposit(item.id)
            }
        }
    }
}
