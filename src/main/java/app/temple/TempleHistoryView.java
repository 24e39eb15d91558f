/*
 * Shows the temple reward history: a header with day labels and the latest reward, and a list with
 * one row per unlocked chest type. Each row draws up to six chest slots, opened ones first. It
 * highlights the current slot on the row whose position equals the model's current step. The model
 * is cast to the history entity in each method that reads it.
 */
package app.temple;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.fragments.BaseListFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;

public class TempleHistoryView extends BaseListFragment {
    /**
     * Seven day labels found in the header; the last one gets the bonus text.
     */
    public final TextView[] dayLabels = new TextView[7];
    /**
     * Six slot views, refilled on every bind, so they point at the last bound row.
     */
    public final ImageView[] chestIcons = new ImageView[6];
    /**
     * Sized for one reward, matching updateContent, which shows at most one history entry.
     */
    public final ImageView[] rewardIcons = new ImageView[1];
    public final TextView[] rewardTexts = new TextView[1];
    /**
     * Like chestIcons, these hold the views of the last bound row.
     */
    public ImageView bonusChestView;
    public TextView chestTypeText;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.temple_temple);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.view_temple_history_tab;
    }

    @Override
    public final void onHeaderInflated(View header) {
        rewardIcons[0] = (ImageView) header.findViewById(R.id.imageView1);
        rewardTexts[0] = (TextView) header.findViewById(R.id.textView1);
        // Only filled when the arrays hold more than one reward slot.
        if (rewardIcons.length > 1 && rewardTexts.length > 1) {
            rewardIcons[1] = (ImageView) header.findViewById(R.id.imageView2);
            rewardTexts[1] = (TextView) header.findViewById(R.id.textView2);
            rewardIcons[2] = (ImageView) header.findViewById(R.id.imageView3);
            rewardTexts[2] = (TextView) header.findViewById(R.id.textView3);
            rewardIcons[3] = (ImageView) header.findViewById(R.id.imageView4);
            rewardTexts[3] = (TextView) header.findViewById(R.id.textView4);
            rewardIcons[4] = (ImageView) header.findViewById(R.id.imageView5);
            rewardTexts[4] = (TextView) header.findViewById(R.id.textView5);
        }

        // Label ids are looked up by name, tvLabel1 to tvLabel7, and a label not found is null and
        // skipped. For i = 0 the text is "1 ", for i = 5 it is "6 ", and i = 6 gets the bonus
        // string.
        for (int i = 0; i < 7; i++) {
            dayLabels[i] = (TextView) header.findViewById(
                    getResources().getIdentifier(String.format("tvLabel%1$d", i + 1),
                            "id", getActivity().getPackageName())
            );
            TextView label = dayLabels[i];
            if (label != null) {
                if (i == 6) {
                    label.setText(R.string.daily_quests_prizes_label_bonus);
                } else {
                    label.setText(String.format("%1$d ", i + 1));
                }
            }
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // No divider and zero divider height, so rows sit flush.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        itemsEnabled = false;
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        TempleHistoryEntity.RewardHistoryItem[] rewardHistory = ((TempleHistoryEntity) model).getRewardHistory();
        if (rewardHistory != null) {
            // Shows at most the first history entry, the size of the reward arrays.
            for (int i = 0, length = Math.min(rewardHistory.length, 1); i < length; i++) {
                if (rewardIcons[i] != null && rewardTexts[i] != null) {
                    TempleHistoryEntity.RewardHistoryItem rewardHistoryItem = ((TempleHistoryEntity) model).getRewardHistory()[i];
                    final String type = rewardHistoryItem.getType();
                    if (type != null) {
                        // A two-character type is drawn as a unit bitmap; any other type goes
                        // through the history icon resolver.
                        if (type.length() == 2) {
                            Bitmap unitBitmap = BitmapHelper.getUnitBitmap(type, true);
                            rewardIcons[i].setImageBitmap(unitBitmap);
                        } else {
                            int resIcon = GameIconResolver.getRewardHistoryIcon(type);
                            rewardIcons[i].setImageResource(resIcon);
                        }

                        // These three types hide the amount text; all others show it.
                        if (type.equals("empty") || type.equals("happiness")
                                || type.equals("cut_research_time")) {
                            rewardTexts[i].setVisibility(View.GONE);
                        } else {
                            rewardTexts[i].setVisibility(View.VISIBLE);
                            rewardTexts[i].setText(rewardHistoryItem.getAmount());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int getItemLayoutId(int i) {
        return R.layout.view_temple_history_holder;
    }

    @Override
    public final Object[] loadItems() {
        return ((TempleHistoryEntity) model).getUnlockedChestTypes();
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        TempleHistoryEntity.UnlockedChestTypesItem chestType = (TempleHistoryEntity.UnlockedChestTypesItem) item;
        chestTypeText = (TextView) view.findViewById(R.id.tvChestType);
        int openedCount = chestType.getOpenedCount();
        int totalCount = chestType.getTotalCount();

        chestTypeText.setText(chestType.getName());

        bonusChestView = (ImageView) view.findViewById(R.id.ivBonusChest);
        chestIcons[0] = (ImageView) view.findViewById(R.id.ivChest1);
        chestIcons[1] = (ImageView) view.findViewById(R.id.ivChest2);
        chestIcons[2] = (ImageView) view.findViewById(R.id.ivChest3);
        chestIcons[3] = (ImageView) view.findViewById(R.id.ivChest4);
        chestIcons[4] = (ImageView) view.findViewById(R.id.ivChest5);
        chestIcons[5] = (ImageView) view.findViewById(R.id.ivChest6);

        // Fewer than six chests hides the fifth and sixth slots; for example, totalCount 4 shows
        // slots one to four.
        if (totalCount < 6) {
            chestIcons[4].setVisibility(View.INVISIBLE);
            chestIcons[5].setVisibility(View.INVISIBLE);
        } else {
            chestIcons[4].setVisibility(View.VISIBLE);
            chestIcons[5].setVisibility(View.VISIBLE);
        }

        int chestImage = chestType.getImage();
        int closedIcon = GameIconResolver.getChestIcon(chestImage);
        int openedIcon = GameIconResolver.getOpenChestIcon(chestImage);

        // Slots below openedCount get the opened icon and the rest the closed one. With totalCount
        // 6 and openedCount 2, slots 0 and 1 are open and 2 to 5 closed. Backgrounds are cleared
        // first, so only the highlight below can mark a slot.
        for (int i = 0; i < totalCount; i++) {
            chestIcons[i].setBackgroundResource(android.R.color.transparent);
            if (i < openedCount) {
                chestIcons[i].setImageDrawable(getResources().getDrawable(openedIcon));
            } else {
                chestIcons[i].setImageDrawable(getResources().getDrawable(closedIcon));
            }
        }

        // The bonus chest background is cleared too, before the current-step check.
        bonusChestView.setBackgroundResource(android.R.color.transparent);

        int currentStep = ((TempleHistoryEntity) model).getCurrentStep();
        if (currentStep == position) {
            // The bonus chest is highlighted when all six are open, or on step 0 with four open;
            // otherwise the next closed slot is. For example, step 1 with openedCount 3 marks
            // chestIcons[3].
            if (openedCount == 6 || (currentStep == 0 && openedCount == 4)) {
                bonusChestView.setBackgroundResource(R.drawable.img_reward_history_bgr_current);
            } else {
                chestIcons[openedCount].setBackgroundResource(R.drawable.img_reward_history_bgr_current);
            }
        }
    }
}
