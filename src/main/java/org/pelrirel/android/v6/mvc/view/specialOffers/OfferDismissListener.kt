/*
 * When its message dialog is dismissed, this listener puts the given special offer view into its
 * empty state.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import android.content.DialogInterface
import org.pelrirel.android.v6.dialog.MessageDialog

class OfferDismissListener(private val offerView: SpecialOfferView) : MessageDialog.DismissListener {
    override fun onDismissed(di: DialogInterface?) {
        offerView.showEmpty()
    }
}
