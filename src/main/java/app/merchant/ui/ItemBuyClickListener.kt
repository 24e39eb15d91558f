/*
 * Forwards a click on a row's quantity field to the adapter's listener, which opens the
 * set-parameter dialog for that item and position.
 */
package app.merchant.ui

import android.view.View
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class ItemBuyClickListener(val adapter: TravellingMerchantAdapter, val item: ImperialItem?, val position: Int) : View.OnClickListener {

    override fun onClick(view: View) = adapter.listener.showSetParameterDialog(item, position)
}
