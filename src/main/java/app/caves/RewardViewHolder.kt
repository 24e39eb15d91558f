/*
 * Holds the views of one reward row, the medal image, range text and nested item list, which it
 * looks up once at construction so CavesRewardsAdapter can fill them on each bind.
 */
package app.caves

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView

/**
 * ViewHolder for a single Caves of Conquest daily/weekly reward entry.
 */
class RewardViewHolder(item: View) : RecyclerView.ViewHolder(item) {

    companion object {
        val VIEW_TYPE: Int = 0
    }

    val topPlaceImage: ImageView = itemView.findViewById(R.id.top_place_image)
    val placeNumber: TextView = itemView.findViewById(R.id.place_number)
    /**
     * CavesRewardsAdapter gives this nested list a new layout manager and adapter on every bind.
     */
    val rewardItemsRecycler: ExpandableHeightRecyclerView = itemView.findViewById(R.id.reward_items_layout)
}
