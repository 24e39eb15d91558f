/*
 * Fills the level bonus dialog once its view exists, setting the heading, description and current
 * level, and choosing the icon from the reward code for the item's id. It then fills a list with
 * one row per level of the bonus, marking each level as reached or locked against the item's
 * current level. Rows are display-only, and the dialog's buttons trigger nothing here.
 */
package app.profile2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class LevelBonusDialogListener implements MessageDialog.ViewCreatedListener {

    public final ProfileLevelsFragment fragment;
    public final MyProfileTabEntity.LevelBonusInfoItem item;

    public LevelBonusDialogListener(ProfileLevelsFragment fragment, MyProfileTabEntity.LevelBonusInfoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDialogViewCreated(MessageDialog dialog, View dialogView) {
        TextView heading = dialogView.findViewById(R.id.dialog_level_bonus_tv_heading);
        ImageView bonusIcon = dialogView.findViewById(R.id.profile_level_bonus_iv);
        TextView currentLevelTitle = dialogView.findViewById(R.id.dialog_level_bonus_tv_level);
        TextView description = dialogView.findViewById(R.id.dialog_level_bonus_tv_description);
        ListView dialogBonuses = dialogView.findViewById(R.id.profile_level_bonus_lv);

        heading.setText(item.getTitle());
        description.setText(item.getDescription());
        bonusIcon.setImageResource(GameIconResolver.getLevelsRewardIcon(LevelsReward.fromRewardCode(item.getId())));
        // Wrapped in String.valueOf because TextView.setText with an int would treat the number as
        // a string resource id.
        currentLevelTitle.setText(String.valueOf(item.getCurrentLevel()));

        // The anonymous adapter keeps access to the enclosing listener's item, which bindView
        // needs to compare levels.
        dialogBonuses.setAdapter(new ItemArrayAdapter(fragment.getActivity(), item.getLevelItems()) {

            @Override
            public int getLayoutRes(int itemType) {
                return R.layout.item_profile_level_bonus;

            }

            @Override
            public void bindView(View convertView, Object item, int position, int itemType, ViewGroup parent) {
                MyProfileTabEntity.LevelBonusInfoItem.LevelItem bonus = (MyProfileTabEntity.LevelBonusInfoItem.LevelItem) item;
                // A null entry hides its row. A recycled row that was hidden is made visible again
                // when it is later bound to a real level.
                if (bonus == null) {
                    convertView.setVisibility(View.GONE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    TextView level = ViewUtils2.findChildView(R.id.item_profile_level_bonus_tv_level, convertView);
                    level.setText(bonus.getText() + ":");

                    TextView value = ViewUtils2.findChildView(R.id.item_profile_level_bonus_tv_value, convertView);
                    value.setText(bonus.getValue());

                    ImageView isReached = ViewUtils2.findChildView(R.id.item_profile_level_bonus_iv, convertView);
                    // The bind method's parameter shadows the field named item, so the field is
                    // reached through LevelBonusDialogListener.this. A level equal to the current
                    // one counts as reached: with current level 5, level 5 gets the checked icon
                    // and level 6 the locked one.
                    isReached.setImageResource(bonus.getLevel() > LevelBonusDialogListener.this.item.getCurrentLevel() ? R.drawable.daily_quests_icon_locked : R.drawable.daily_quests_icon_checked);
                }
            }

            @Override
            public boolean isEnabled(int position) {
                // Returning false for every position makes the rows non-selectable, so tapping
                // them has no effect.
                return false;
            }
        });
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {

    }
}
