/*
 * Waits for the girl image to report its laid-out size, then passes that width, height and image
 * to the offer view's girl setup, launched on the main dispatcher in the view's lifecycle scope.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.pelrirel.android.v6.util.ViewUtils2

class GirlSizeListener(val specialOfferView: SpecialOfferView, val girlImage : ImageView) : ViewUtils2.SizeCallback {
    override fun onSizeAvailable(width: Int, height: Int) {
        specialOfferView.lifecycleScope.launch(context = Dispatchers.Main) {
            specialOfferView.animateGirl(width, height, girlImage)
        }
    }

}
