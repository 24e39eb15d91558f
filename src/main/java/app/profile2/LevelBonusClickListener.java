/*
 * Opens the level bonus info dialog for one item when tapped, building it through DialogFactory
 * with a LevelBonusDialogListener that fills its views, and showing it on the owning fragment's
 * FragmentManager under a fixed tag.
 */
package app.profile2;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public final class LevelBonusClickListener implements View.OnClickListener {
    public final ProfileLevelsFragment.LevelBonusAdapter owner;
    public final MyProfileTabEntity.LevelBonusInfoItem item;

    public LevelBonusClickListener(ProfileLevelsFragment.LevelBonusAdapter owner, MyProfileTabEntity.LevelBonusInfoItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ProfileLevelsFragment fragment = owner.fragment;
        Bundle args = new Bundle();
        // Only the scrollable content layout is passed; all text, the icon and the list are filled
        // in later by the dialog listener.
        args.putInt("layout_r_id_scrollable", R.layout.dialog_profile_level_bonus);
        MessageDialog dialog = DialogFactory.create(args, new LevelBonusDialogListener(fragment, item));
        dialog.show(fragment.getFragmentManager(), "dialog_tag_bonus_info");
    }
}
