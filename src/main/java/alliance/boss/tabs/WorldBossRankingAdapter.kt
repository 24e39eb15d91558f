/*
 * Shows the world boss ranking rows of an alliance, each with rank, name and a number: donated
 * fragments for a DonationItem or points for an AttackItem. The rows live in items and are
 * reordered in place by sort, using one of the Comparators. Rows whose userId equals
 * UserSingleton's authVersion get highlight text colours and a highlight background. Other rows
 * alternate light and dark backgrounds by position. A tap on a name goes to a
 * PlayerLoadClickListener built with this adapter and the row's userId.
 */
package alliance.boss.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.authentication.UserSingleton
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackItem
import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonationItem
import org.pelrirel.android.v6.mvc.entity.alliance.boss.RankingItem
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.ViewUtils

class WorldBossRankingAdapter(val listener: SelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the view by itself.
     */
    var items: ArrayList<RankingItem> = arrayListOf()
    override fun getItemCount(): Int = items.size

    /** Orders the rows by the given column and shows them again. */
    fun sort(comparator: Comparator<RankingItem>) {
        // sortWith is stable, so rows that tie under the comparator keep their previous relative
        // order.
        items.sortWith(comparator)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RankingViewHolder.
        with(holder as RankingViewHolder) {
            val data = items[position]
            val userId = data.userId
            val context = itemView.context

            with(itemView.findViewById<TextView>(R.id.ranking_number)) {
                text = data.rank.toString()
                val color = ContextCompat.getColor(context, R.color.TextColorLightTheme)
                val defaultColor =
                    ContextCompat.getColor(context, R.color.TextColorInDefaultBackground)
                setTextColor(if (userId == UserSingleton.getInstance().authVersion) color else defaultColor)
            }
            with(itemView.findViewById<TextView>(R.id.ranking_name)) {
                text = data.userName
                ViewUtils.makeClickable(context, this, PlayerLoadClickListener(this@WorldBossRankingAdapter, userId), true)
            }
            with(itemView.findViewById<TextView>(R.id.ranking_points)) {
                // Both numbers are shown with grouping separators, and any other item kind leaves
                // the text as it was.
                when (data) {
                    is DonationItem -> text = NumberUtils.groupingFormat.format(data.fragments)
                    is AttackItem -> text = NumberUtils.groupingFormat.format(data.points)
                    else -> {}
                }
                val color = ContextCompat.getColor(context, R.color.TextColorLightTheme)
                val defaultColor =
                    ContextCompat.getColor(context, R.color.TextColorInDefaultBackground)
                setTextColor(if (userId == UserSingleton.getInstance().authVersion) color else defaultColor)
            }
            val lightBg = ContextCompat.getColor(context, R.color.RankingLigthBackground)
            val darkBg = ContextCompat.getColor(context, R.color.RankingDarkBackground)
            // The stripe is chosen by position, not by item, so row 0 is light and row 1 is dark,
            // whatever the order after a sort.
            val bgColor = if (position % 2 == 0) lightBg else darkBg
            // The current user's colour overrides the stripe, so that row keeps its highlight at
            // any position.
            val selectedBgColor =
                if (userId == UserSingleton.getInstance().authVersion) ContextCompat.getColor(
                    context,
                    R.color.RankingCurrentUserBackground
                ) else bgColor
            itemView.findViewById<LinearLayout>(R.id.ranking_row_layout)
                .setBackgroundColor(selectedBgColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RankingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.world_boss_ranking_item, parent, false)
        )
}
