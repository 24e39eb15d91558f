/*
 * Confirmation handler that upgrades the stored count only when button id 111 is clicked; any
 * other button does nothing.
 */
package app.barracks3

import android.os.Bundle
import org.pelrirel.android.v6.dialog.MessageDialog

class UpgradeConfirmListener(val view: BarracksUpgradeUnitFragment, val count: Int) : MessageDialog.ButtonListener {

    override fun onButtonClicked(dialog: MessageDialog, bundle: Bundle?, buttonId: Int) {
        if (buttonId == 111) {
            view.upgradeUnits(count)
        }
    }
}
