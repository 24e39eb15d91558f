/*
 * Fills the level reward dialog's list with the info items of one level-history entry, using
 * LevelRewardAdapter, and ties the dialog's dismissal to the fragment.
 */
package app.profile2;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public final class LevelRewardDialogListener implements MessageDialog.ViewCreatedListener {
    public final ProfileLevelsFragment fragment;
    public final MyProfileTabEntity.LevelHistoryItem levelInfoItem;

    public LevelRewardDialogListener(ProfileLevelsFragment fragment, MyProfileTabEntity.LevelHistoryItem levelInfoItem) {
        this.fragment = fragment;
        this.levelInfoItem = levelInfoItem;
    }

    @Override
    public void onDialogViewCreated(MessageDialog dialog, View dialogView) {
        ListView rewards = dialogView.findViewById(R.id.dialog_profile_level_reward_lv);
        // The fragment's activity is used as the adapter's context, so the fragment must still be
        // attached when the dialog view is created.
        LevelRewardAdapter adapter = new LevelRewardAdapter(fragment.getActivity(), levelInfoItem.getInfoItems());
        rewards.setAdapter(adapter);
        // The row's tap disabled the screen (and its tab host); its close enables them again.
        dialog.addDismissListener(closed -> fragment.hideContent());
    }

    @Override
    public void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i) {

    }
}
