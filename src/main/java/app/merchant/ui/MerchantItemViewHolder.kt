/*
 * View holder for one merchant item row, with view-type constant 0.
 */
package app.merchant.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MerchantItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
