/*
 * One click listener serves three screens, picked by kind. Kind 0 reads a unit count for a
 * UnitsInfo panel, kind 1 buys a merchant item in the quantity typed into an EditText, and any
 * other kind handles a checkbox on a great-person selection row. target, argument and extra are
 * cast to different types in each branch, so they must be supplied in the combination that the
 * kind expects.
 */
package app.ui.click2

import android.view.View
import android.widget.EditText
import app.merchant.ui.TravellingMerchantAdapter
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity
import toast.MessageToaster
import app.greatpeople.select.GreatPersonViewHolder
import app.greatpeople.select.GreatPersonAdapter

class GreatPersonCheckListener(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val info = target as UnitsInfo
                val clickListener = argument as UnitsInfo.UnitsActionListener
                val item = extra as ThroneHallArmyEntity.ArmyItem
                val unitCount: Int
                // Empty text reports a cleared selection and returns before parsing, so parseInt
                // only ever sees non-empty text.
                if (info.unitCountEdit?.text?.length == 0) {
                    clickListener.onUnitsCleared()
                    return
                }
                unitCount = Integer.parseInt(info.unitCountEdit?.text.toString())
                clickListener.onUnitsSelected(unitCount, item.type)
            }
            1 -> {
                val adapter = target as TravellingMerchantAdapter
                // The item comes from argument, and the quantity is parsed from the EditText
                // passed as extra.
                adapter.listener.buyItem(
                    argument as ImperialItem,
                    Integer.parseInt((extra as EditText).text.toString()),
                )
            }
            else -> {
                val view = target as GreatPersonAdapter
                val holder = argument as GreatPersonViewHolder
                val currentItem = extra as SelectGeneralInDefenseEntity.GreatPeopleItem
                // When the selected items already reach selectionMode and the box is checked, the
                // check is reverted and a toast is shown. In that case the item's flag is not touched.
                if (view.selectedItems.size == view.selectionMode && holder.checkBox.isChecked) {
                    holder.checkBox.isChecked = false
                    MessageToaster.showMessage(
                        holder.itemView.context,
                        R.drawable.img_system_messages_neutral,
                        holder.itemView.context.resources
                            .getString(R.string.great_people_exceed_amount_message),
                        0,
                    )
                } else {
                    currentItem.setSelectedForMissionToEternalCastle(holder.checkBox.isChecked)
                }

                // Runs on both paths: the buttons stay enabled only while selectedItems is
                // non-empty, and nothing happens when no listener is set.
                view.listener?.setButtonsEnabled(
                    !(view.selectedItems.size == 0),
                )
            }
        }
    }
}
