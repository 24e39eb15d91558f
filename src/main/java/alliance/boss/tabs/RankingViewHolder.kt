/*
 * Holds one inflated row view for a RecyclerView list, exposed as item.
 */
package alliance.boss.tabs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RankingViewHolder(val item: View) : RecyclerView.ViewHolder(item) {
    companion object {
        const val defaultType: Int = 0
    }
}
