/*
 * Holds the views of one item row, looked up by id once when the holder is created so that binding
 * code can reach them directly through fields.
 */
package app.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.image.URLImageView

class ItemViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val itemImage: URLImageView = itemView.findViewById(R.id.item_img)
    @JvmField val quantityText: TextView = itemView.findViewById(R.id.quantity_visual)
    @JvmField val countText: TextView = itemView.findViewById(R.id.item_count)
    @JvmField val tickImage: ImageView = itemView.findViewById(R.id.tick)
    @JvmField val plusImage: ImageView = itemView.findViewById(R.id.plus_image)
}
