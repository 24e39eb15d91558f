/*
 * Shows a deferred-diamonds offer with its now, later and total amounts, a countdown and a store
 * price, and starts its purchase. updateContent fills the views from the model, restarts the
 * countdown and queries billing so InventoryCallback can set the price text and realPrice. The buy
 * button reports the intention with realPrice, then launches the purchase, which PurchaseCallback
 * handles. billing is created in onCreate and disposed in onDestroy unless a finished purchase has
 * cleared disposeOnDestroy.
 */
package app.premium2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.AppsFlyerTracker
import com.google.android.gms.internal.measurement.b0_2
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService
import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.NumberUtils
import app.service.misc.MiscResultHolder
import billing.BillingProvider
import ui.countdown.CountdownTimer

class DeferredDiamondsFragment :
    AbstractView<DeferredDiamondsEntity, MiscResultHolder>(),
    CountdownTimer.CountdownListener,
    View.OnClickListener {
    var totalDiamonds: TextView? = null
    var diamondsNow: TextView? = null
    var diamondsLater: TextView? = null
    var priceText: TextView? = null
    var buyButton: IOButton? = null
    var timer: CountdownTimer? = null
    @JvmField var billing: BillingProvider? = null
    /**
     * PurchaseCallback.onPurchaseDone sets this false, so its consume callbacks dispose billing
     * instead of onDestroy.
     */
    var disposeOnDestroy = true
    override fun handlesBack(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.deferred_diamonds_offer_view
    }

    override fun getTitleText(): String {
        return getString(R.string.daily_offer_title)
    }

    override fun initViews(view: View?) {
        totalDiamonds = view?.findViewById(R.id.total_diamonds_value)
        val diamonds: TextView? = view?.findViewById(R.id.diamonds_string)
        diamonds?.text = getString(R.string.label_diamonds)
        diamondsNow = view?.findViewById(R.id.diamonds_now_value)
        val takeNow: TextView? = view?.findViewById(R.id.take_now_string)
        takeNow?.text = getString(R.string.take_now)
        diamondsLater = view?.findViewById(R.id.diamonds_later_value)
        priceText = view?.findViewById(R.id.price_tv)
        buyButton = view?.findViewById(R.id.buy_button)
        buyButton?.text = getString(R.string.premium_buy_diamonds_buy_button)
        buyButton?.setOnClickListener(this)
    }

    override fun updateContent() {
        view?.findViewById<LinearLayout>(R.id.basic_linear_layout)?.visibility = View.VISIBLE
        totalDiamonds?.let {
            totalDiamonds?.text =
                NumberUtils.groupingFormat.format(model.totalDiamondsValue)
        }
        diamondsNow?.let {
            diamondsNow?.text = NumberUtils.groupingFormat
                .format(model.diamondsNowValue)
        }
        diamondsLater?.let {
            diamondsLater?.text = NumberUtils.groupingFormat
                .format(model.diamondsLaterValue)
        }
        view?.findViewById<TextView>(R.id.diamonds_later_string)?.let {
            val format = getString(R.string.take_later)
            val formatted = java.lang.String.format(format, model.daysGiven)
            it.text = formatted
        }
        view?.findViewById<TextView>(R.id.info_tv)?.let {
            it.text = model.additionalInfo
        }
        // Stops any countdown left from an earlier updateContent, so repeated calls do not run two
        // tasks.
        timer?.stop()
        val view = view
        var timeLeft: Long =
            if (model != null) {
                model.timeLeft.toLong()
            } else 0
        // The countdown object is created once and reused across updates.
        if (timer == null) {
            timer = CountdownTimer(this, false)
        }
        // This local is the timer text view and hides the field, which is why the next lines use
        // this.timer.
        val timer = view?.findViewById<DrawableSizeTextView>(R.id.timer)
        if (this.timer != null) {
            // timeLeft is scaled by 1000 before it reaches the task, so a model value of 90
            // becomes 90000. The view id defaults to 0 when the timer view is missing.
            this.timer?.start(CountdownTimer.CountdownTask(timeLeft * 1000, timer?.id ?: 0, timer))
        }
        // Only runs when the model has a package id. The price text is written later by
        // InventoryCallback.
        model.packageInfo?.packageId?.let { sku ->
            val inventoryCallback = InventoryCallback(sku, this)
            // A provider that is not set up is set up first, with a listener that carries the
            // inventory callback. Otherwise the inventory is queried at once, which does nothing
            // when billing is null.
            if (billing != null && billing?.isSetUp() == false) {
                billing?.setUp(activity, PremiumSetupListener(this, inventoryCallback))
            } else {
                billing?.queryInventory(listOf(model.packageInfo?.packageId), true, inventoryCallback)
            }
        }
    }

    /**
     * Store price from the last inventory query that found the sku. It stays null until then and
     * is sent with the purchase intention.
     */
    var realPrice: PremiumMainAsyncService.RealPrice? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buy_button -> {
                val packageInfo = model.packageInfo ?: return
                val intention = packageInfo.intention
                AppsFlyerTracker.trackEvent("PurchaseIntention", null)
                val asyncService =
                    AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService::class.java, null)
                // The intention is sent before the purchase starts, even if realPrice is still
                // null.
                asyncService.sendIntention(intention, realPrice)

                billing?.purchase(
                    packageInfo.packageId,
                    packageInfo.intentionId,
                    activity,
                    REQUEST_CODE_HANDLE_IN_VIEW,
                    true,
                    PurchaseCallback(this)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val store: ReleaseConfigurations.Store = ReleaseConfigurations.Store.SEASONS
        // The provider is chosen by the payment provider id of the fixed SEASONS store and is set
        // before super.onCreate runs.
        billing = b0_2.e(
            store.paymentProviderId
        )
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (billing != null && disposeOnDestroy) {
            billing?.dispose(null)
        }
    }

    override fun onDestroyView() {
        if (timer != null && timer != null) {
            timer?.stop()
        }
        super.onDestroyView()
    }

    // Lets the inventory callback end the loading state.
    fun clearLoading() {
        setLoading(false)
    }
}
