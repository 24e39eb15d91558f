package app.ui.listeners

import android.view.View
import app.fragments.TabContent
import app.fragments.TabHostFragment
import app.mvc.controller.Controller
import app.mvc.controller.ViewBaseController
import app.loans.BankServiceLoader
import org.pelrirel.android.seasons.R

/**
 * Bank screen hosting the loans and deposits tabs.
 */
class BankHostFragment : TabHostFragment(),
    BankDepositsTabView.DepositsCallback {
    override fun createController(): Controller = BankServiceLoader()

    /** A reply that opens this screen again (a loan taken or paid off) reaches the tab on screen. */
    override fun updateContent() {
        currentTab?.updateModel(model, params)
    }

    /**
     * A mutable static flag that is read each time the tab adapter is built, so changing it only
     * affects later adapters.
     */
    companion object {
        /** Shows the v2 loans tab instead of the old loans tab. */
        @JvmField
        var useNewLoansTab: Boolean = false
    }

    override fun getTitleText(): String = getRealString(R.string.bank_tab_host_title)

    /**
     * Any change to deposits reloads tab 0, the loans tab.
     */
    override fun onDepositsChanged() = (controller as ViewBaseController<*>).loadTab(0)

    override fun createTabAdapter(): TabHostFragment.TabAdapter {
        val tabs = ArrayList<TabContent<*, *>>(2)
        val loansTab = if (useNewLoansTab)
            LoansTab()
        else LoansTabFragment()
        tabs.add(loansTab)
        val depositsTab = BankDepositsTabView().also {
            it.depositsListener = this
        }
        tabs.add(depositsTab)
        return BankTabAdapter(tabs, this)
    }

    class BankTabAdapter(tabs: ArrayList<TabContent<*, *>>?, private val host: BankHostFragment) :
        TabHostFragment.TabAdapter(tabs) {
        public override fun createTabView(fragment: TabContent<*, *>): View {
            // Both loans tab versions get the same title. Any other tab type, apart from deposits,
            // gets a null title.
            val text = if (fragment is LoansTabFragment || fragment is LoansTab) {
                host.getRealString(R.string.bank_tab_loans_title)
            } else {
                null
            }
            return host.createTabButton(if (fragment is BankDepositsTabView) host.getRealString(R.string.bank_tab_deposits_title) else text)
        }

    }
}
