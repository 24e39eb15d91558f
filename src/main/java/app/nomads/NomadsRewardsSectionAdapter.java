/*
 * List screen for nomad rewards: loadItems turns the model into a main section and a special
 * section, and bindItem builds each section's rows by hand inside a LinearLayout. Main rows show a
 * medal or a rank range plus item views made by addRewardItem, followed by the model's main text;
 * special rows show an image and a description whose title part is colored, with dividers between
 * rows. The model is cast to NomadsRewardsEntity throughout.
 */
package app.nomads;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ChestView;
import org.pelrirel.android.v6.custom.view.nomads.MainRewardView;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.LocaleManager;

import app.fragments.BaseListFragment;

public class NomadsRewardsSectionAdapter extends BaseListFragment {
    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.nomads_reward_item;
    }

    @Override
    public final void bindItem(View convertView, int position, Object item) {
        // Items are the Section objects built in loadItems, so this cast relies on that source.
        NomadsRewardsEntity.Section section = (NomadsRewardsEntity.Section) item;

        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(section.title);

        if (section.rewardType == NomadsRewardsEntity.RewardType.MAIN) {
            LinearLayout rewardsLinearLayout = (LinearLayout) convertView.findViewById(R.id.rewards_linear_layout);
            // Row views are reused, so earlier rewards are cleared before rebuilding to avoid
            // duplicates.
            rewardsLinearLayout.removeAllViews();
            for (NomadsRewardsEntity.Reward reward : section.rewards) {
                View rewardItem = View.inflate(getContext(), R.layout.nomads_main_reward_item, null);

                // In a MAIN section every reward is expected to be a MainRewardItem; any other
                // type throws a ClassCastException here.
                NomadsRewardsEntity.MainRewardItem mainRewardItem = (NomadsRewardsEntity.MainRewardItem) reward;

                int fromRank = mainRewardItem.getFromRank();
                int toRank = mainRewardItem.getToRank();

                TextView placeNumber = (TextView) rewardItem.findViewById(R.id.place_number);
                ImageView topPlaceImage = (ImageView) rewardItem.findViewById(R.id.top_place_image);

                // A single rank gets a medal image: 1 gold, 2 silver, 3 bronze, and any other
                // single rank keeps the bronze default. A range such as 4 to 10 hides the image
                // and shows the text 4-10.
                if (fromRank == toRank) {
                    topPlaceImage.setVisibility(View.VISIBLE);
                    placeNumber.setVisibility(View.GONE);
                    int imgRsc = R.drawable.reward_bronze_small;

                    switch (fromRank) {
                        case 1:
                            imgRsc = R.drawable.reward_gold_small;
                            break;
                        case 2:
                            imgRsc = R.drawable.reward_silver_small;
                            break;
                        case 3:
                            imgRsc = R.drawable.reward_bronze_small;
                            break;
                    }

                    topPlaceImage.setImageResource(imgRsc);
                } else {
                    topPlaceImage.setVisibility(View.GONE);
                    placeNumber.setVisibility(View.VISIBLE);
                    placeNumber.setText(fromRank + "-" + toRank);
                }

                WorldBossEntity.Item[] rewardsToAdd = mainRewardItem.getItems();
                LinearLayout rewardItemsLayout = (LinearLayout) rewardItem.findViewById(R.id.reward_items_layout);
                rewardItemsLayout.removeAllViews();

                // A null item array leaves the row with only its rank; items are added in array
                // order under RTL and in reverse otherwise, so a, b, c is added as c, b, a in a
                // left-to-right locale.
                if (rewardsToAdd != null) {
                    if (LocaleManager.rtl) {
                        for (int i = 0; i < rewardsToAdd.length; i++) {
                            addRewardItem(rewardItem, rewardsToAdd[i], rewardItemsLayout);
                        }
                    } else {
                        for (int i = rewardsToAdd.length; i > 0; i--) {
                            addRewardItem(rewardItem, rewardsToAdd[i - 1], rewardItemsLayout);
                        }
                    }
                }

                rewardsLinearLayout.addView(rewardItem);
            }

            // After all reward rows, one extra text view holding the model's main text ends the
            // section.
            View mainTextView = View.inflate(getContext(), R.layout.component_text_view, null);
            TextView textView = (TextView) mainTextView.findViewById(R.id.text_view);
            textView.setGravity(4);
            textView.setText(((NomadsRewardsEntity) model).getMainText());
            rewardsLinearLayout.addView(mainTextView);
        } else {
            LinearLayout rewardsLinearLayout = (LinearLayout) convertView.findViewById(R.id.rewards_linear_layout);
            rewardsLinearLayout.removeAllViews();
            NomadsRewardsEntity.Reward[] srewards = section.rewards;

            for (int i = 0; i < srewards.length; i++) {
                NomadsRewardsEntity.Reward reward = srewards[i];
                View sRewardItem = View.inflate(getContext(), R.layout.nomads_special_reward_item, null);

                // In a SPECIAL section every reward must be a SpecialRewardItem, or this cast
                // throws.
                NomadsRewardsEntity.SpecialRewardItem specialRewardItem = (NomadsRewardsEntity.SpecialRewardItem) reward;

                TextView specialRewardDescription = (TextView) sRewardItem.findViewById(R.id.special_reward_description);
                String specialRewardString = specialRewardItem.getTitle() + " - " + specialRewardItem.getDescription();

                SpannableString spannableString = new SpannableString(specialRewardString);
                ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(convertView.getContext(), R.color.TextColorWhite));
                // Only the part before the first " - " is colored white: for title Chest and
                // description Rare loot the text is "Chest - Rare loot" and the span covers 0 to
                // 5. If the title itself contains " - ", the span stops at that earlier point.
                spannableString.setSpan(fcs, 0, specialRewardString.indexOf(" - "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView.BufferType bf = TextView.BufferType.SPANNABLE;
                specialRewardDescription.setText(spannableString, bf);

                URLImageView rewardImage = (URLImageView) sRewardItem.findViewById(R.id.reward_image);

                // The 70dp dimension is converted to pixels and used as both width and height of
                // the image request.
                int qualifiedSize = convertView.getContext().getResources().getDimensionPixelSize(R.dimen.dp70);
                rewardImage.loadImage(qualifiedSize, qualifiedSize, specialRewardItem.getImage());

                View divider = sRewardItem.findViewById(R.id.divider);
                // The last row's divider is INVISIBLE rather than GONE, so it keeps its space but
                // draws nothing; with three rewards only rows 0 and 1 show it.
                if (i < srewards.length - 1) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.INVISIBLE);
                }

                rewardsLinearLayout.addView(sRewardItem);
            }
        }
    }

    /**
     * Adds one view per item to the given layout: types 1 and 5 become a ChestView, every other
     * type a MainRewardView, which also receives the parent row. Both new views take their context
     * from that row.
     */
    public static void addRewardItem(View rewardItem, WorldBossEntity.Item itemToDraw, LinearLayout rewardItemsLayout) {
        int itemType = itemToDraw.getType();
        // item types 1 and 5 are drawn as chests
        if (itemType == 1 || itemType == 5) {
            ChestView chestView = new ChestView(rewardItem.getContext());
            chestView.setChest(itemToDraw);
            rewardItemsLayout.addView(chestView);
        } else {
            MainRewardView mainRewardView = new MainRewardView(rewardItem.getContext());
            mainRewardView.setRewardItem(rewardItem, itemToDraw);
            rewardItemsLayout.addView(mainRewardView);
        }
    }

    @Override
    public final void initViews(View view) {
        // Base setup runs first; the divider removal and the itemsEnabled change are applied on
        // top of it.
        super.initViews(view);
        removeDivider();
        itemsEnabled = false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final Object[] loadItems() {
        // No model yet means no items; otherwise there are always exactly two sections, main
        // first, then special.
        if (model == null) {
            return null;
        }
        List<NomadsRewardsEntity.Section> sections = new ArrayList<>();
        sections.add(new NomadsRewardsEntity.Section(((NomadsRewardsEntity) model).getMainTitle(), ((NomadsRewardsEntity) model).getRewards().getMainRewards(), NomadsRewardsEntity.RewardType.MAIN));
        sections.add(new NomadsRewardsEntity.Section(((NomadsRewardsEntity) model).getSpecialTitle(), ((NomadsRewardsEntity) model).getRewards().getSpecialRewards(), NomadsRewardsEntity.RewardType.SPECIAL));
        return sections.toArray(new NomadsRewardsEntity.Section[]{});
    }
}
