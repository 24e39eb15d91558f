/*
 * View holder for a bonus card with its image on the right, used for even view types between the
 * title row and the last row.
 */
package app.erapass

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BonusRightImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
