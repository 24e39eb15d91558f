package app.erapass

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.premium4.EraPassCallback
import app.ui.fragments.EraPassController
import billing.BillingProvider
import com.google.android.gms.internal.measurement.b0_2
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvcfork.entity.erapass.EraPassEntity
import org.pelrirel.android.v6.mvcfork.service.erapass.EraPassService

/**
 * Era pass screen: the bonuses of the pass in a list whose header holds the price and the buy
 * button. The price comes from the store (SetupCallback, InventoryCallback); a purchase goes
 * through PurchaseCallback.
 */
class EraPassFragment : AbstractView<EraPassEntity, EraPassController>(), View.OnClickListener {
    var billingHelper: BillingProvider? = null
    val eraPassAdapter = EraPassAdapter(this)

    override fun getLayoutId(): Int = R.layout.view_era_pass

    override fun getTitleText(): String = getLabel(R.string.title_era_pass)

    override fun initViews(rootLayout: View) {
        val recycler = rootLayout.findViewById<RecyclerView>(R.id.era_pass_recycler)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = eraPassAdapter
    }

    override fun updateContent() {
        eraPassAdapter.entity = model
        eraPassAdapter.notifyDataSetChanged()
        // An active pass has nothing to buy, so the store is only asked for the price otherwise.
        val helper = billingHelper
        if (model.isActivated || helper == null) {
            return
        }
        setLoading(true)
        val inventoryCallback = InventoryCallback(model.offer.packageId, this)
        if (!helper.isSetUp()) {
            helper.setUp(activity, SetupCallback(this, inventoryCallback))
        } else {
            helper.queryInventory(listOf(model.offer.packageId), true, inventoryCallback)
        }
    }

    /** The buy button of the list header: the intention is sent, then the store purchase starts. */
    override fun onClick(v: View) {
        val offer = model?.offer ?: return
        disableLayout()
        AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService::class.java, null)
                .sendIntention(offer.intention, offer.realPrice)
        billingHelper?.purchase(offer.packageId, offer.intentionId, activity, REQUEST_CODE_HANDLE_IN_VIEW, true,
                PurchaseCallback(this))
    }

    /** Loads the era pass again; the result reopens this screen with the new state. */
    fun refreshData() {
        AsyncServiceFactory.createAsyncService(EraPassService::class.java, EraPassCallback(controller.listener))
                .loadEraPass()
    }

    fun refreshView() {
        eraPassAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing helper handles the result first; the base class gets what it leaves.
        if (billingHelper?.handleActivityResult(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingHelper = b0_2.e(ReleaseConfigurations.Store.SEASONS.paymentProviderId)
    }

    override fun onDestroy() {
        super.onDestroy()
        billingHelper?.dispose(null)
    }

    companion object {
        @JvmStatic
        fun getModel(fragment: EraPassFragment): EraPassEntity = fragment.model
    }
}
