/*
 * Vacation-mode premium screen built on PremiumBaseFragment. updateContent copies the available
 * diamonds and the cost from the model into its own fields and into the base fields infoText,
 * price and ownedCount before the base update runs. A click compares the cost with the diamonds
 * available and shows either a shortage dialog that can lead to the diamond purchase or a yes/no
 * confirmation. When vacationPending is set and the model reports vacation active, the current
 * village is reloaded through the controller's listener.
 */
package premium2;

import android.os.Bundle;
import android.view.View;

import app.mvc.controller.Controller;
import app.premium4.EmptyPremiumActionC;
import app.premium4.VillageCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.LocaleManager;

public class PremiumVacationModView extends PremiumBaseFragment<VacantionModEntity, EmptyPremiumActionC> {
    public int currentDiamonds;
    public int requiredDiamonds;
    public boolean vacationPending;

    public static Controller controllerOf(PremiumVacationModView view) {
        return view.controller;
    }

    public static Controller accessController(PremiumVacationModView view) {
        return view.controller;
    }

    @Override
    public final void onClick(View view) {
        playSoundFx();

        // A cost above the live available count opens the shortage dialog, so 500 against 300 gets
        // it, while equal amounts, 500 against 500, go to the confirmation.
        if (requiredDiamonds > model.getAvailableDiamonds()) {
            MessageDialog notEnoughDiamondsDialog = DialogFactory.instantiate(
                NotEnoughDiamondsDialog.class,
                NotEnoughDiamondsDialog.newInstance(price, currentDiamonds),
                // Button 111 of the shortage dialog opens the diamond purchase.
                (dialog, args, which) -> {
                    if (which == 111) {
                        ((EmptyPremiumActionC) controller).loadBuyDiamonds();
                    }
                });
            notEnoughDiamondsDialog.addDismissListener(new DialogDismissListener(this));
            notEnoughDiamondsDialog.show(getFragmentManager(), "not_enough_diamonds");
        } else {
            // The title, message and yes/no button texts travel as string resource ids in the
            // bundle, which is typed as a two-button dialog before the dialog is created.
            DialogButtonListener dialogButtonListener = new DialogButtonListener(this);
            Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.premium_vacation_mod,
                    R.string.premium_vacation_mod_dialog, "title_txt_id", "msg_txt_id");
            bundle.putInt("positive_bnt_txt_id", R.string.yes);
            bundle.putInt("negative_btn_txt_id", R.string.no);
            DialogFactory.putDialogType(DialogScreen.DialogType.TWO_BUTTONS, bundle);
            MessageDialog messageDialog = DialogFactory.createDialog(bundle, dialogButtonListener);
            messageDialog.addDismissListener(new DialogCancelListener(this));
            messageDialog.show(getFragmentManager(), "VACATION_MOD");
        }
    }

    @Override
    public final void initViews(View view) {
        // The icon and the free-holiday flag are assigned before super.initViews runs; the pending
        // flag is reset after it.
        iconRes = R.drawable.avatar_vacation_mode;
        freeHoliday = false;
        super.initViews(view);
        vacationPending = false;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.premium_vacation_mod);
    }

    @Override
    public final void updateContent() {
        currentDiamonds = model.getAvailableDiamonds();
        requiredDiamonds = model.getDiamondsCost();
        infoText = LocaleManager.format(getLabel(R.string.premium_vacation_mod_info_param), model.getMinimumHours(), requiredDiamonds);
        price = requiredDiamonds;
        ownedCount = currentDiamonds;
        super.updateContent();
        // The village is reloaded only when vacationPending is set and the refreshed model already
        // reports vacation active. Otherwise the method ends after the base update.
        if (!vacationPending || model.isVacationActive()) {
            return;
        }
        EmptyPremiumActionC emptyPremiumActionC = (EmptyPremiumActionC) controller;
        AsyncServiceFactory.getVillageAsyncService(new VillageCallback(emptyPremiumActionC.listener)).loadCurrentVillage();
    }
}
