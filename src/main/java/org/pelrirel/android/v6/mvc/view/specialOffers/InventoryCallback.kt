/*
 * Takes the product details returned by a billing inventory query and fills the host offer view
 * from them. It writes the current and original prices into the host, stores the real price on the
 * host's SpecialOfferEntity model and shows or hides the footer. It then ends loading and starts
 * the price animation once the old-price layout is laid out. A failed query shows an error dialog,
 * and both consume outcomes only end loading.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import android.widget.FrameLayout
import billing.BaseBillingProvider
import billing.BillingProvider
import billing.ProductInfo
import app.barracks3.DialogDismissListener2
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity
import org.pelrirel.android.v6.util.ViewUtils2

class InventoryCallback(private val host: SpecialOfferView) : BillingProvider.InventoryListener() {

    override fun onQueryInventoryDone(productDetails: Map<String, ProductInfo>) {
        try {
            val packageId = (SpecialOfferView.getModelAsSerializable(host) as SpecialOfferEntity).packageId
            // The offer's packageId is the lookup key; a product the query did not return hides
            // the footer instead of showing a price.
            val product = productDetails[packageId]
            if (product != null) {
                host.price.text = product.price
                // The real price is kept on the model so that later code can read it without
                // querying again.
                val mPrice = BaseBillingProvider.getRealPrice(product)

                if (SpecialOfferView.getModelAsSerializable(host) != null) {
                    (SpecialOfferView.getModelAsSerializable(host) as SpecialOfferEntity).realPrice = mPrice
                }

                host.showFooter()
            } else {
                host.hideFooter()
            }

            val oldPackageId = (SpecialOfferView.getModelAsSerializable(host) as SpecialOfferEntity).originalPackageId
            // The old price is set only when the entity has an originalPackageId and the query
            // returned that product; otherwise the field keeps its existing text.
            if (oldPackageId != null) {
                val oldProduct = productDetails[oldPackageId]
                if (oldProduct != null) {
                    host.oldPrice.text = oldProduct.price
                }
            }

            host.setLoading(false)

            val view = host.view

            var oldPriceLayout : FrameLayout? = null
            if (view != null){
                oldPriceLayout = view.findViewById(R.id.old_price_layout)
            }
            if (oldPriceLayout != null) {
                val finalOldPriceLayout : FrameLayout = oldPriceLayout
                // The animation is deferred until the layout is laid out, and the two values the
                // callback receives are passed to animatePrices with the host and layout.
                ViewUtils2.runWhenLaidOut(oldPriceLayout) { testLayoutWidth, testLayoutHeight -> SpecialOfferView.animatePrices(host, finalOldPriceLayout, testLayoutWidth, testLayoutHeight) }
            }

        } catch (ie: IllegalStateException) {
            // An IllegalStateException skips every step after the throw, so the loading state may
            // not be cleared.
            ie.printStackTrace()
        }
    }

    override fun onQueryInventoryFailed(errorMessage: String) {
        val dialog = DialogFactory.createError(errorMessage)
        dialog.addDismissListener(DialogDismissListener2(1, host))
        dialog.show(host.dialogFragmentManager, "error_dialog")
    }

    override fun onConsumeDone() {
        host.setLoading(false)
    }

    override fun onConsumeFailed(errorMessage: String) {
        host.setLoading(false)
    }
}
