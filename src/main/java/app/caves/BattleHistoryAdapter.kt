package app.caves

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.DialogClickListener
import org.pelrirel.android.v6.mvc.entity.caves.BattleHistoryItem
import org.pelrirel.android.v6.util.NumberUtils

/**
 * Rows of the Caves of Conquest battle history: date, the resources won (wood / iron / stone /
 * gold) and the result colour (green won, red lost). Tapping a row hands its report id to the
 * listener (DialogClickListener kind 1). No layout for the row exists in res, so the row is built
 * in code.
 */
class BattleHistoryAdapter(val listener: IntSelectionListener) :
    RecyclerView.Adapter<BattleHistoryAdapter.RowHolder>() {

    val items = ArrayList<BattleHistoryItem>()

    class RowHolder(row: LinearLayout, val dateView: TextView, val resourcesView: TextView) :
        RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dateView = TextView(context)
        row.addView(dateView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val resourcesView = TextView(context)
        resourcesView.gravity = Gravity.END
        row.addView(resourcesView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f))
        return RowHolder(row, dateView, resourcesView)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.dateView.text = item.date
        holder.dateView.setTextColor(if (item.isWinner) Color.rgb(0, 128, 0) else Color.rgb(180, 0, 0))
        val resources = item.resources
        holder.resourcesView.text = if (resources == null) "" else
            listOf(resources.wood, resources.iron, resources.stone, resources.gold)
                .joinToString(" / ") { NumberUtils.groupingFormat.format(it ?: 0L) }
        holder.itemView.setOnClickListener(DialogClickListener(this, item, 1))
    }
}
