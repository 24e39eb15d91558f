/*
 * Rewards screen for a world boss. It lists a personal title row and the user's rewards, then an
 * alliance title row and the alliance rewards, and shows a footer with a special resource count,
 * its cost and an action button. updateContent shows that footer only for certain time statuses,
 * and picks its images and labels by boss type. loadItems builds the row array that
 * getItemViewType2 and the list index into. bindItem fills each row by reward type, using the base
 * class helpers. requestReduce sends the reduce call for a custom info through the async service.
 */
package app.greatpeople.select;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.mvc.controller.BaseController;
import app.service.callbacks.WorldBossEntityCallback;
import app.ui.click.DialogClickListener;
import utils.ArrayUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class WorldBossRewardsFragment extends WorldBossRewardsBaseFragment {

    // region VIEWS
    public TextView foundedPearlsValue;
    public DrawableSizeTextView neededPearlsValue;
    public ColonTextView foundedPearlsLabel;
    public IOButton cutShortButton;
    public ImageView foundedPearlsImage;
    // endregion

    // Sends the reduce request for the given info
    public static void requestReduce(WorldBossRewardsFragment fragment, WorldBossEntity.CustomInfo customInfo) {
        BaseController controller = fragment.controller;
        String reduceId = customInfo.getSpecialActionName();
        // The special action name is the id that is sent, and the reply goes to a
        // WorldBossEntityCallback wrapping the controller's listener.
        AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new WorldBossEntityCallback(controller.listener)).reduce(reduceId);
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // These fields are looked up in baseViewFooter, not in the root view, so the footer must
        // exist once super.initViews returns.
        foundedPearlsValue = baseViewFooter.findViewById(R.id.founded_pearls_value);
        neededPearlsValue = baseViewFooter.findViewById(R.id.needed_pearls_value);
        cutShortButton = baseViewFooter.findViewById(R.id.world_boss_cut_short_button);
        foundedPearlsImage = baseViewFooter.findViewById(R.id.founded_pearls_image);
        foundedPearlsLabel = baseViewFooter.findViewById(R.id.founded_pearls_str);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the footer layout for this screen; initViews reads its views from baseViewFooter.
        baseFooterLayout = R.layout.world_boss_footer;
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        int timeStatus = model.getTimeStatus();
        int worldBossType = model.getType();
        WorldBossEntity.CustomInfo customInfo = model.getCustomInfo();
        // The footer is hidden when there is no custom info, or when the time status is anything
        // other than 1, 3 or 5. Otherwise it is shown and every footer field is rewritten below.
        if (customInfo == null || (timeStatus != 1 && timeStatus != 3 && timeStatus != 5)) {
            hideFooter();
        } else {
            showFooter();
            foundedPearlsValue.setText(NumberUtils.groupingFormat.format(customInfo.getCurrentSpecialResourceAmount()));

            // This stays 0 for unknown boss types. In that case no cost icon is chosen, and the
            // image and label are cleared.
            int pearlDrawableId = 0;
            switch (worldBossType) {
                case 2:
                    foundedPearlsImage.setImageResource(R.drawable.white_pearls);
                    pearlDrawableId = R.drawable.white_pearl;
                    foundedPearlsLabel.setText(getString(R.string.world_boss_founded_pearls));
                    break;
                case 3:
                    foundedPearlsImage.setImageResource(R.drawable.boss_scroll);
                    pearlDrawableId = R.drawable.boss_scroll;
                    foundedPearlsLabel.setText(getString(R.string.world_boss_available_scrolls));
                    break;
                case 4:
                    foundedPearlsImage.setImageResource(R.drawable.three_normal_totems);
                    pearlDrawableId = R.drawable.normal_totem_small;
                    foundedPearlsLabel.setText(getString(R.string.available_totems));
                    break;
                case 5:
                    foundedPearlsImage.setImageResource(R.drawable.medal);
                    pearlDrawableId = R.drawable.medal;
                    foundedPearlsLabel.setText(getString(R.string.available_orders));
                    break;
                default:
                    foundedPearlsImage.setImageResource(0);
                    foundedPearlsLabel.setText("");
                    break;
            }

            neededPearlsValue.setText(NumberUtils.groupingFormat.format(customInfo.getSpecialActionResourceCost()));
            // The cost icon goes on the left in right-to-left layouts and on the right otherwise.
            if (LocaleManager.rtl) {
                neededPearlsValue.setLeftDrawable(pearlDrawableId);
            } else {
                neededPearlsValue.setRightDrawable(pearlDrawableId);
            }

            // The button is enabled or disabled on each update, so a reused footer never keeps an
            // earlier state.
            if (customInfo.getCanUseSpecialAction()) {

                cutShortButton.setEnabled(true);
            } else {
                cutShortButton.setEnabled(false);
            }
            // Boss types 2 and 3 use the reduce-by-ten label, types 4 and 5 the generic use label,
            // and any other type gets an empty label.
            switch (worldBossType) {
                case 3:
                case 2:
                    cutShortButton.setText(getString(R.string.reduce_by_ten));
                    break;
                case 4:
                case 5:
                    cutShortButton.setText(getString(R.string.label_btn_use));
                    break;
                default:
                    cutShortButton.setText("");
            }
            // The listener is replaced on every update so that it holds the current customInfo.
            cutShortButton.setOnClickListener(new DialogClickListener(this, customInfo, 3));
        }
    }

    @Override
    public final WorldBossEntity.BossRewardItem[] loadItems() {
        WorldBossEntity.BossRewardItem[] models = model.getReward().getUserRewards();
        List<WorldBossEntity.BossRewardItem> rewardItems = new LinkedList<>(Arrays.asList(models));
        rewardItems.add(0, new WorldBossEntity.BossRewardItem(true, false));
        rewardItems.add(rewardItems.size(), new WorldBossEntity.BossRewardItem(false, true));
        // Only the markers and user rewards are checked. Types 2 through 7 are marked special on
        // the model's own objects, while alliance rewards are left as they are.
        for (WorldBossEntity.BossRewardItem rewardItem : rewardItems) {
            switch (rewardItem.getType()) {
                case 2:
                case 6:
                case 3:
                case 4:
                case 5:
                case 7:
                    rewardItem.makeSpecial();
                    break;
            }
        }
        return ArrayUtils.concat(WorldBossEntity.BossRewardItem.class, rewardItems.toArray(new WorldBossEntity.BossRewardItem[rewardItems.size()]), model.getReward().getAllianceRewards());
    }

    @Override
    public final int getItemViewType2(int position) {
        WorldBossEntity.BossRewardItem[] models = loadItems();
        if (models[position].isPlayerTitle()) {
            return 2;
        } else if (models[position].isAllianceTitle()) {
            return 3;
        }
        return models[position].isSpecial() ? 1 : 0;
    }

    @Override
    public final int getViewTypeCount2() {
        return 4;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.list_item_world_boss_special_reward;
            case 2:
                return R.layout.header_list_view_personal_rewards;
            case 3:
                return R.layout.header_list_view_alliance_rewards;
            default:
                return R.layout.nomads_main_reward_item;
        }
    }

    @Override
    public final void bindItem(View view, int itemPosition, WorldBossEntity.BossRewardItem item) {
        WorldBossEntity.BossRewardItem rewardItem = item;
        switch (rewardItem.getType()) {
            // A reward for a rank range shows either a medal or a range text.
            case 1:
                int minPlace = rewardItem.getFromRank();
                int maxPlace = rewardItem.getToRank();

                TextView placeNumber = view.findViewById(R.id.place_number);
                ImageView topPlaceImage = view.findViewById(R.id.top_place_image);
                // A single place shows a medal: gold for 1, silver for 2, and bronze for 3 or any
                // other single place, since bronze is the starting value. Example: ranks 4 to 10
                // show the text 4-10 and hide the image.
                if (minPlace == maxPlace) {
                    topPlaceImage.setVisibility(View.VISIBLE);
                    placeNumber.setVisibility(View.GONE);
                    int imageResource = R.drawable.reward_bronze_small;
                    switch (minPlace) {
                        case 1:
                            imageResource = R.drawable.reward_gold_small;
                            break;
                        case 2:
                            imageResource = R.drawable.reward_silver_small;
                            break;
                        case 3:
                            imageResource = R.drawable.reward_bronze_small;
                            break;
                    }
                    topPlaceImage.setImageResource(imageResource);
                } else {
                    topPlaceImage.setVisibility(View.GONE);
                    placeNumber.setVisibility(View.VISIBLE);
                    placeNumber.setText(minPlace + "-" + maxPlace);
                }

                // Fill reward items
                WorldBossEntity.Item[] items = rewardItem.getItems();
                LinearLayout itemsLayout = view.findViewById(R.id.reward_items_layout);
                // The layout is cleared first because addRewardView only appends and rows are
                // reused.
                itemsLayout.removeAllViews();
                if (items != null) {
                    // Only item types 1, 5, 6 and 16 are shown. Right-to-left layouts add them in
                    // reverse order, so the visual order is mirrored. Type 6 is not a chest type
                    // in addRewardView, so it becomes a MainRewardView.
                    if (LocaleManager.rtl) {
                        for (int i = items.length - 1; i >= 0; i--) {
                            WorldBossEntity.Item item1 = items[i];
                            switch (item1.getType()) {
                                case 1:
                                case 5:
                                case 6:
                                case 16:
                                    addRewardView(view, item1, itemsLayout);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        for (int i = 0; i < items.length; i++) {
                            WorldBossEntity.Item item1 = items[i];
                            switch (item1.getType()) {
                                case 1:
                                case 5:
                                case 6:
                                case 16:
                                    addRewardView(view, item1, itemsLayout);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
            case 2:
            case 4:
            case 5:
                TextView titleName = view.findViewById(R.id.special_reward_title);
                // The title and info text here depend on the boss type, not the reward type: 2
                // means black pearl, 3 means ancient scroll, and every other type means last hit.
                if (model.getType() == 2) {
                    titleName.setText(resolveString(R.string.world_boss_the_black_pearl));
                } else if (model.getType() == 3) {
                    titleName.setText(resolveString(R.string.world_boss_ancient_scroll));
                } else {
                    titleName.setText(resolveString(R.string.world_boss_last_hit_title));
                }

                TextView info = view.findViewById(R.id.special_reward_info);
                if (model.getType() == 2) {
                    info.setText(resolveString(R.string.world_boss_the_black_pearl_info));
                } else if (model.getType() == 3) {
                    info.setText(resolveString(R.string.world_boss_ancient_scroll_info));
                } else {
                    info.setText(resolveString(R.string.world_boss_last_hit_info));
                }
                addSpecialRewards(view, rewardItem.getItems());
                break;
            case 3:
            case 6:
            case 7:
                TextView title = view.findViewById(R.id.special_reward_title);
                String newTitle = "";
                // The title and info text here depend on the reward type: 3 means participation, 6
                // golden totem and 7 scepter.
                switch (rewardItem.getType()) {
                    case 6:
                        newTitle = resolveString(R.string.golden_totem);
                        break;
                    case 3:
                        newTitle = resolveString(R.string.world_boss_participation_title);
                        break;
                    case 7:
                        newTitle = resolveString(R.string.scepter_of_power);
                        break;
                }
                title.setText(newTitle);

                TextView infoTextField = view.findViewById(R.id.special_reward_info);
                String infoText = "";
                switch (rewardItem.getType()) {
                    case 6:
                        infoText = resolveString(R.string.golden_totem_info_msg);
                        break;
                    case 3:
                        infoText = resolveString(R.string.world_boss_participation_info);
                        break;
                    case 7:
                        infoText = String.format(getString(R.string.scepter_of_power_info_msg));
                        break;
                }
                infoTextField.setText(infoText);
                addSpecialRewards(view, rewardItem.getItems());
                break;
        }

        // Alliance title rows also show the time reduction and boss fragment text, but only when
        // both are non-null and non-empty. Otherwise both fields and the divider are hidden. The
        // null check limits this to layouts that contain the field.
        if (getItemViewType2(itemPosition) == 3) {
            String timeReduce = model.getAllianceTimeReduce();
            String bossFragmentsInfo = model.getAllianceBossFragmentsInfo();
            TextView timeReduceField = view.findViewById(R.id.alliance_time_reduce);
            TextView bossFragmentsInfoField = view.findViewById(R.id.alliance_fragments_info);
            View divider = view.findViewById(R.id.divider);
            if (timeReduceField != null) {
                if (timeReduce != null && !timeReduce.equals("") && bossFragmentsInfo != null && !bossFragmentsInfo.equals("")) {
                    timeReduceField.setText(timeReduce);
                    timeReduceField.setVisibility(View.VISIBLE);
                    bossFragmentsInfoField.setText(bossFragmentsInfo);
                    bossFragmentsInfoField.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    timeReduceField.setVisibility(View.GONE);
                    bossFragmentsInfoField.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }
}
