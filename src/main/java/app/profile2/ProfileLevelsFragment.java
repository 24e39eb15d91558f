/*
 * Shows the player's level history as a list with a header row, a horizontal strip of level
 * bonuses, and an optional newborn bonus with a countdown. updateContent builds levelHistory from
 * the MyProfileTabEntity model with headerItem in front, then the base list fragment takes it
 * through loadItems and binds rows through bindItem. The header is told apart by its level of
 * Integer.MIN_VALUE. The countdown started for the newborn bonus is cancelled in onDestroyView.
 * Row taps with reward info open a reward dialog, and bonus taps go to LevelBonusClickListener.
 */
package app.profile2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ObjectArrayAdapter;
import app.fragments.BaseListFragment;
import app.mvc.controller.Controller;

import java.lang.reflect.Array;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.PlayerLevelProgressBar;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.LevelBonusInfoItem;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.LevelHistoryItem;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.NewbornBonus;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;
import ui.countdown.CountdownTimer;

public class ProfileLevelsFragment extends BaseListFragment {

    /**
     * Set in updateContent only when a newborn bonus exists; onDestroyView cancels it if it was
     * set.
     */
    public CountdownTimer countdown;

    public TextView bonusText;
    public TextView timerText;
    public View divider;

    public RecyclerView bonusRecycler;

    /**
     * Shows the player's current level and experience; refreshed from bindItem on each non-header
     * row.
     */
    public PlayerLevelProgressBar levelProgressBar;

    /**
     * Single header entry placed at index 0 of levelHistory; initViews gives it the
     * Integer.MIN_VALUE level, so initViews must run before updateContent for getItemViewType2 to
     * treat it as the header.
     */
    public final LevelHistoryItem headerItem = new LevelHistoryItem();
    public LevelHistoryItem[] levelHistory;

    /**
     * Static accessors hand the fragment's params and controller to code outside the fragment.
     */
    public static Bundle paramsOf(ProfileLevelsFragment fragment) {
        return fragment.params;
    }

    public static Controller controllerOf(ProfileLevelsFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View content) {
        super.initViews(content);
        bonusText = (TextView) content.findViewById(R.id.header_profile_levels_tv_bonus);
        timerText = (TextView) content.findViewById(R.id.header_profile_levels_tv_timer);
        divider = content.findViewById(R.id.header_profile_levels_divider);
        bonusRecycler = (RecyclerView) content.findViewById(R.id.profile_levels_recycler_bonuses);
        // Horizontal layout so the bonuses scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        bonusRecycler.setLayoutManager(layoutManager);

        levelProgressBar = (PlayerLevelProgressBar) content.findViewById(R.id.header_profile_levels_progress);
        // Level Integer.MIN_VALUE marks the header row of the list
        headerItem.setLevel(Integer.MIN_VALUE);
    }

    @Override
    public final void onDestroyView() {
        // Stopped before the views go away, since its task was given timerText.
        if(countdown != null){
            countdown.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public final void updateContent() {
        // A model without level history makes this throw NullPointerException.
        final LevelHistoryItem[] items = ((MyProfileTabEntity) model).getLevelHistoryItems();
        if (items == null) {
            throw new NullPointerException("Array is null");
        }
        final LevelHistoryItem first = headerItem;
        if (first == null) {
            throw new NullPointerException("Item is null");
        }
        if (items.length < 0) {
            throw new IllegalArgumentException("Position is out of bounds");
        }
        // Put the header item in front of the level history
        final Object[] combined = (Object[]) Array.newInstance(first.getClass(), items.length + 1);
        combined[0] = first;
        for (int i = 0; i < items.length; i++) {
            combined[i + 1] = items[i];
        }
        levelHistory = (LevelHistoryItem[]) combined;
        // levelHistory is assigned first because loadItems returns that field.
        super.updateContent();
        // A new bonus adapter is built from the model's bonus array on each update.
        bonusRecycler.setAdapter(new LevelBonusAdapter(((MyProfileTabEntity) model).getLevelBonuses()));
        final NewbornBonus newbornBonus = ((MyProfileTabEntity) model).getNewbornBonus();
        // Text, divider and timer are hidden or shown together, depending on whether a newborn
        // bonus exists.
        if(((MyProfileTabEntity) model).getNewbornBonus() == null){
            bonusText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
        }else{
            bonusText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.VISIBLE);

            bonusText.setText(newbornBonus.getDescription());
            ProfileReloadListener onFinishListener = new ProfileReloadListener(this);
            countdown = new CountdownTimer(onFinishListener);
            // The task runs under the request code (any earlier countdown under it is dropped);
            // when it finishes, ProfileReloadListener is called.
            final int requestCode = 215;
            countdown.removeTimer(requestCode);
            // The time left is scaled by 1000L in long arithmetic, so a large value cannot
            // overflow int; e.g. 90 becomes 90000.
            final CountdownTimer.CountdownTask countdownTask = new CountdownTimer.CountdownTask(newbornBonus.getTimeLeft() * 1000L, requestCode, timerText);
            countdown.addTask(countdownTask);
        }
        // A level of 0 or below leaves the scroll position alone; otherwise the list scrolls so
        // position level sits 150 pixels below the top.
        int level = ((MyProfileTabEntity) model).getLevelInfo().getLevel();
        if(level > 0)
            listView.smoothScrollToPositionFromTop(level,150);

    }

    @Override
    public final void onItemClicked(View view, int position, Object item) {
        final LevelHistoryItem levelHistoryItem = (LevelHistoryItem) item;
        // Only rows that have reward info items open the reward dialog; the header row and rows
        // without info enable the screen that the row's tap disabled.
        if (levelHistoryItem != null && levelHistoryItem.getInfoItems() != null && levelHistoryItem.getInfoItems().length != 0) {
            final Bundle dialogArgs = new Bundle();
            dialogArgs.putInt("title_txt_id", R.string.dialog_title_profile_level_reward);
            dialogArgs.putInt("layout_r_id_scrollable", R.layout.dialog_profile_level_reward);
            // The tapped item goes with the fragment to LevelRewardDialogListener, and the dialog
            // is shown under a fixed tag.
            DialogFactory.create(dialogArgs, new LevelRewardDialogListener(this, levelHistoryItem))
                    .show(getFragmentManager(), "dialog_tag_level_rewards");
        } else {
            hideContent();
        }

    }

    @Override
    public final Object[] loadItems() {
        return levelHistory;
    }

    @Override
    public final int getItemLayoutId(int position) {
        // Position 0 always holds headerItem after updateContent, so it gets the header layout.
        return position == 0 ? R.layout.list_item_profile_levels_header : R.layout.list_item_profile_levels;
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.sticky_header_profile_levels;
    }

    @Override
    public final int getViewTypeCount2() {
        // Two view types: 0 for the header row, 1 for level rows.
        return 2;
    }

    @Override
    public final int getItemViewType2(int position) {
        // Reads levelHistory directly, so it relies on that field matching the array loadItems
        // returned.
        return levelHistory[position].getLevel() == Integer.MIN_VALUE ? 0 : 1;
    }

    @Override
    public final void bindItem(View itemView, int position, Object item) {
        LevelHistoryItem levelHistoryItem = (LevelHistoryItem) item;
        // The header row is skipped entirely; every other row is filled below.
        if (levelHistoryItem == null || levelHistoryItem.getLevel() != Integer.MIN_VALUE) {

            final View rewardButton = ViewUtils2.findChildView(R.id.list_item_profile_levels_lbl_see_reward, itemView);
            final View divider = ViewUtils2.findChildView(R.id.list_item_profile_levels_iv_right_divider, itemView);
            final View arrowImg = ViewUtils2.findChildView(R.id.list_item_profile_levels_iv_arrow, itemView);

            // Levels above 1 show the reward link, divider and arrow; lower levels make them
            // INVISIBLE, which keeps their space so the row layout does not shift.
            if (levelHistoryItem.getLevel() > 1) {
                rewardButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                arrowImg.setVisibility(View.VISIBLE);
            } else {

                final int visibility2 = View.INVISIBLE;
                rewardButton.setVisibility(visibility2);
                divider.setVisibility(visibility2);
                arrowImg.setVisibility(visibility2);
            }
            ((TextView) ViewUtils2.findChildView(R.id.profile_levels_tv_level, itemView)).setText(String.valueOf(levelHistoryItem.getLevel()));
            // Experience is turned into a String and parsed back to long for formatAbbreviated;
            // e.g. 15000 becomes 15000L.
            final String experience = String.valueOf(levelHistoryItem.getExperience());
            ((TextView) ViewUtils2.findChildView(R.id.profile_levels_tv_experience, itemView)).setText(NumberUtils.formatAbbreviated(Long.parseLong(experience)));

            // The shared progress bar is set from the model's level info, not from this row, so
            // every row bind writes the same values.
            levelProgressBar.updateProgress(((MyProfileTabEntity) model).getLevelInfo().getExperience(), ((MyProfileTabEntity) model).getLevelInfo().getExperienceToNextLevel());
            levelProgressBar.setLevel(((MyProfileTabEntity) model).getLevelInfo().getLevel());
            // Locked levels show the dim overlay and others hide it, so a reused row does not keep
            // a dim from an earlier bind.
            ViewUtils2.findChildView(R.id.profile_levels_dim, itemView).setVisibility(levelHistoryItem.isLocked() ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * Adapter for the horizontal bonus strip; as an inner class each instance is tied to this
     * fragment through its fragment field.
     */
    public final class LevelBonusAdapter extends ObjectArrayAdapter {
        public final ProfileLevelsFragment fragment = ProfileLevelsFragment.this;

        public LevelBonusAdapter(LevelBonusInfoItem[] items) {
            super(items);
        }

        @Override
        public final int getItemLayoutId() {
            return R.layout.item_profile_bonus;
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(View inflatedView) {
            return new BonusViewHolder(inflatedView);
        }

        @Override
        public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
            final BonusViewHolder bonusViewHolder = (BonusViewHolder) viewHolder;
            LevelBonusInfoItem levelBonusInfo = (LevelBonusInfoItem) item;
            final String currentLevel = String.valueOf(levelBonusInfo.getCurrentLevel());
            bonusViewHolder.levelText.setText(currentLevel);
            // The bonus id is mapped to a LevelsReward code and then to an icon resource.
            int levelBonusResId = GameIconResolver.getLevelsRewardIcon(LevelsReward.fromRewardCode(levelBonusInfo.getId()));
            bonusViewHolder.iconView.setImageResource(levelBonusResId);
            // Each bind sets a new click listener holding this adapter and the bound bonus item.
            bonusViewHolder.itemView.setOnClickListener(new LevelBonusClickListener(this, levelBonusInfo));
        }

        public final class BonusViewHolder extends RecyclerView.ViewHolder {
            public final TextView levelText;
            public final ImageView iconView;

            /**
             * Views are found once per holder and kept in final fields for every later bind.
             */
            public BonusViewHolder(View itemView) {
                super(itemView);
                final TextView levelText = (TextView) itemView.findViewById(R.id.profile_bonus_tv_level);
                final ImageView iconView = (ImageView) itemView.findViewById(R.id.profile_bonus_iv_image);
                this.levelText = levelText;
                this.iconView = iconView;
            }
        }
    }
}
