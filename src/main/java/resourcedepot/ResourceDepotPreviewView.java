/*
 * Shows one resource depot from its ResourceDepotEntity model: its depot picture, how much is
 * left, the army inside, an optional gathering progress bar with a live countdown, and footer
 * actions chosen by the model's busyness type. onViewReady asks the controller to open the depot
 * by camp id, and updateContent then fills every widget from the model. Clicks start attack or
 * simulator loads, or open boost, fortify or recall dialogs, and results return through
 * onHoldingResult. The countdown timer is the one piece of shared mutable state: updateContent
 * replaces it, and cancelTimer stops it before the view leaves or another screen opens.
 */
package resourcedepot;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.callbacks2.AttackResultCallback;
import app.callbacks2.GenericResultCallback;
import app.callbacks2.ResourceDepotController;
import app.callbacks2.UserInfoCallback;
import app.service.results.ControllerProvider;
import animation.BitmapDrawableWrapper;
import app.ui.helpers.AppHelper;
import app.dialog3.MapHoldingsController;
import ranking2.RankingPlayerDialog;
import app.task.AppUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * Viewer for previewing Resource depots.
 */
public class ResourceDepotPreviewView extends AbstractView<ResourceDepotEntity, ResourceDepotController>
        implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    /**
     * Its image is chosen in updateContent from the model's resource type.
     */
    public ImageView depotImage;

    /**
     * The remaining and gather bars both have a max of 100, so the integer percent computed in the
     * update methods is passed straight to setProgress.
     */
    public ProgressBar remainingProgress;
    public TextView progressPercent;
    public TextView rewardsAmountInfo;
    public ImageView currentRewardImage;

    /**
     * Live countdown for the gather section. updateContent makes a new one each time the gather
     * section shows with more than a second left. cancelTimer stops it and sets it to null, so a
     * non-null value means a timer was started and has not been cancelled here.
     */
    public ProgressCountDownTimer depotTimer;

    public TextView gatherTitle;
    public View gatherView;
    public ProgressBar gatherProgress;
    public TextView gatherPercent;
    public TextView gatherRewardsInfo;
    public ImageView gatherRewardImage;

    public View timerGroup;
    public TextView timerText;

    /**
     * Shows the army amount against the maximum, with the order swapped for right-to-left locales.
     */
    public TextView unitCapAmount;

    public RecyclerView recycler;
    /**
     * Adapter for the army grid. updateContent hands it the model's army list on each refresh.
     */
    public ArmyAdapter armyAdapter;

    public View simulatorGroup;
    public IOButton simAttackerButton;
    public IOButton simDefenderButton;

    public TextView footerText;
    public IOButton boostButton;
    public IOButton commonButton;
    public IOButton recallButton;

    @Override
    public final boolean handlesBack() {
        // Returns false, so this view takes no part in back handling itself.
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_depot_preview;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // The root and layout stay disabled while the depot is requested by camp id. The
        // controller's answer is what fills the content.
        super.onViewReady(savedInstanceState);
        disableRootView();
        disableLayout();
        controller.openDepot(model.getCampId(), null);
    }

    @Override
    public final void initViews(View layoutView) {
        // The controller is pointed at this view before any request goes out, so holding results
        // reach onHoldingResult.
        controller.updateListener = this;

        View view = layoutView.findViewById(R.id.remaining_progress);
        remainingProgress = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The remaining bar reads 0..100 so it can take the whole-number percent from
        // updateRemainingProgress.
        remainingProgress.setMax(100);
        progressPercent = (TextView) view.findViewById(R.id.progress_percent);
        currentRewardImage = (ImageView) view.findViewById(R.id.image_current_reward);
        rewardsAmountInfo = (TextView) view.findViewById(R.id.rewards_amount_info);

        gatherTitle = (TextView) layoutView.findViewById(R.id.gather_title);

        gatherView = layoutView.findViewById(R.id.gather_progress);
        gatherProgress = (ProgressBar) gatherView.findViewById(R.id.progress_bar);
        // The gather bar reuses the same progress layout as the remaining bar, but with a red
        // drawable so the two look different.
        gatherProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_drawable_red));
        gatherProgress.setMax(100);
        gatherPercent = (TextView) gatherView.findViewById(R.id.progress_percent);
        gatherRewardImage = (ImageView) gatherView.findViewById(R.id.image_current_reward);
        gatherRewardsInfo = (TextView) gatherView.findViewById(R.id.rewards_amount_info);
        timerGroup = gatherView.findViewById(R.id.timer_group);
        timerText = (TextView) gatherView.findViewById(R.id.timer);

        depotImage = (ImageView) layoutView.findViewById(R.id.depot_img);
        unitCapAmount = (TextView) layoutView.findViewById(R.id.unit_cap_amount);

        recycler = (RecyclerView) layoutView.findViewById(R.id.recycler);
        // Nested scrolling is turned off so the grid scrolls together with the page instead of on
        // its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new RTLGridLayoutManager(getContext()));
        armyAdapter = new ArmyAdapter();
        recycler.setAdapter(armyAdapter);

        simulatorGroup = layoutView.findViewById(R.id.simulator_group);
        simAttackerButton = (IOButton) layoutView.findViewById(R.id.sim_attacker);
        simAttackerButton.setOnClickListener(this);
        simDefenderButton = (IOButton) layoutView.findViewById(R.id.sim_defender);
        simDefenderButton.setOnClickListener(this);

        // The footer is inflated with baseViewFooter as its layout parent but not attached yet. It
        // is added only at the end, after all its click listeners are set.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.resource_depot_footer, baseViewFooter, false);
        // Clears the margins of the base footer's top divider so the added footer sits flush
        // against it.
        ViewUtils.setMargins(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);

        footerText = (TextView) footer.findViewById(R.id.footer_text);
        footerText.setOnClickListener(this);

        boostButton = (IOButton) footer.findViewById(R.id.boost_button);
        boostButton.setOnClickListener(this);
        commonButton = (IOButton) footer.findViewById(R.id.common_button);
        commonButton.setOnClickListener(this);
        recallButton = (IOButton) footer.findViewById(R.id.recall_button);
        recallButton.setOnClickListener(this);

        baseViewFooter.addView(footer);
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final String getTitleText() {
        // The title is left empty here because updateContent sets viewTitle directly from the
        // model's name.
        return "";
    }

    @Override
    public final void updateContent() {
        viewTitle.setText(model.getName());

        int resType = model.getResType();
        // Resource type 1 picks the lumber image and 2 the stone image. Any other value, including
        // 0 or unknown types, falls through to the iron image.
        int imgDepotRes = resType == 1 ? R.drawable.lumber_camp_img
                : (resType == 2 ? R.drawable.stone_deposit_img : R.drawable.iron_deposit_img);
        depotImage.setImageResource(imgDepotRes);

        int currentRewardRes = model.getResType() == 1 ? R.drawable.hoard_wood
                : (model.getResType() == 2 ? R.drawable.hoard_stone : R.drawable.hoard_iron);
        currentRewardImage.setImageResource(currentRewardRes);

        // The whole amount and the amount left are passed as floats, so the percent is worked out
        // in floating point.
        updateRemainingProgress(model.getTotalAmount(), model.getTotalLeftAmount());

        // progress timer
        if (depotTimer != null) {
            // Any timer from an earlier refresh is stopped before a new one may be made, so two
            // countdowns never run together in this view.
            depotTimer.cancel();
            depotTimer = null;
        }

        // The gather section is shown only when the busyness type is 4. Every other type hides
        // both its title and its bar.
        if (model.getBusynessType() == 4) {
            gatherTitle.setVisibility(View.VISIBLE);
            gatherView.setVisibility(View.VISIBLE);
            int imgReward = model.getResType() == 1 ? R.drawable.hoard_wood
                    : (model.getResType() == 2 ? R.drawable.hoard_stone : R.drawable.hoard_iron);
            gatherRewardImage.setImageResource(imgReward);
            long cargoCapacity = model.getArmyCargoCapacity();
            long left = model.getTotalLeftAmount();
            // The hoard target is capped by cargo capacity. For example, with capacity 500, 300
            // left and 100 collected, the target is min(500, 400) = 400.
            float totalHoardAmount = Math.min(cargoCapacity, left + model.getCollected());
            float collected = model.getCollected();
            float total = model.getTotalAmount();
            float leftTotal = model.getTotalLeftAmount();
            // The second argument is the amount collected so far. updateGatherProgress shows it
            // against the capped target.
            updateGatherProgress(totalHoardAmount, collected);

            long collectedPerSecond = model.getCollectedPerSecond();

            // Time to fill the target is the remaining amount divided by the rate per second,
            // converted to milliseconds. Continuing the example with a rate of 5 per second: (400
            // - 100) / 5 * 1000 = 60000 ms.
            long countDownMs = (long) ((totalHoardAmount - collected) / collectedPerSecond * 1000F);
            // The countdown and timer text appear only when more than one second is left.
            // Otherwise the timer group is hidden and no timer is made.
            if (countDownMs > 1000) {
                timerGroup.setVisibility(View.VISIBLE);
                timerText.setText(AppUtils.formatDuration(countDownMs, true, true));
                // The timer is built with this view, the same duration passed twice, and the rate
                // and amounts computed above.
                depotTimer = new ProgressCountDownTimer(this, countDownMs, countDownMs,
                        collectedPerSecond, collected, totalHoardAmount, leftTotal, total);
                depotTimer.start();
            } else {
                timerGroup.setVisibility(View.GONE);
            }
        } else {
            gatherTitle.setVisibility(View.GONE);
            gatherView.setVisibility(View.GONE);
        }

        String str;
        // In right-to-left locales the maximum is formatted first, so the current amount still
        // reads on the leading side.
        if (LocaleManager.rtl) {
            str = LocaleManager.format("%s / %s", NumberUtils.decimalFormat.format(model.getMaxArmyAmount()), NumberUtils.decimalFormat.format(model.getArmyAmount()));
        } else {
            str = LocaleManager.format("%s / %s", NumberUtils.decimalFormat.format(model.getArmyAmount()), NumberUtils.decimalFormat.format(model.getMaxArmyAmount()));
        }
        unitCapAmount.setText(str);

        // The adapter takes the model's list as it is. A null or empty list makes the grid show
        // placeholder cells.
        armyAdapter.armyItems = model.getArmy();
        armyAdapter.notifyDataSetChanged();

        int busynessType = model.getBusynessType();
        // Type 2 shows only the attacker simulator button, and type 4 shows only the defender
        // button. All other types hide the simulator group.
        if (busynessType == 2) {
            simAttackerButton.setVisibility(View.VISIBLE);
            simDefenderButton.setVisibility(View.GONE);
            simulatorGroup.setVisibility(View.VISIBLE);
        } else if (busynessType == 4) {
            simAttackerButton.setVisibility(View.GONE);
            simDefenderButton.setVisibility(View.VISIBLE);
            simulatorGroup.setVisibility(View.VISIBLE);
        } else {
            simulatorGroup.setVisibility(View.GONE);
        }

        busynessType = model.getBusynessType();
        // The footer is shown first, then the branch for the busyness type sets which of its parts
        // are visible. Unknown types hide it again at the end.
        showFooter();
        if (busynessType == 1) {
            footerText.setVisibility(View.GONE);
            boostButton.setVisibility(View.GONE);
            commonButton.setVisibility(View.VISIBLE);
            commonButton.setText(R.string.action_gather);
            recallButton.setVisibility(View.GONE);
        } else if (busynessType == 2) {
            footerText.setVisibility(View.GONE);
            boostButton.setVisibility(View.GONE);
            commonButton.setVisibility(View.VISIBLE);
            commonButton.setText(R.string.attack);
            recallButton.setVisibility(View.GONE);
        } else if (busynessType == 3) {
            // The alliance line appears only when an alliance user name is present and not empty.
            // Otherwise the footer text is hidden, and type 3 shows no buttons at all.
            if (model.getAllianceUserName() != null && !model.getAllianceUserName().equals("")) {
                footerText.setVisibility(View.VISIBLE);

                String memberText = getString(R.string.alliance_member_in_depot, model.getAllianceUserName());
                // The colour and underline spans cover exactly the name inside the formatted
                // string, which marks the name as the clickable player.
                int startIndex = memberText.indexOf(model.getAllianceUserName());
                int endIndex = startIndex + model.getAllianceUserName().length();

                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(memberText);
                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ClickablePlayerColor)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sb.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                footerText.setText(sb);
            } else {
                footerText.setVisibility(View.GONE);
            }
            boostButton.setVisibility(View.GONE);
            commonButton.setVisibility(View.GONE);
            recallButton.setVisibility(View.GONE);
        } else if (busynessType == 4) {
            footerText.setVisibility(View.GONE);
            boostButton.setVisibility(View.VISIBLE);
            // Both boost and fortify also require the model to allow recall. The recall button
            // follows only isCanRecall.
            boolean canUseBoost = model.isCanUseBoost() && model.isCanRecall();
            boostButton.setEnabled(canUseBoost);
            commonButton.setVisibility(View.VISIBLE);
            commonButton.setText(R.string.action_fortify);

            boolean canUseFortify = model.isCanUseFortify() && model.isCanRecall();
            commonButton.setEnabled(canUseFortify);
            recallButton.setVisibility(View.VISIBLE);
            boolean canRecall = model.isCanRecall();
            recallButton.setEnabled(canRecall);
        } else {
            hideFooter();
        }
    }

    @Override
    public final void onHoldingResult(Bundle data, Object result) {
        // Each result type is handled in turn. In every case, including a null or unrecognised
        // result, the content is hidden and the layout re-enabled at the end.
        if (result != null) {
            if (result instanceof RequestResultEntity) {
                handleEntityMessages((RequestResultEntity) result);
            } else if (result instanceof RecallResultEntity) {
                RecallResultEntity recallResultEntity = (RecallResultEntity) result;
                handleEntityMessages(recallResultEntity);

                // After a successful recall, the countdown stops and the recall button is
                // disabled. A dialog then shows the seconds until the recall completes, and its
                // dismiss listener is given this view.
                if (recallResultEntity.isSuccess()) {
                    long secondsToRecall = recallResultEntity.getSecondsToRecall();
                    cancelTimer();
                    recallButton.setEnabled(false);
                    RecallTimeDialog recallDialog = RecallTimeDialog.newInstance(secondsToRecall);
                    recallDialog.addDismissListener(new DialogDismissListener(this));
                    recallDialog.show(getDialogFragmentManager(), "RecallDialog");
                }
            } else if (result instanceof RankingPlayersDialogEntity) {
                RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) result;
                // The player dialog gets its own controller helper, whose listener is the hosting
                // activity cast to ControllerCallbacks.
                ControllerProvider playerController = AppUtils.newHelperFor(RankingPlayerDialog.class);
                playerController.listener = (Controller.ControllerCallbacks) getActivity();
                DialogFactory.instantiateWithData(RankingPlayerDialog.class,
                        rankingPlayersDialogEntity, playerController, data, null).show(getDialogFragmentManager(), "playerDialog");
                hideContent();
                enableLayout();
            }
        }
        hideContent();
        enableLayout();
    }

    @Override
    public final void onClick(View v) {
        // Every click first locks the view. Branches that open a dialog unlock it straight away.
        // Branches that start an async load or request (player info, attack, simulator) leave it
        // locked here.
        disableRootView();
        disableLayout();
        if (v.getId() == R.id.footer_text) {
            // The player lookup uses the alliance user's id from the model, and the callback is
            // tied to the depot controller and its listener.
            int id = model.getAllianceUserId();
            ResourceDepotController c = controller;
            UserInfoCallback callback = new UserInfoCallback(c, c.listener, id);
            AsyncServiceFactory.createAsyncService(RankingAsyncService.class, callback).openPlayer(id);
        } else if (v.getId() == R.id.boost_button) {
            // Boost and fortify open the same DepotBoostDialog layout. They differ only in the
            // price packs, the purchase listener and the depotType string.
            ResourceDepotEntity.PricePack[] boostPrice = model.getBoostPrice();
            BoostPurchaseListener listener = new BoostPurchaseListener(this);
            Bundle args = new Bundle();
            args.putInt("layout_r_id_scrollable", R.layout.resource_depot_boost_dialog);

            DepotBoostDialog d = DialogFactory.instantiate(DepotBoostDialog.class, args, null);
            d.packs = boostPrice;
            d.callback = listener;
            d.depotType = "boost";
            d.show(getChildFragmentManager(), "RalsaLioBoostDialog");
            hideContent();
            enableLayout();
        } else if (v.getId() == R.id.common_button) {
            int busynessType = model.getBusynessType();
            // The busyness types that show the gather or attack button both start an attack load
            // against this camp. The arguments carry the camp id as a string, the army cap, and
            // the busyness type as the depot status.
            if (busynessType == 1 || busynessType == 2) { //res 1, attack 2
                // The countdown is stopped before leaving for the attack flow, so it does not keep
                // updating this view meanwhile.
                cancelTimer();
                ResourceDepotController depotController = controller;
                int campId = model.getCampId();
                long maxArmyCount = model.getMaxArmyAmount();
                Bundle args = new Bundle();
                args.putString("attack_target_id", String.valueOf(campId));
                args.putInt("attack_holding_type", 10);
                args.putBoolean("attack_from_global_map", true);
                args.putBoolean("turn_into_dormelix_attack_annex", true);
                args.putInt("attack_type", 12);
                args.putLong("max_army_count", maxArmyCount);
                args.putInt("resource_depot_status", busynessType);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackResultCallback(args, depotController.listener)).load();
            } else if (busynessType == 4) {
                ResourceDepotEntity.PricePack[] boostPrice = model.getFortifyPrice();
                FortifyPurchaseListener listener = new FortifyPurchaseListener(this);
                Bundle args = new Bundle();
                args.putInt("layout_r_id_scrollable", R.layout.resource_depot_boost_dialog);

                DepotBoostDialog d = DialogFactory.instantiate(DepotBoostDialog.class, args, null);
                d.packs = boostPrice;
                d.callback = listener;
                d.depotType = "fortify";
                d.show(getChildFragmentManager(), "RalsaLioBoostDialog");
                hideContent();
                enableLayout();
            } else {
                // The common button is not expected to be visible for other busyness types. If it
                // is clicked anyway, the footer is hidden and the view unlocked.
                hideFooter();
                hideContent();
                enableLayout();
            }
        } else if (v.getId() == R.id.recall_button) {
            RecallResultListener listener = new RecallResultListener(this);
            // Recall is not sent straight away. A confirmation dialog opens first, and its
            // listener holds this view.
            DialogFactory.createWithMessageId(DialogScreen.DialogType.CONFIRMATION, R.string.recall_confirmation, listener).show(getChildFragmentManager(), "confirmDialog");
            hideContent();
            enableLayout();
        } else if (v.getId() == R.id.sim_attacker) {
            cancelTimer();
            ResourceDepotController depotController = controller;
            int campId = model.getCampId();
            // The attacker and defender simulator buttons load the same simulator for this camp
            // and differ only in the second argument, 2 or 1.
            AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                    new GenericResultCallback(depotController.listener)).loadSimulatorForResourceDepot(campId, 2);
        } else if (v.getId() == R.id.sim_defender) {
            cancelTimer();
            ResourceDepotController depotController = controller;
            int campId = model.getCampId();
            AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                    new GenericResultCallback(depotController.listener)).loadSimulatorForResourceDepot(campId, 1);
        } else {
            hideContent();
            enableLayout();
        }
    }

    /**
     * Fills the army grid. When the list is empty or null it still reports four items, which
     * onBindViewHolder draws as empty slots.
     */
    public final class ArmyAdapter extends RecyclerView.Adapter {

        public ArrayList<ResourceDepotEntity.ArmyItem> armyItems;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = AppHelper.inflateView(parent, R.layout.resource_depot_army_item, parent, false);
            return new ArmyViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ArmyViewHolder vh = (ArmyViewHolder) holder;

            // Positions past the end of the list, or any position when the list is null, get the
            // empty-army image and a count of "0".
            if (armyItems != null && position < armyItems.size()) {
                ResourceDepotEntity.ArmyItem armyItem = armyItems.get(position);
                // Each unit's picture is looked up by its type and wrapped in a drawable using the
                // item view's resources.
                Bitmap unitBitmap = BitmapHelper.getUnitBitmap(armyItem.getType(), false);
                BitmapDrawableWrapper unitDrawable = new BitmapDrawableWrapper(vh.itemView.getContext().getResources(), unitBitmap);
                vh.unitImage.setImageDrawable(unitDrawable);

                String count = NumberUtils.decimalFormat.format(armyItem.getCount());
                vh.unitCount.setText(count);
            } else {
                vh.unitImage.setImageResource(R.drawable.no_army_bgr);
                vh.unitCount.setText("0");
            }
        }

        @Override
        public final int getItemCount() {
            // For example, an empty list gives 4 placeholder cells, while a list of 6 gives 6 real
            // cells.
            return (armyItems != null && armyItems.size() != 0) ? armyItems.size() : 4;
        }
    }

    /**
     * Holds the unit image and count views for one grid cell, found once when the cell is created.
     */
    public static final class ArmyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView unitImage;
        public final TextView unitCount;

        public ArmyViewHolder(View itemView) {
            super(itemView);
            unitImage = (ImageView) itemView.findViewById(R.id.unit_image);
            unitCount = (TextView) itemView.findViewById(R.id.unit_count);
        }
    }

    @Override
    public final void onDestroyView() {
        // The timer is stopped before the views are torn down, so it does not keep running against
        // this view.
        cancelTimer();
        super.onDestroyView();
    }

    /**
     * Safe to call at any time. It does nothing more than null the field when no timer is running,
     * so repeated calls do no harm.
     */
    public final void cancelTimer() {
        if (depotTimer != null) {
            depotTimer.cancel();
        }
        depotTimer = null;
    }

    @Override
    public final void showActionDialog(String templateName, ImperiaView.ActionCallback callback) {
        // The countdown is stopped before any action dialog opens.
        cancelTimer();
        super.showActionDialog(templateName, callback);
    }

    public final void updateRemainingProgress(float total, float left) {
        // A left amount of zero or less also stops the countdown and is clamped to 0, so the bar
        // never goes negative.
        if (left <= 0) {
            cancelTimer();
            left = 0;
        }
        // The percent is truncated toward zero. For example, 250 left of 1000 gives (int) 25.0 =
        // 25, and 999 of 1000 gives 99.
        int percents = (int) (left / total * 100);
        remainingProgress.setProgress(percents);
        progressPercent.setText(LocaleManager.format("%d%%", percents));

        String str;
        // The amount left and the total are swapped for right-to-left locales so the pair reads in
        // the local direction.
        if (LocaleManager.rtl) {
            str = LocaleManager.format("%s/ %s", NumberUtils.formatAbbreviated((long) total),
                    NumberUtils.formatAbbreviated((long) (left)));
        } else {
            str = LocaleManager.format("%s/ %s", NumberUtils.formatAbbreviated((long) left),
                    NumberUtils.formatAbbreviated((long) (total)));
        }
        rewardsAmountInfo.setText(str);
    }

    /**
     * Here the first argument is the target amount and the second is the amount collected so far,
     * as updateContent passes them.
     */
    public final void updateGatherProgress(float total, float left) {
        // If the amount collected goes past the target, the countdown stops and the target is
        // raised to match, so the bar shows 100% and no more. For example, 410 collected against
        // 400 gives 410/410.
        if (total < left) {
            cancelTimer();
            total = left;
        }

        // The percent is the collected amount over the target. For example, 100 of 400 shows 25%.
        int percents = (int) (left / total * 100);
        gatherProgress.setProgress(percents);
        gatherPercent.setText(LocaleManager.format("%d%%", percents));

        String str;
        if (LocaleManager.rtl) {
            // The same swap is made for right-to-left locales as in the remaining bar, but the
            // text is built by joining strings instead of a format call.
            str = NumberUtils.formatAbbreviated((long) total) + "/ "
                    + NumberUtils.formatAbbreviated((long) (left));
        } else {
            str = NumberUtils.formatAbbreviated((long) left) + "/ "
                    + NumberUtils.formatAbbreviated((long) (total));
        }
        gatherRewardsInfo.setText(str);
    }
}
