/*
 * Shows generals in a RecyclerView, binding each entry to a MeldeNorView row. When selectable is
 * true, the row also gets a checkbox mirroring isSelectedForMissionToEternalCastle. Clicks go to
 * GreatPersonCheckListener and ClickHandler, each given this adapter, the code 2 and the item.
 * Changing generals or selectable triggers no redraw, so callers must notify the adapter.
 */
package app.greatpeople.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click2.GreatPersonCheckListener
import leveled.Leveled
import app.dialog2.ClickHandler
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity

class GreatPersonAdapter(val listener: ScoutingAttackView?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var generals: Array<SelectGeneralInDefenseEntity.GreatPeopleItem> = arrayOf()
    @JvmField var selectionMode: Int = 0
    @JvmField var selectable: Boolean = false

    /**
     * Refiltered on each read, so it reflects the current flags and is empty when nothing is
     * checked.
     */
    val selectedItems: Array<Leveled>
        get() = generals.filter {
            it.isSelectedForMissionToEternalCastle
        }.toTypedArray()

    override fun getItemCount(): Int = generals.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GreatPersonViewHolder.
        with(holder as GreatPersonViewHolder) {
            val data = generals[position]
            greatPersonView.bindPerson(data, data.isEmperor, data.code)
            if (selectable) {
                with(checkBox) {
                    visibility = View.VISIBLE
                    isChecked = data.isSelectedForMissionToEternalCastle
                    setOnClickListener(GreatPersonCheckListener(this@GreatPersonAdapter, holder, 2, data))
                }
            } else {
                with(checkBox) {
                    // Any listener from an earlier binding stays attached, but the hidden box
                    // cannot be clicked.
                    visibility = View.GONE
                }
            }
            val click = ClickHandler(2, this@GreatPersonAdapter, data)
            greatPersonView.setOnClickListener(click)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GreatPersonViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_great_person, parent, false)
        )
    }
}
