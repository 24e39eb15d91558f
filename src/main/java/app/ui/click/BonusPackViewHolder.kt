/*
 * Holds the three child views of one bonus pack row. They are looked up by id once when the holder
 * is built, so binding code can set them directly.
 */
package app.ui.click

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.image.URLImageView

class BonusPackViewHolder(
    item: View
) : RecyclerView.ViewHolder(item) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val image: URLImageView = itemView.findViewById(R.id.bonus_espionage_pack_image)
    val value: TextView = itemView.findViewById(R.id.value)
    val valueVisual: TextView = itemView.findViewById(R.id.value_visual)
}
