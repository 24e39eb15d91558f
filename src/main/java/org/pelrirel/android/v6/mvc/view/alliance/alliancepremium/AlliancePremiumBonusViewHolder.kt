/*
 * Holds one bonus row; the adapter looks up the row's child views itself.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AlliancePremiumBonusViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    companion object {
        const val VIEW_TYPE_BONUS = 0
    }
}
