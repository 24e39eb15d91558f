/*
 * Base for world boss reward lists. It switches off the list base's default behavior and offers
 * two helpers that fill item views from arrays of WorldBossEntity.Item. addSpecialRewards rebuilds
 * the icon row of a special reward view, updating one shared label and one amount text along the
 * way. addRewardView appends a chest view or a main reward view to a given layout. Because rows
 * are reused, addSpecialRewards removes icons from an earlier bind itself, while addRewardView
 * only appends, so its callers must empty the layout first.
 */
package app.greatpeople.select;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragments.BaseListFragment;
import app.service.callbacks.WorldBossLoader;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ChestView;
import org.pelrirel.android.v6.custom.view.nomads.MainRewardView;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class WorldBossRewardsBaseFragment
        extends BaseListFragment<WorldBossEntity, WorldBossLoader, WorldBossEntity.BossRewardItem> {
    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Cleared after super.initViews, so any value the base set during its own setup is
        // overridden.
        defaultListBehavior = false;
    }

    /**
     * The view passed in must contain special_rewards_layout, special_reward_info_text and
     * the_black_pearl_image, because all three are used without null checks.
     */
    public final void addSpecialRewards(View view, WorldBossEntity.Item[] items) {
        LinearLayout specialRewards = view.findViewById(R.id.special_rewards_layout);
        TextView amount = view.findViewById(R.id.special_reward_info_text);
        // The first two children are fixed parts of the layout. The icons added on an earlier bind
        // come after them and are removed before new ones are added. The removal count is the
        // number of children after the two fixed ones.
        if (specialRewards.getChildCount() > 2) {
            specialRewards.removeViews(2, specialRewards.getChildCount() - 2);
        }
        // Each item goes through two independent steps. Types 2, 8, 10, 11 and 12 update the
        // shared label and amount, and every type except 10, 11 and 12 gets an icon appended.
        // Types 2 and 8 therefore do both.
        for (WorldBossEntity.Item item : items) {
            int type = item.getType();

            int resourceType = item.getChestCategoryId();
            // There is no default branch, so any other type skips the label step and only adds an
            // icon.
            switch (type) {
                case 2:
                case 8:
                case 10:
                case 11:
                case 12:
                    // All five types write to the same two TextViews, so when several such items
                    // are present, the last one decides what is shown.
                    TextView blackPearl = view.findViewById(R.id.the_black_pearl_image);
                    // Type 8 only makes the label visible and keeps whatever drawables it already
                    // had, for example from an earlier bind of a reused row. Type 2 falls through
                    // to the final branch and hides the label.
                    if (type == 8) {
                        blackPearl.setVisibility(View.VISIBLE);
                    } else if (type == 10) {
                        blackPearl.setVisibility(View.VISIBLE);

                        // In right-to-left layouts the drawables are mirrored: the label's icon
                        // moves to its right side and the amount's icon to its left side.
                        if (LocaleManager.rtl) {
                            blackPearl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ancient_scroll, 0);
                            amount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boss_scroll, 0, 0, 0);
                        } else {
                            blackPearl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ancient_scroll, 0, 0, 0);
                            amount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.boss_scroll, 0);
                        }
                    } else if (type == 11) {
                        blackPearl.setVisibility(View.VISIBLE);
                        if (LocaleManager.rtl) {
                            blackPearl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.golden_totem_small, 0);
                            amount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normal_totem_small, 0, 0, 0);
                        } else {
                            blackPearl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.golden_totem_small, 0, 0, 0);
                            amount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.normal_totem_small, 0);
                        }
                    } else if (type == 12) {
                        blackPearl.setVisibility(View.VISIBLE);
                        if (LocaleManager.rtl) {
                            // Type 12 sets only the label's drawable, so the amount keeps any
                            // drawable set earlier.
                            blackPearl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.scepter, 0);
                        } else {
                            blackPearl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.scepter, 0, 0, 0);
                        }
                    } else {
                        blackPearl.setVisibility(View.GONE);
                    }

                    // Type 12 always shows the item's text at size 11. Other types parse the
                    // amount as an int, so getAmount must be a decimal integer string or parseInt
                    // throws. Example: "0" shows the text at size 11, while "1500" shows the
                    // grouped number at size 22.
                    if (item.getType() != 12) {
                        int amountInt = Integer.parseInt(item.getAmount());
                        if (amountInt == 0) {
                            amount.setTextSize(11);
                            amount.setText(item.getText());
                        } else {
                            amount.setTextSize(22);
                            amount.setText(NumberUtils.groupingFormat.format(amountInt));
                        }
                    } else {
                        amount.setTextSize(11);
                        amount.setText(item.getText());
                    }
            }
            // Types 10, 11 and 12 appear only through the label above. Every other type gets a new
            // ImageView appended after the two fixed children, with a left margin from
            // R.dimen.dp10 and vertical centering.
            if (type != 10 && type != 12 && type != 11) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(params);

                // The icon depends on both the item type and its chest category id.
                imageView.setImageResource(GameIconResolver.getRewardIcon(type, resourceType));
                specialRewards.addView(imageView);
            }
        }
    }

    /**
     * Types 1, 5 and 16 become a ChestView, and every other type becomes a MainRewardView. Both
     * are created from the given view's context and appended to itemsLayout.
     */
    public static void addRewardView(View view, WorldBossEntity.Item rewardItem, LinearLayout itemsLayout) {
        switch (rewardItem.getType()) {
            case 1:
            case 5:
            case 16:
                ChestView chestView = new ChestView(view.getContext());
                chestView.setChest(rewardItem);
                itemsLayout.addView(chestView);
                break;
            default:
                MainRewardView rewardView = new MainRewardView(view.getContext());
                rewardView.setRewardItem(view, rewardItem);
                itemsLayout.addView(rewardView);
        }
    }
}
