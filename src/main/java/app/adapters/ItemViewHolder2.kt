package app.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.image.URLImageView

/**
 * Holds the five child views of one item row, looked up once at construction so binding never
 * repeats findViewById.
 */
class ItemViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    val itemImage: URLImageView = itemView.findViewById(R.id.item_img)
    val quantityText: TextView = itemView.findViewById(R.id.quantity_visual)
    val countText: TextView = itemView.findViewById(R.id.item_count)
    val tickImage: ImageView = itemView.findViewById(R.id.tick)
    val plusImage: ImageView = itemView.findViewById(R.id.plus_image)
}
