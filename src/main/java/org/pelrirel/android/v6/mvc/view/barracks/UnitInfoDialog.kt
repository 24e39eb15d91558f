/*
 * Shows a unit's details. bindItemDetails extends the base item dialog's binding: it reveals the
 * stats block, bottom-aligns the icon and copies each stat string from the arguments into its
 * TextView. Requirement items are mapped to icon id, name and level, with 0 or empty fallbacks for
 * null. On dismiss the dialog reads a Serializable listener back from its arguments and notifies
 * it, which is how the opening view learns it may show another dialog.
 */
package org.pelrirel.android.v6.mvc.view.barracks

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.ItemDetailDialog
import java.io.Serializable
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem

open class UnitInfoDialog : ItemDetailDialog<RequirementsItem>() {
    /**
     * Null requirement items map to id 0, an empty name and level 0.
     */
    override fun getItemIconId(item: RequirementsItem?): Int {
        return item?.id ?: 0
    }

    override fun getItemName(item: RequirementsItem?): String {
        return item?.name ?: ""
    }

    override fun getItemCount(item: RequirementsItem?): Int {
        return item?.level ?: 0
    }

    final override fun getLayoutViewId(): Int = R.id.dialog_textview_message_unit

    /**
     * Pads the content with a horizontal inset of 70% of the dp25 dimension, e.g. 50px top and
     * bottom gives (50*0.7).toInt() = 35px on each side. Nothing changes when contentView is null.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        contentView?.let {
            val i25VDimen = resources.getDimensionPixelSize(R.dimen.dp25)
            val i25HDimen = (i25VDimen * 0.7f).toInt()
            it.setPadding(i25HDimen, i25VDimen, i25HDimen, i25VDimen)
        }
        return view
    }

    /**
     * super.onDismiss runs first. The listener is read from the arguments under
     * arg_on_dismiss_listener, and missing arguments or a missing key mean no callback.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val listener = arguments?.getSerializable("arg_on_dismiss_listener") as OnUnitInfoDialogDismissListener?
        listener?.onUnitInfoDialogDismiss()
    }

    final override fun bindItemDetails(contentView: SizeLimitedRelativeLayout, arguments: Bundle) {
        super.bindItemDetails(contentView, arguments)
        val unitDialogInfo = contentView.findViewById<LinearLayout>(R.id.unit_dialog_info)
        unitDialogInfo?.visibility = View.VISIBLE
        val imageView = contentView.findViewById<ImageView>(R.id.build_imageview_item_icon)
        // Requires the icon's parent to be a LinearLayout, since the cast needs non-null
        // LinearLayout params.
        val layoutParams = imageView?.layoutParams as LinearLayout.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        imageView.layoutParams = layoutParams
        // Keys match those written by showUnitInfoDialog; the title string is also shown on
        // label_unit_type.
        setTextIfPresent(contentView, R.id.unit_dialog_attack_value, arguments, UNIT_DIALOG_ATTACK_VALUE)
        setTextIfPresent(contentView, R.id.unit_dialog_hit_points_value, arguments, UNIT_DIALOG_HIT_POINTS_VALUE)
        setTextIfPresent(contentView, R.id.unit_dialog_speed_value, arguments, UNIT_DIALOG_SPEED_VALUE)
        setTextIfPresent(contentView, R.id.unit_dialog_carrying_capacity_value, arguments, UNIT_DIALOG_CARRYING_CAPACITY_VALUE)
        setTextIfPresent(contentView, R.id.unit_dialog_pillage_strength_value, arguments, UNIT_DIALOG_PILLAGE_STRENGTH_VALUE)
        setTextIfPresent(contentView, R.id.unit_dialog_upkeep_value, arguments, UNIT_DIALOG_UPKEEP_VALUE)
        setTextIfPresent(contentView, R.id.label_unit_type, arguments, "title_txt")
    }

    /**
     * Extends Serializable so the listener can be stored in the dialog's argument bundle and kept
     * with it.
     */
    interface OnUnitInfoDialogDismissListener : Serializable {
        fun onUnitInfoDialogDismiss()
    }

    companion object {
        private const val UNIT_DIALOG_ATTACK_VALUE = "item_unit_dialog_attack"
        private const val UNIT_DIALOG_HIT_POINTS_VALUE = "item_unit_dialog_hit_points"
        private const val UNIT_DIALOG_SPEED_VALUE = "item_unit_dialog_speed"
        private const val UNIT_DIALOG_CARRYING_CAPACITY_VALUE = "item_unit_dialog_carrying_capacity"
        private const val UNIT_DIALOG_PILLAGE_STRENGTH_VALUE = "item_unit_dialog_pillage_strength"
        private const val UNIT_DIALOG_UPKEEP_VALUE = "item_unit_dialog_upkeep"

        /**
         * Missing keys leave the view untouched; present ones set the text and force the view
         * visible. The bundle must be non-null, because !! throws otherwise.
         */
        private fun setTextIfPresent(contentView: SizeLimitedRelativeLayout, viewId: Int,
                                     bundle: Bundle?, key: String) {
            if (bundle!!.containsKey(key)) {
                val textView = contentView.findViewById<TextView>(viewId)
                textView?.text = bundle.getString(key)
                if (textView == null || textView.visibility != View.VISIBLE) {
                    textView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
