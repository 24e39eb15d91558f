/*
 * Routes clicks on the build screen's reduce and boost buttons; a click on any other view does
 * nothing.
 */
package app.build;

import android.content.DialogInterface;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import inventory.UseItemsDialog;

public final class BuildScreenClickListener implements View.OnClickListener {
    public final BuildScreenBaseView screen;

    public BuildScreenClickListener(BuildScreenBaseView screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        BuildScreenBaseView screen = this.screen;
        if (id == R.id.reduce_button) {
            screen.reduceQueueItem();
        } else if (v.getId() == R.id.build_queue_btn_boost) {
            // The boost button opens the item dialog with the model's imperial items. The dialog
            // is shown on the screen's child fragment manager.
            UseItemsDialog newInstance = UseItemsDialog.newInstance(((BuildScreenEntity) BuildScreenBaseView.getModel(screen)).getImperialItems(), screen, 0);
            newInstance.addDismissListener(new MessageDialog.DismissListener() {
                @Override
                public final void onDismissed(DialogInterface dialog) {
                    BuildScreenClickListener.this.screen.enableLayout();
                    BuildScreenClickListener.this.screen.hideContent();
                }
            });
            newInstance.show(screen.getChildFragmentManager(), "UseImperialItemsDialog");
        }
    }
}
