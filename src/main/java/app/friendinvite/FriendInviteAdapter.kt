/*
 * Turns a FriendInviteEntity into a RecyclerView list whose rows are built entirely in code.
 * onCreateViewHolder fills the header from the entity as soon as it is created. onBindViewHolder
 * fills only player rows, reading the ranking one position behind the adapter position. Every
 * button and name tap is handed to the FriendInviteListener passed in, so the adapter itself keeps
 * no state beyond the entity and listener.
 */
package app.friendinvite

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActionClickListener
import app.ui.click.SwitchingClickListener
import app.ui.click2.BuyButtonListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity
import org.pelrirel.android.v6.util.NumberUtils

/**
 * The friend invite screen's list: row 0 is the header (description, invite link, copy and share
 * buttons, the columns' headings), then one row per invited player (name, level, points, rewards
 * got of total). The buttons go through the shared listeners' fall-through kinds:
 * ActionClickListener 9 → share, BuyButtonListener 6 → copy, SwitchingClickListener 5 → player. No
 * layout for these rows exists in res, so they are built in code.
 */
class FriendInviteAdapter(val entity: FriendInviteEntity, val listener: FriendInviteListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FriendInviteListener {
        fun onShareClicked()
        fun onCopyClicked()
        fun onPlayerClicked(userId: Int)
    }

    class HeaderHolder(row: LinearLayout) : RecyclerView.ViewHolder(row)

    class PlayerHolder(row: LinearLayout, val name: TextView, val level: TextView, val points: TextView,
                       val rewards: TextView) : RecyclerView.ViewHolder(row)

    /**
     * Getter rather than stored value, so a null ranking reads as an empty list on every access
     * and the list still shows the header alone.
     */
    private val ranking get() = entity.ranking ?: emptyList()

    /**
     * The extra one is the header; with 3 ranked players the list has 4 rows, and positions 1 to 3
     * show ranking entries 0 to 2.
     */
    override fun getItemCount(): Int = 1 + ranking.size

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else PLAYER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Converts 8 dp to pixels; at density 2.0 this gives 16 px on every side.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only the name column uses weight 2f, so it aligns to the start and the numeric columns
        // align to the end. Across a row weighted 2+1+1+1, the name takes 2/5 of the width.
        fun cell(line: LinearLayout, weight: Float) = TextView(context).also {
            it.gravity = if (weight > 1f) Gravity.START else Gravity.END
            line.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight))
        }
        // The header's text is set here once from the entity; onBindViewHolder never touches it.
        if (viewType == HEADER) {
            row.orientation = LinearLayout.VERTICAL
            row.addView(TextView(context).apply { text = entity.description })
            row.addView(TextView(context).apply {
                text = entity.inviteLink
                setTextIsSelectable(true)
            })
            val buttons = LinearLayout(context)
            buttons.orientation = LinearLayout.HORIZONTAL
            buttons.addView(Button(context).apply {
                text = context.getString(android.R.string.copy)
                setOnClickListener(BuyButtonListener(6, listener))
            })
            buttons.addView(Button(context).apply {
                text = context.getString(R.string.share)
                setOnClickListener(ActionClickListener(9, listener))
            })
            row.addView(buttons)
            val headings = LinearLayout(context)
            // These weights match the player row's cells below, which keeps headings over their
            // columns.
            cell(headings, 2f).setText(R.string.friends)
            cell(headings, 1f).setText(R.string.level)
            cell(headings, 1f).setText(R.string.points)
            cell(headings, 1f).setText(R.string.invite_reward)
            row.addView(headings)
            return HeaderHolder(row)
        }
        row.orientation = LinearLayout.HORIZONTAL
        return PlayerHolder(row, cell(row, 2f), cell(row, 1f), cell(row, 1f), cell(row, 1f))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows need no binding, since their views were filled when created.
        if (holder !is PlayerHolder) return
        // Subtracting one skips the header row.
        val player = ranking[position - 1]
        val name = SpannableString(player.userName)
        // Underlines the whole name to mark it as tappable.
        name.setSpan(UnderlineSpan(), 0, name.length, 0)
        holder.name.text = name
        holder.name.setOnClickListener(SwitchingClickListener(5, player, listener))
        holder.level.text = NumberUtils.groupingFormat.format(player.ioLevel.toLong())
        holder.points.text = NumberUtils.groupingFormat.format(player.points.toLong())
        // A player with 2 of 5 rewards shows "2/5".
        holder.rewards.text = "${player.rewardsCount}/${player.totalRewardsCount}"
    }

    companion object {
        const val HEADER = 0
        const val PLAYER = 1
    }
}
