/*
 * Binds ranking rows for Caves of Conquest: each entry in rankingItems becomes one inflated row
 * showing rank, grouped level, and clickable username and alliance names. onCreateViewHolder
 * inflates a RankingRowViewHolder, and onBindViewHolder fills it from the item at the same
 * position. Each bind sets the row background twice: first the alternating stripe, then the
 * current-user highlight when it applies.
 */
package app.caves

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.authentication.UserSingleton
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingItem
import org.pelrirel.android.v6.util.NumberUtils

/**
 * RecyclerView adapter for Caves of Conquest ranking rows.
 */
class CavesRankingAdapter(
    val listener: IntProgressListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers change or replace this list. The adapter sends no change notifications itself, so
     * the caller must notify after editing it.
     */
    var rankingItems = ArrayList<CavesRankingItem>()

    override fun getItemCount(): Int = rankingItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casting is sound only because onCreateViewHolder always returns a RankingRowViewHolder.
        val vh = holder as RankingRowViewHolder
        // The list is copied into an array on every bind before indexing, and position must be
        // below rankingItems.size.
        val item = rankingItems.toTypedArray()[position]

        // Rank
        vh.rankView.text = item.rank.toString()

        // Level (with thousands separator)
        vh.levelView.text = NumberUtils.groupingFormat.format(item.currentLevel)

        // Username (clickable)
        val username = SpannableString(item.username)
        val usernameColor = ContextCompat.getColor(vh.itemView.context, R.color.ClickablePlayerColor)
        // Both spans cover the whole name, from 0 to its length, so the full text is tinted and
        // underlined.
        username.setSpan(ForegroundColorSpan(usernameColor), 0, username.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        username.setSpan(UnderlineSpan(), 0, username.length, 0)
        vh.playerNameView.text = username
        // The username click gets a NameSortClickListener built from this adapter and this row's
        // item.
        vh.playerNameView.setOnClickListener(NameSortClickListener(1, this, item))

        // Alliance (clickable)
        val alliance = SpannableString(item.allianceName)
        val allianceColor = ContextCompat.getColor(vh.itemView.context, R.color.ClickableAllianceColor)
        alliance.setSpan(ForegroundColorSpan(allianceColor), 0, alliance.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        alliance.setSpan(UnderlineSpan(), 0, alliance.length, 0)
        vh.allianceNameView.text = alliance
        // The alliance click gets a LevelSortClickListener, not the name listener, built from the
        // same adapter and item.
        vh.allianceNameView.setOnClickListener(LevelSortClickListener(1, this, item))

        // Alternating background colors
        val context = vh.itemView.context
        // Even positions get the dark stripe and odd positions the light one, so position 0 is
        // dark and position 1 is light.
        if (position % 2 == 0) {
            vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.RankingDarkBackground))
        } else {
            vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.RankingLigthBackground))
        }

        // Highlight current user
        if (UserSingleton.getInstance().authVersion == item.userId) {
            vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.RankingCurrentUserBackground))
        }
    }

    /**
     * Passing false to inflate leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.caves_of_conquest_ranking_item, parent, false)
        return RankingRowViewHolder(itemView)
    }
}
