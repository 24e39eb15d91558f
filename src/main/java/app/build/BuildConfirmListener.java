/*
 * Handles the confirm dialog for building a chosen quantity of an item on the build screen, either
 * starting the build or resetting the screen's action state.
 */
package app.build;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public final class BuildConfirmListener implements MessageDialog.ButtonListener {
    public final BuildScreenBaseView screen;
    public final int quantity;
    public final BuildScreenEntity.ItemsItem item;

    public BuildConfirmListener(BuildScreenBaseView screen, int i, BuildScreenEntity.ItemsItem itemsItem) {
        this.screen = screen;
        this.quantity = i;
        this.item = itemsItem;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonId) {
        BuildScreenBaseView buildScreenBaseView = this.screen;
        // Confirming (111) sets skipNextUpdate before calling buildItem, so the flag is already
        // set when the build runs.
        if (buttonId == 111) {
            buildScreenBaseView.skipNextUpdate = true;
            buildScreenBaseView.buildItem(this.quantity, this.item);
            return;
        }
        // Any other button hides the content and clears actionInProgress, so the screen accepts a
        // new action.
        buildScreenBaseView.hideContent();
        buildScreenBaseView.actionInProgress = false;
    }
}
