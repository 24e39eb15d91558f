/*
 * Shows one special offer from its model and lets the player buy it through a billing provider.
 * The offer's content is a bonus or promo title, diamond count, expiry timer, description, a grid
 * of included items, and old and new prices. onCreate must run first, because it creates the
 * package id list and the billing helper that updateContent and onClick use. initViews binds the
 * views and builds the grid, and it registers ViewUtils2 size callbacks whose listeners later
 * launch the girl and diamonds setup on this view's lifecycle scope. updateContent fills the views
 * and queries inventory for the offer's package ids, showFooter plays the entry animations, and
 * onDestroy cancels the scope and may dispose the billing helper.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation3.AnimationFactory
import app.animation3.FlaDrawable
import billing.BillingProvider
import com.google.android.gms.internal.measurement.b0_2
import app.barracks2.SpecialOffersMenu
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.cos
import kotlinx.coroutines.cancel
import app.ui.listeners.RecyclerDecorationListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.animation.AnimationLayerImageView
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView
import org.pelrirel.android.v6.custom.view.IOSpecialOfferButton
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService
import org.pelrirel.android.v6.mvc.view.AbstractView
import app.barracks3.DialogDismissListener2
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.ViewUtils2
import app.shop.ItemDialog
import app.ui.SwitchClickListener
import app.task.AppUtils

class SpecialOfferView : AbstractView<SpecialOfferEntity, SpecialOffersMenu>(), View.OnClickListener,
    ItemsAdapter.OnItemActionListener {
    private lateinit var diamondsAmount: TextView
    lateinit var diamondsAmountIcon: ImageView
    lateinit var oldPrice: TextView
    lateinit var price: TextView
    lateinit var recycler: RecyclerView
    /**
     * Stays null until onCreate. Every billing call goes through ?., so a null helper makes setup,
     * query and purchase do nothing.
     */
    var billingHelper: BillingProvider? = null
    private var adapter: OfferAdapter? = null
    /**
     * Created empty in onCreate and refilled by each updateContent. While it is null, no inventory
     * query runs.
     */
    var packageIds: ArrayList<String?>? = null
    private lateinit var buyButton: IOSpecialOfferButton
    var girlAnimation: FlaDrawable? = null
    var animationCallback: AnimationFactory.AnimationOptions? = null

    override fun hasDefaultBackground(): Boolean {
        return false
    }

    override fun getTitleText(): String = ""


    override fun usesSimpleState(): Boolean {
        return true
    }

    override fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.special_offer_close_button)
            .setOnClickListener(SwitchClickListener(4, this))
        titleDiamondButton?.let {
            it.visibility = View.INVISIBLE
        }
        // Six columns let a row hold three items of span 2, two of span 3, or one of span 6.
        val manager = GridLayoutManager(view.context, 6)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Full rows of three come first, and only the leftover items at the end widen. With 7
            // items the remainder is 1, so positions 0 to 5 get span 2 and position 6 gets the
            // whole row of 6. With 8 items, positions 6 and 7 get span 3 each. With no adapter the
            // count is 0 and every position gets 2.
            override fun getSpanSize(position: Int): Int {
                val itemCount = adapter?.itemCount ?: 0;
                val remainder = itemCount % 3
                return if (remainder == 0 || position <= itemCount - 1 - remainder) {
                    2
                } else {
                    if (remainder == 1) {
                        6
                    } else {
                        3
                    }
                }
            }
        })
        recycler = view.findViewById(R.id.recycler)
        recycler.layoutManager = manager
        adapter = OfferAdapter(this)
        recycler.adapter = adapter
        ViewUtils2.runWhenLaidOut(recycler, RecyclerDecorationListener(1, this))
        diamondsAmount = view.findViewById(R.id.diamonds_amount)
        diamondsAmountIcon = view.findViewById(R.id.diamonds_amount_icon)
        oldPrice = view.findViewById(R.id.old_price)
        price = view.findViewById(R.id.price)
        buyButton = view.findViewById(R.id.buy_button)
        // The girl and diamonds setup is deferred to runWhenLaidOut callbacks that receive a width
        // and height. The callbacks are registered only while the fragment is added and has a
        // view, and a missing image view skips its callback.
        if (isAdded && getView() != null) {
            val girlImage: ImageView? =
                getView()?.findViewById(R.id.animation_girl)

            girlImage?.let {
                ViewUtils2.runWhenLaidOut(it, GirlSizeListener(this, it))
            }
            val diamondsImage: AnimationLayerImageView? =
                getView()?.findViewById(R.id.animation_diamonds)

            diamondsImage?.let {

                ViewUtils2.runWhenLaidOut(it, DiamondsSizeListener(this))
            }
        }
        buyButton.setOnClickListener(this)
        // Keeps the button's diamond animation off until showFooter turns it back on.
        buyButton.setDisableDiamondAnimation(true)
    }

    // Prepares the girl animation once the image has its size
    internal fun animateGirl(width: Int, height: Int, girlImage: ImageView) {
        initGirlAnimation(width, height, girlImage)
    }

    // Prepares the options of the diamonds animation
    internal fun animateDiamonds() {
        initDiamondsAnimation()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val helper = billingHelper
        if (helper != null && helper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns without touching any view when there is no model.
     */
    override fun updateContent() {
        val model =
            model ?: return
        val root = getView()

        val bonusPercent = root?.findViewById<TextView>(R.id.special_bonus_percent)
        val bonusLabel = root?.findViewById<TextView>(R.id.special_bonus_label)
        val bonusTitle = root?.findViewById<TextView>(R.id.special_bonus_title)

        // A positive bonus shows the formatted percent with its label and hides the promo title. A
        // zero or negative bonus shows the promo title instead.
        if (model.bonusPercent > 0) {

            if (bonusPercent != null) {
                bonusPercent.text = String.format(getString(R.string.bonus_percent), model.bonusPercent)
            }
            bonusLabel?.visibility = View.VISIBLE
            bonusPercent?.visibility = View.VISIBLE
            bonusTitle?.visibility = View.GONE
        } else {
            bonusTitle?.text = model.promoTitle
            bonusTitle?.visibility = View.VISIBLE
            bonusLabel?.visibility = View.GONE
            bonusPercent?.visibility = View.GONE
        }
        val diamondsCount = model.diamonds
        diamondsAmount.text = NumberUtils.groupingFormat.format(diamondsCount)
        val clientIds = packageIds
        // Clearing first keeps ids from a previous model out of the query. An empty packageId, or
        // a null or empty originalPackageId, is left out.
        clientIds?.clear()
        val packageId = model.packageId
        if (packageId.isNotEmpty()) {
            clientIds?.add(packageId)
        }

        val originalPackageId = model.originalPackageId
        if (!originalPackageId.isNullOrEmpty()) {
            clientIds?.add(originalPackageId)
        }
        if (clientIds != null && clientIds.isNotEmpty()) {
            // Loading is shown before the inventory call. If the helper exists but is not set up,
            // setup runs first and SetupCallback is given the inventory callback. Otherwise
            // inventory is queried directly for the collected ids.
            setLoading(true)
            val iabQueryInventoryFinishedListener = InventoryCallback(this)
            val iabHelper = billingHelper
            if (iabHelper != null && !iabHelper.isSetUp) {
                billingHelper?.setUp(getActivity(), SetupCallback(this, iabQueryInventoryFinishedListener))
            } else {
                billingHelper?.queryInventory(
                    clientIds,
                    true,
                    iabQueryInventoryFinishedListener
                )
            }
        }
        val timer = root?.findViewById<DrawableSizeTextView>(R.id.diamonds_time)
        val expTime = model.expirationTime
        if (expTime > 0) {
            // The expiration time is treated as seconds and converted to milliseconds for
            // formatDuration, so 90 becomes 90000. Zero or less hides the timer.
            timer?.text = AppUtils.formatDuration(expTime * 1000L, true, false)
            timer?.setVisibility(View.VISIBLE)
        } else {
            timer?.setVisibility(View.GONE)
        }
        recycler.postDelayed(androidx.activity.SpecialOfferItemsRefresh(7, this), 1500)

        val description = root?.findViewById<TextView>(R.id.special_offer_description)
        description?.text = model.description
    }

    override fun showFooter() {
        super.showFooter()
        // Re-enables the buy button's diamond animation that initViews turned off.
        buyButton.setDisableDiamondAnimation(false)
        // The diamond amount and icon start transparent at 30% scale. After a 400 ms delay they
        // grow to full size over 500 ms, shifting 4 px right and using the BounceInterpolator
        // below.
        diamondsAmount.apply {
            alpha = 0f
            visibility = View.VISIBLE
            scaleX = 0.3f
            scaleY = 0.3f
            animate().translationX(4f).alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(500).setInterpolator(
                    BounceInterpolator()
                )
                .setStartDelay(400).start()
        }
        diamondsAmountIcon.alpha = 0f
        diamondsAmountIcon.visibility = View.VISIBLE
        diamondsAmountIcon.apply {
            scaleX = 0.3f
            scaleY = 0.3f
            animate().translationX(4f).scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(500)
                .setInterpolator(BounceInterpolator())
                .setStartDelay(400)
                .start()
        }
        getView()?.findViewById<ConstraintLayout>(R.id.girl_balloon)?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            scaleX = 0.3f
            scaleY = 0.3f
            // A pivot at the left edge and bottom makes the balloon grow out of its lower-left
            // corner. The pivot uses the balloon's current height, so it is 0 if the balloon has
            // not been laid out.
            pivotX = 0f
            pivotY = this.height.toFloat()
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(BounceInterpolator())
                .setStartDelay(400)
                .start()
        }
        // The girl animation is attached and resumed only while the fragment is added; otherwise
        // it is stopped. If girlAnimation is still null, the image's background is cleared.
        if(isAdded) {
            getView()?.findViewById<ImageView>(R.id.animation_girl)?.background = girlAnimation
            girlAnimation?.resume(0)
        }else{
            girlAnimation?.stop()
        }
        getView()?.findViewById<AnimationLayerImageView>(R.id.animation_diamonds)?.let {
            it.postDelayed(androidx.core.content.res.a_2(5, this, it), 3000)
        }
    }

    /**
     * Opens the item's details as a read-only ItemDialog in the child fragment manager. The layout
     * is disabled while the dialog is created and shown, then re-enabled, and the content is
     * hidden.
     */
    override fun onItemSelected(item: ImperialItem) {
        disableLayout()
        disableRootView()
        val dialog = ItemDialog.newInstance(item, 0)
        dialog.readOnly = true
        dialog.show(childFragmentManager, "items_dialog")
        enableLayout()
        hideContent()
    }

    override fun handlesBack(): Boolean {
        return false
    }

    override fun onRefreshRequested() {
    }

    /**
     * Only the buy button is handled. The root view and layout are disabled before the intention
     * is sent and the purchase starts.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.buy_button) {
            disableRootView()
            disableLayout()
            val model = model
            if (model != null) {
                val packageId = model.packageId
                val promoIntention = model.intention
                val promoId = model.intentionId
                // The offer's intention and real price go to SpecialOfferAsyncService first. The
                // purchase then uses packageId and intentionId with REQUEST_CODE_HANDLE_IN_VIEW,
                // and PurchaseCallback receives the outcome.
                AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService::class.java, null).sendIntention(
                    promoIntention,
                    model.realPrice
                )
                billingHelper?.purchase(
                    packageId, promoId, getActivity(),
                    REQUEST_CODE_HANDLE_IN_VIEW,
                    true,
                    PurchaseCallback(this)
                )
            } else {
                // Without a model there is nothing to buy, so an error dialog is shown, with a
                // dismiss listener built from this view.
                val dialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available)
                dialog.addDismissListener(DialogDismissListener2(1, this))
                dialog.show(getDialogFragmentManager(), "error_dialog")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id list and billing helper created here are what updateContent fills and queries, so
        // this must run before it.
        packageIds = arrayListOf()
        // The helper is chosen by the payment provider id of the SEASONS store configuration.
        billingHelper = b0_2.e(
            ReleaseConfigurations.Store.SEASONS.getPaymentProviderId()
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope's context also cancels any coroutine in it that is still pending,
        // such as the size listeners' animation setup.
        lifecycleScope.coroutineContext.cancel()
        billingHelper?.let {
            // The helper is disposed only while disposeOnDestroy is true, which is the default.
            if (disposeOnDestroy) {
                it.dispose(null)
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.winter_offer_view
    }
    /**
     * Set to false to leave the billing helper undisposed when this view is destroyed.
     */
    var disposeOnDestroy = true

    companion object {
        @JvmStatic
        fun getModelAsSerializable(specialOfferView: SpecialOfferView): Serializable? {
            // The cast is to a non-null Serializable, so a null model, or one that is not
            // Serializable, throws instead of returning null.
            return specialOfferView.model as Serializable;
        }

        @JvmStatic
        fun refreshItems(specialOfferView: SpecialOfferView) {
            // Does nothing once the fragment is no longer added. Otherwise it reloads the grid
            // from the model's items and replays the recycler's layout animation.
            if (specialOfferView.isAdded) {
                specialOfferView.adapter?.setItems(specialOfferView.model.getItems());
                specialOfferView.recycler.scheduleLayoutAnimation()
            }
        }

        @JvmStatic
        fun animatePrices(
            specialOfferView: SpecialOfferView,
            oldPriceLayout: FrameLayout,
            width: Int,
            height: Int
        ) {
            // The old-price steps run only when the offer has an original package id. First the
            // old price scales and fades in from 500 to 950 ms, and the red line grows from its
            // left edge from 1450 to 1900 ms. The old-price block then shrinks to half and rises
            // until 2350 ms, and the new price appears from 2250 to 2600 ms.
            val originalPackageId = specialOfferView.model.originalPackageId
            if (!originalPackageId.isNullOrEmpty()) {
                val oldPrice = specialOfferView.oldPrice
                oldPrice.pivotX = (oldPrice.width / 2).toFloat()
                oldPrice.pivotY = (oldPrice.height / 2).toFloat()
                val oldPriceAnimation =
                    oldPrice.animate().scaleX(1f).scaleY(1f).alpha(1f).setStartDelay(500L)
                        .setDuration(450)
                val oldPriceLine =
                    specialOfferView.view?.findViewById<ImageView>(R.id.old_price_red_line)
                // Without the red line view the method returns here, so no old-price animation
                // starts, and neither does the new-price animation.
                if (oldPriceLine == null) {
                    return
                }
                oldPriceLine.pivotX = 0.0f
                oldPriceLine.pivotY = height.toFloat()
                val oldPriceLineAnimation =
                    oldPriceLine.animate().scaleX(1.0f).scaleY(1f).setDuration(450)
                        .setStartDelay(1450)

                // Float division keeps half-pixel centres, so a width of 101 gives a pivot of
                // 50.5, while the text pivots above use integer halves. The block rises by a
                // quarter of height, so a height of 80 gives -20.
                oldPriceLayout.pivotX = width / 2.toFloat()
                oldPriceLayout.pivotY = 0.0f
                val oldPriceLayoutAnimation = oldPriceLayout.animate().translationY(-height.toFloat() / 4)
                    .scaleX(0.5f).scaleY(0.5f)
                    .setDuration(450).setStartDelay(1900)
                    .setInterpolator(DecelerateInterpolator())
                oldPriceAnimation.start()
                oldPriceLineAnimation.start()
                oldPriceLayoutAnimation.start()
            }

            val priceTextView = specialOfferView.price

            // The new price is snapped to 30% scale now and grows back to full size after 2250 ms,
            // shortly before the old-price block finishes moving.
            priceTextView.pivotX = (priceTextView.width / 2).toFloat()
            priceTextView.pivotY = (priceTextView.height / 2).toFloat()
            priceTextView.scaleX = 0.3f
            priceTextView.scaleY = 0.3f
            val priceAnimation =
                priceTextView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(350)
                    .setStartDelay(2250)

            priceAnimation.start()
        }
    }

    inner class BounceInterpolator : Interpolator {
        /**
         * Returns 1 minus an envelope times |cos(10x/π)|. The envelope, 1 - x² + 0.6x(1 - x), is 1
         * at x = 0 and 0 at x = 1, so the output runs from 0 to 1. For example, x = 0.5 gives
         * about 0.98 and x = 0.75 about 0.60, so the value nearly arrives near the middle, drops
         * back, then settles at 1.
         */
        override fun getInterpolation(x: Float): Float {
            val wave = -abs(cos((10 * x * 1f).toDouble() / Math.PI))
            val middle = ((1f - x) * 2 * x).toDouble()
            val end = (x * x).toDouble()
            return ((-(middle * -0.3 + end) + 1.0) * wave + 1.0).toFloat()
        }
    }


}
