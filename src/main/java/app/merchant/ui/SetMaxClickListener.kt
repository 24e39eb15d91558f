/*
 * When the available count is tapped, sets the row's quantity to the item's full stock. It writes
 * the stock to the EditText and to the row's selectedValue, then recomputes the price. A null item
 * gives 0.
 */
package app.merchant.ui

import android.view.View
import android.widget.EditText
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class SetMaxClickListener(val editText: EditText, val itemOne: ImperialItem?, val adapter: TravellingMerchantAdapter
    , val position: Int, val viewHolder: MerchantItemViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val available: Int = itemOne?.availableCount ?: 0
        editText.setText("$available")
        adapter.parameters[position].selectedValue = itemOne?.availableCount ?: 0
        adapter.updateTotalPrice(itemOne, position, viewHolder)
    }
}
