/*
 * On button 111 only, takes the ParametersModel stored under "set_param_value_result" in the
 * dialog extras. It replaces the fragment adapter's entry at position with it and redraws that
 * row.
 */
package app.merchant.ui

import android.os.Bundle
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel

class ParameterResultCallback(val adapter: TravellingMerchantFragment, val position: Int) : MessageDialog.ButtonListener {

    override fun onButtonClicked(dialog: MessageDialog, bundle: Bundle?, buttonId: Int) {
        if (buttonId == 111) {
            val serializable = dialog.extras.getSerializable("set_param_value_result")
            // Casting to non-null ParametersModel throws if the extras lack that key.
            adapter.adapter?.parameters?.set(position, serializable as ParametersModel)
            adapter.adapter?.notifyItemChanged(position)
        }
    }
}
