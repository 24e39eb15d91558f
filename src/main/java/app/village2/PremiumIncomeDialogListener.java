/*
 * Reacts to a message dialog button on the village view, but only button value 111 does anything.
 * It requests the forty-eight-hours income through PreniumIncomeAsyncService, with a callback that
 * reports to the income controller's listener and targets FortyEightHoursIncomeView. The dialog is
 * not dismissed here.
 */
package app.village2;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import premium2.FortyEightHoursIncomeView;

public final class PremiumIncomeDialogListener implements MessageDialog.ButtonListener {
    public final VillageView screen;

    public PremiumIncomeDialogListener(VillageView villageView) {
        this.screen = villageView;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int which) {
        if (which == 111) {
            Class cls = PreniumIncomeAsyncService.class;
            BaseController baseController = VillageView.getIncomeController(this.screen);
            ((PreniumIncomeAsyncService) AsyncServiceFactory.createAsyncService(cls, new AsyncServiceCallbackForView(baseController.listener, FortyEightHoursIncomeView.class))).loadForthyEightHoursIncome();
        }
    }
}
