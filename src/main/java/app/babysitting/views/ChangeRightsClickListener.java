/*
 * Opens a two-button dialog for choosing the rights of one babysitting entry when its row is
 * clicked. The title comes from the owning settings view. The pressed button goes to a
 * ChangeRightsDialogListener, built with the same adapter and the entry's id, which sends the
 * change to the service.
 */
package app.babysitting.views;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;

public final class ChangeRightsClickListener implements View.OnClickListener {
    public final BabysittingSettingsView.BabysittingAdapter adapter;
    public final BabysittingEntity.BabysittingItem item;

    public ChangeRightsClickListener(BabysittingSettingsView.BabysittingAdapter adapter, BabysittingEntity.BabysittingItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.owner.playSoundFx();
        int id = item.getId();
        BabysittingSettingsView settings = adapter.owner;
        String title = settings.getLabel(R.string.solbelia_choose_rights);
        Bundle args = new Bundle();
        args.putString("title_txt", title);
        // The negative button is labelled restricted and the positive one full; the dialog
        // listener turns the returned button id into a rights value.
        args.putInt("negative_btn_txt_id", R.string.restricted);
        args.putBoolean("negative_bnt", true);
        args.putInt("positive_bnt_txt_id", R.string.full);
        args.putBoolean("positive_bnt", true);
        MessageDialog dialog = DialogFactory.instantiate(MessageDialog.class, args, new ChangeRightsDialogListener(adapter, id));
        dialog.show(settings.getFragmentManager(), "PersonalBookmarksView");
    }
}
