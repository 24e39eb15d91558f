/*
 * View holder for a bonus card with its image on the left, used for odd view types between the
 * title row and the last row.
 */
package app.erapass

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BonusLeftImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
