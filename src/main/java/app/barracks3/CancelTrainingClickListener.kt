/*
 * Click handler for a training entry that asks for confirmation before cancelling it. The
 * companion builds the dialog arguments, including titles, icon, button labels and the unit count,
 * name and refund amounts from the TrainingsItem. It then creates a CancelTrainingDialog with a
 * CancelTrainingConfirmListener for the same view and item. A dismiss listener is attached before
 * the dialog is shown, which only happens when the view has a fragment manager.
 */
package app.barracks3

import android.os.Bundle
import android.view.View
import barracks.BarracksTrainingsPager
import listeners.CancelTrainingConfirmListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem
import org.pelrirel.android.v6.mvc.view.AbstractView

class CancelTrainingClickListener(
        val trainingView: BarracksTrainingsView,
        val trainingItem: TrainingsItem
) : AbstractView<BarracksTrainingsEntity, BarracksTrainingsPager>.SafeClickListener() {

    override fun onClickAction(v: View) {
        showCancelTrainingDialog(trainingView, trainingItem)
    }

    companion object {

        fun showCancelTrainingDialog(
                trainingView: BarracksTrainingsView,
                trainingItem: TrainingsItem
        ) {

            // These keys must match the ones the dialog reads, so spellings such as positive_bnt
            // and negative_bnt stay as written.
            val bundle = Bundle().apply {
                putInt("title_txt_id", R.string.dialog_title_confirmation)
                putInt("title_color_r_id", R.color.TextColorYellow)
                putInt("icon_r_id", R.drawable.img_system_messages_question)
                putInt("layout_r_id_scrollable", R.layout.cancel_training_dialog)
                putInt("positive_bnt_txt_id", R.string.ui_yes)
                putBoolean("positive_bnt", true)
                putInt("negative_btn_txt_id", R.string.ui_no)
                putBoolean("negative_bnt", true)
                putInt("unit_count", trainingItem.count)
                putString("unit_name", trainingItem.name)
                putInt(
                        "refund_population",
                        trainingItem.refundPopulation
                )
                putInt("refund_wood", trainingItem.refundWood)
                putInt("refund_iron", trainingItem.refundIron)
            }
            val dialog = DialogFactory.instantiate(
                    CancelTrainingDialog::class.java, bundle, CancelTrainingConfirmListener(
                    trainingView,
                    trainingItem
            )
            )
            dialog.addDismissListener(
                    DialogDismissListener2(
                            0,
                            trainingView
                    )
            )
            // Without a fragment manager the dialog is created but never shown.
            val fragmentManager = trainingView.fragmentManager
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "cancel training dialog")
            }
        }
    }
}
