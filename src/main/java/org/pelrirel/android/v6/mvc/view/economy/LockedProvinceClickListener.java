/*
 * Handles taps on a locked province in the taxes tab by showing a notice dialog with the
 * locked-province message. When that dialog is dismissed, TaxesDialogDismissListener makes the tab
 * hide its content.
 */
package org.pelrirel.android.v6.mvc.view.economy;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class LockedProvinceClickListener implements View.OnClickListener {

    public final EconomyTaxesTabView tabView;

    public LockedProvinceClickListener(EconomyTaxesTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View view) {
        EconomyTaxesTabView tabView = this.tabView;

        MessageDialog lockedProvinceInfoDialog = DialogFactory.createWithTitleAndMessageIds(DialogScreen.DialogType.NOTICE,
                R.string.dialog_title_notice, R.string.locked_province_notice);
        lockedProvinceInfoDialog.addDismissListener(
                new TaxesDialogDismissListener(tabView));
        // The dialog is shown with a null fragment tag.
        lockedProvinceInfoDialog.show(tabView.getFragmentManager(), null);
    }
}
