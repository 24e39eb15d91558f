/*
 * Handles the choice made in the operator picker. It reads the chosen value from the result extra
 * and sends the operator's position, together with the SIM country code, through the premium async
 * service. The answer goes to an ActelStatusCallback built from the owner's controller and that
 * controller's listener.
 */
package premium2;

import android.os.Bundle;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumController;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.DeviceUtils;

import app.premium4.ActelStatusCallback;

public final class OperatorPickListener implements MessageDialog.ButtonListener {


    public final BuyDiamondsView owner;

    public OperatorPickListener(BuyDiamondsView buyDiamondsView) {
        owner = buyDiamondsView;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int id) {
        // The result is expected to be a PickerDialogValue. Its index is the operator's position
        // in the model's list, as built in updateContent, not the operator id, so the server is
        // told which entry of that list was picked.
        PickerDialogValue value = extras.getParcelable("result");

        int index = value.index;

        PremiumController controller = (PremiumController) BuyDiamondsView.controllerOf(owner);
        String m = DeviceUtils.getSimCountryCode(PelriRelV6App.instance);

        AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class, new ActelStatusCallback(controller, controller.listener)).sendOperator(m, index);
    }
}
