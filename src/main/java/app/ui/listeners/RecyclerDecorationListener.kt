/*
 * Size callback that, once the view's width and height are known, either starts short-deposit
 * navigation on a deposits tab or adds a decoration to a special-offer recycler.
 */
package app.ui.listeners

import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.specialOffers.SpecialOfferView
import org.pelrirel.android.v6.mvc.view.specialOffers.SpecialOffersDecoration
import org.pelrirel.android.v6.util.ViewUtils2

class RecyclerDecorationListener(private val code : Int, private val view: AbstractView<*, *>) :
    ViewUtils2.SizeCallback {
    override fun onSizeAvailable(width: Int, height: Int) {
        when (code) {
            // Code 0 requires a BankDepositsTabView, or the cast throws.
            0 -> BankDepositsTabView.navigateShortDeposit(view as BankDepositsTabView)
            else -> (view as SpecialOfferView).recycler
                .addItemDecoration(SpecialOffersDecoration(width / 3))
        }
    }
}
