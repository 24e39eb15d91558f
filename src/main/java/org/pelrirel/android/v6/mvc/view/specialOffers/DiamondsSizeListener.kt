/*
 * Waits for the diamonds view to report its laid-out size, then runs the offer view's diamonds
 * setup on the main dispatcher in that view's lifecycle scope.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.pelrirel.android.v6.util.ViewUtils2

class DiamondsSizeListener(val specialOfferView: SpecialOfferView) : ViewUtils2.SizeCallback {
    override fun onSizeAvailable(width: Int, height: Int) {
        specialOfferView.lifecycleScope.launch(context = Dispatchers.Main) {
            specialOfferView.animateDiamonds()
        }
    }

}
