/*
 * Confirmation handler that subscribes the province named by province_id, the key getExtras
 * writes, and then redraws the list.
 */
package app.model.festival;

import android.os.Bundle;

import app.festivals.FestivalsController;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class SubscribeDialogListener implements MessageDialog.ButtonListener {
    public final BigGradualFragment fragment;

    public SubscribeDialogListener(BigGradualFragment bigGradualFragment) {
        this.fragment = bigGradualFragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle bundle, int buttonId) {
        // Only button id 111 subscribes; any other button id leaves the subscription unchanged.
        if (buttonId == 111) {
            int provinceId = bundle.getInt("province_id");
            ((FestivalsController) BigGradualFragment.serviceForSubscribe(this.fragment)).getFestivalsService().subscribeBigGradual(provinceId);
            fragment.refreshAdapter();
        }
    }
}
