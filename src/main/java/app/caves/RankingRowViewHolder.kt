/*
 * Holds one ranking row's four text views, each found once when the holder is built so that
 * binding does not search the row again.
 */
package app.caves

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R

/**
 * A missing id makes construction throw, because each field is non-null.
 */
class RankingRowViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    val rankView: TextView = itemView.findViewById(R.id.rank)
    val levelView: TextView = itemView.findViewById(R.id.current_level)
    val playerNameView: TextView = itemView.findViewById(R.id.player_name)
    val allianceNameView: TextView = itemView.findViewById(R.id.alliance_name)

    companion object {
        // The view-type id for this row layout.
        const val VIEW_TYPE = 0
    }
}
