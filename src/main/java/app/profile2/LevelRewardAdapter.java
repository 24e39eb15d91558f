/*
 * Binds each reward of a level into a row that shows a heading, a description and an icon chosen
 * from the reward code for the item's id. Rows are disabled, so the list is display-only.
 */
package app.profile2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class LevelRewardAdapter extends ItemArrayAdapter {
    /**
     * The array goes straight to the base adapter, which passes each element to bindView as a
     * plain Object.
     */
    public LevelRewardAdapter(FragmentActivity activity, MyProfileTabEntity.LevelInfoItem[] items) {
        super(activity, items);
    }

    @Override
    public int getLayoutRes(int itemType) {
        return R.layout.item_profile_level_reward;
    }

    @Override
    public void bindView(final View view, final Object item, final int position, int itemType, ViewGroup parent) {
        // The cast assumes every element came from the LevelInfoItem array handed to the
        // constructor.
        MyProfileTabEntity.LevelInfoItem infoItem = (MyProfileTabEntity.LevelInfoItem) item;
        // A null entry hides its row instead of binding empty text. A recycled view that was
        // hidden this way is made visible again when it is later bound to a real item.
        if (infoItem == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            TextView heading = ViewUtils2.findChildView(R.id.item_profile_level_reward_tv_heading, view);
            heading.setText(infoItem.getTitle());

            ImageView rewardImage = ViewUtils2.findChildView(R.id.item_profile_level_reward_iv, view);
            // The icon comes from the reward code for the item's id, not from the item itself.
            rewardImage.setImageResource(GameIconResolver.getLevelsRewardIcon(LevelsReward.fromRewardCode(infoItem.getId())));

            TextView description = ViewUtils2.findChildView(R.id.item_profile_level_reward_tv_description, view);
            description.setText(infoItem.getDescription());
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself as disabled, so the ListView ignores taps on the rewards.
        return false;
    }
}
