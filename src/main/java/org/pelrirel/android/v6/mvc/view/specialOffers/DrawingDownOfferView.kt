/*
 * Shows a diamond-priced offer: a title, a stack of banners built from whichever parts of the
 * model are present, a description, and a footer with the price and a buy button. initFooter and
 * initViews look up the views once. updateContent clears the banner container and rebuilds it on
 * each call, so repeated updates don't pile up banners. The buy button checks the price against
 * the player's diamonds, then either shows a shortage dialog or starts an async purchase whose
 * result reaches the controller's listener through DrawingOfferCallback. Tapping an item in the
 * items banner opens an info dialog.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.barracks2.BarracksMenu
import app.barracks2.DrawingOfferCallback
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.AutoResizeTextView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.drawingDownOffer.DrawingDownBannerType
import org.pelrirel.android.v6.custom.view.drawingDownOffer.DrawingDownItemsBannerView
import org.pelrirel.android.v6.custom.view.drawingDownOffer.DrawingDownResourcesBannerView
import org.pelrirel.android.v6.custom.view.drawingDownOffer.bindBanner
import org.pelrirel.android.v6.custom.view.drawingDownOffer.SimpleDrawingDownBannerView
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity
import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.specialOffers.DrawingDownOfferService
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter
import org.pelrirel.android.v6.util.NumberUtils

class DrawingDownOfferView :
    AbstractView<DrawingDownOfferEntity, BarracksMenu>(), View.OnClickListener,
    ItemsAdapter.OnItemActionListener {

    /**
     * These views are nullable until initViews and initFooter assign them, and every use goes
     * through a safe call.
     */
    private var bannersContainer: LinearLayout? = null
    private var descriptionView: TextView? = null
    private var footerPrice: TextView? = null
    private var footerButton: IOButton? = null

    override fun getLayoutId() = R.layout.view_drawing_down_offer

    /**
     * Refresh requests are ignored; content changes only through updateContent.
     */
    override fun onRefreshRequested() = Unit

    override fun getTitleText(): String? = null

    /**
     * The title comes from model.title in updateContent rather than from getTitleText.
     */
    override fun setTitle(title: String?) {
        viewTitle.text = title
    }

    override fun handlesBack() = false

    /**
     * The footer layout is assigned before the super call so the base class sees it when building
     * the footer.
     */
    override fun initFooter(inflater: LayoutInflater?, view: ViewGroup) {
        baseFooterLayout = R.layout.footer_buy_with_diamonds_button
        super.initFooter(inflater, view)
        footerButton = view.findViewById(R.id.footer_button)
        footerButton?.text = getString(R.string.premium_buy_diamonds_buy_button)
        footerButton?.setOnClickListener(this)
        footerPrice = view.findViewById(R.id.footer_price)
    }

    override fun initViews(view: View?) {
        // The view must be non-null and contain this container, or the cast throws.
        val layout = view?.findViewById<View>(R.id.view_title_container) as ViewGroup
        val child = layout.getChildAt(0)
        val lp = child.layoutParams
        // The title's first child is stretched to full width, and requestLayout makes it
        // re-measure. The auto-resizing title may then shrink to 10.
        lp.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        child.requestLayout()
        (viewTitle as AutoResizeTextView).setMinTextSize(10f)
        bannersContainer = view?.findViewById(R.id.banners)
        descriptionView = view?.findViewById(R.id.description)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.footer_button -> {
                // A missing price or balance counts as 0. Price 500 with 300 available opens the
                // shortage dialog. Price 300 with 300 available buys, since only a strictly higher
                // price is refused.
                val diamondPrice = model.diamondPrice ?: 0L
                val availableDiamonds = model.availableDiamonds ?: 0L

                if (diamondPrice > availableDiamonds) {
                    showNotEnoughDiamondsDialog(diamondPrice.toInt(), availableDiamonds)
                } else {
                    AsyncServiceFactory.createAsyncService(
                        DrawingDownOfferService::class.java,
                        DrawingOfferCallback(controller.listener)
                    ).buyOffer()
                }
            }
        }
    }

    override fun updateContent() {
        // No title means there is no offer to show. Progress is hidden, the empty state is shown,
        // and nothing else is updated.
        if (model.title == null) {
            hideProgress()
            showEmpty()
            return
        }
        setTitle(model.title)
        bannersContainer?.removeAllViews()

        model.diamonds?.let { diamonds ->
            bannersContainer?.addView(
                SimpleDrawingDownBannerView(requireContext()).apply {
                    bindBanner(
                        DrawingDownBannerType.DIAMONDS,
                        getString(R.string.label_diamonds),
                        NumberUtils.groupingFormat.format(diamonds.amount),
                        null,
                        null
                    )
                }
            )
        }

        model.timedDiamonds?.let { timedDiamonds ->
            val period = "${timedDiamonds.expirationTime / 3600} " + getString(R.string.common_hours)
            bannersContainer?.addView(
                SimpleDrawingDownBannerView(requireContext()).apply {
                    bindBanner(
                        DrawingDownBannerType.DIAMONDS,
                        getString(R.string.expire_diamonds),
                        NumberUtils.groupingFormat.format(timedDiamonds.amount),
                        null,
                        period
                    )
                }
            )
        }

        // The premium and alliance premium banners share the same layout and differ only in banner
        // type.
        model.premium?.let { premium ->
            bannersContainer?.addView(
                SimpleDrawingDownBannerView(requireContext()).apply {
                    bindBanner(
                        DrawingDownBannerType.PREMIUM,
                        getString(R.string.special),
                        premium.period,
                        premium.title,
                        null
                    )
                }
            )
        }

        model.alliancePremium?.let { premium ->
            bannersContainer?.addView(
                SimpleDrawingDownBannerView(requireContext()).apply {
                    bindBanner(
                        DrawingDownBannerType.ALLIANCE_PREMIUM,
                        getString(R.string.special),
                        premium.period,
                        premium.title,
                        null
                    )
                }
            )
        }

        // Adds one resource banner per chest. A chest without resources throws at the !! below.
        model.chests?.let { chestsList ->
            for (chest: InventoryChestTabEntity.Chest in chestsList) {
                bannersContainer?.addView(
                    DrawingDownResourcesBannerView(requireContext()).apply {
                        val resources = chest.resources!!
                        val categoryId = chest.categoryId
                        bindBanner(
                            resources.wood,
                            resources.iron,
                            resources.stone,
                            resources.gold,
                            chest.description,
                            categoryId
                        )
                    }
                )
            }
        }

        model?.items?.let { items ->
            bannersContainer?.addView(
                DrawingDownItemsBannerView(requireContext()).apply {

                    // Two or fewer items are bound in one call with the final flag true. Larger
                    // lists go through the row split with the flag false.
                    if (items.size <= 2) {
                        bindItems(model.itemsTitle, items, this@DrawingDownOfferView, true)
                    } else {
                        // Items are shown in rows of five, the remainder in a last row
                        var leftItems = items.toList()
                        // For 12 items the loop binds two rows of 5 and leaves 2 for the last row.
                        // For 3 or 4 items the loop is skipped and one row is bound.
                        while (leftItems.size >= 5) {
                            val subList = leftItems.take(5)
                            bindItems(
                                model.itemsTitle,
                                subList.toTypedArray(),
                                this@DrawingDownOfferView,
                                false
                            )
                            // Drops the five items just bound.
                            leftItems = leftItems.subList(5, leftItems.size)
                        }

                        if (leftItems.isNotEmpty()) {
                            bindItems(
                                model.itemsTitle,
                                leftItems.toTypedArray(),
                                this@DrawingDownOfferView,
                                false
                            )
                        }
                    }
                }
            )
        }

        // The price is shown with grouping separators.
        footerPrice?.text = NumberUtils.groupingFormat.format(model.diamondPrice)

        descriptionView?.text = model.description
    }

    /**
     * Shows the item's name and description, separated by a blank line, in a default-titled dialog
     * tagged "info".
     */
    override fun onItemSelected(mItem: ImperialItem?) {
        DialogFactory.createWithTitleAndMessage(
            DialogScreen.DialogType.NONE,
            getString(R.string.dialog_title_default),
            "${mItem?.name}\n\n${mItem?.description}",
            null
        ).show(dialogFragmentManager, "info")
    }
}
