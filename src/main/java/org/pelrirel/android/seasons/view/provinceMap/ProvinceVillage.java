/*
 * Shows one province village as a cancelable panel that does not scroll. updateView reads the
 * VillageEntity held in entity and fills the size, status, duration and support texts. It then
 * rebuilds the list of govern items and the list of running actions. Each govern item gets its
 * action type as its view id. A tap goes to onClick, which maps that id to a
 * ProvinceActionPresenter call, unless the item is blocked, in which case a
 * PolicyBlockedClickListener gets the tap. A bundle that carries "should_update" makes
 * handleBundle reload the village through the presenter.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.ProvinceActionPresenter;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.view.ClockLikeMask;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.globalmap.PVEMapView;
import org.pelrirel.shared.model.entity.VillageAction;
import org.pelrirel.shared.model.entity.VillageEntity;

public class ProvinceVillage extends BaseView {
    private BuildingInfo buildingInfo;
    private TextView sizeNumber;
    private TextView statusNumber;
    private TextView supportAmountText;
    private TextView durationAmountText;
    /**
     * Holds one inflated govern item per action; it is cleared and refilled on every updateView.
     */
    private LinearLayout actionsHolder;
    /**
     * Holds one row per active action with a positive cooldown; it is rebuilt by
     * fillActiveActions.
     */
    private LinearLayout activeActionsHolder;
    private ImageView progressImage;
    private TextView governBlocked;
    /**
     * Read from the "barbarian_img_village" argument in initViews, passed to BuildingInfo, and
     * reused when handleBundle reloads the village.
     */
    private String barbarianImage;

    // Used by the click listeners of the govern items.
    static void requestReduceCooldown(ProvinceVillage village, int finalActionType) {
        // Forwards to the private reduceCooldown, which does nothing while no entity is loaded.
        village.reduceCooldown(finalActionType);
    }

    /**
     * Runs only BaseView.onClick through superOnClick, skipping this class's switch on view ids.
     */
    static void performBaseClick(ProvinceVillage village, View view) {
        village.superOnClick(view);
    }

    @Override
    public BasePresenter createPresenter() {
        // onClick and handleBundle cast controller to ProvinceActionPresenter, so the presenter
        // made here is expected to be of that type.
        return createVillagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_province_village;
    }

    public ProvinceActionPresenter createVillagePresenter() {
        return new ProvinceActionPresenter();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected void initViews(View v) {
        sizeNumber = (TextView) v.findViewById(R.id.province_village_size_number);
        statusNumber = (TextView) v.findViewById(R.id.province_village_status_number);
        supportAmountText = (TextView) v.findViewById(R.id.province_village_supp_effect_amount);
        durationAmountText = (TextView) v.findViewById(R.id.province_village_duration_amount);
        progressImage = (ImageView) v.findViewById(R.id.province_village_progress_image);
        actionsHolder = (LinearLayout) v.findViewById(R.id.province_actions_holder);
        activeActionsHolder = (LinearLayout) v.findViewById(R.id.province_active_actions_holder);
        buildingInfo = (BuildingInfo) v.findViewById(R.id.building_info);

        // onClick reads the same argument key again, so it can pass the image on to each action
        // screen it opens.
        barbarianImage = getArguments().getString("barbarian_img_village");

        buildingInfo.init(this, barbarianImage, getString(R.string.village),
                getString(R.string.province_village_desc));

        // The splitting and focus calls are API level 11 methods, so they run only when
        // DeviceUtils.isHoneycomb() holds. Bringing actionsHolder to the front keeps it drawn
        // above its siblings.
        if (DeviceUtils.isHoneycomb()) {
            contentLayout.setMotionEventSplittingEnabled(true);
            scrollView.requestDisallowInterceptTouchEvent(true);
            scrollView.setMotionEventSplittingEnabled(false);

            scrollView.setFocusable(false);
            scrollView.setFocusableInTouchMode(false);
            actionsHolder.bringToFront();
        }

        setScrollable(false);

        governBlocked = (TextView) v.findViewById(R.id.govern_blocked);
    }

    @Override
    protected void updateView() {
        // entity is cast to VillageEntity throughout, so it must hold one before updateView runs.
        int status = ((VillageEntity) entity).getStatus();
        int size = ((VillageEntity) entity).getSize();

        // A village whose status is 4 or whose size is 0 is not shown. For example, size 0 with
        // status 1 still closes the panel with request_update_map set to true, and none of the
        // fields below are filled.
        if (status == 4 || size == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("request_update_map", true);
            closeView(bundle);
            return;
        }

        int sizeResId = ActionResources.getSizeName(size);
        sizeNumber.setText(getString(sizeResId));

        int imageResId = ActionResources.getSizeImage(size);
        progressImage.setImageResource(imageResId);

        // Statuses 1, 2 and 3 each set a text and a color. Any other status leaves statusNumber as
        // it was.
        switch (status) {
            case 1:
                statusNumber.setText(getString(R.string.status_protected));
                statusNumber.setTextColor(getResources().getColor(R.color.TextColorNegative));
                break;
            case 2:
                statusNumber.setText(getString(R.string.status_unprotected));
                statusNumber.setTextColor(getResources().getColor(R.color.progressBarUnLoyal));
                break;
            case 3:
                statusNumber.setText(getString(R.string.status_neutralized));
                statusNumber.setTextColor(getResources().getColor(R.color.TextColorPositive));
                break;

        }

        int duration = ((VillageEntity) entity).getDuration();
        // A duration of 0 or less shows the unknown string; a duration of 5 shows "5".
        if (duration > 0) {
            durationAmountText.setText(String.valueOf(duration));
        } else {
            durationAmountText.setText(getResources().getString(R.string.unknown));
        }

        // Size 1 gives support_small and size 3 gives support_great; any size outside 1 to 3 gives
        // none.
        String supportAmount = getString(getSupportLevelString(size));
        supportAmountText.setText(supportAmount);

        // Clearing first means repeated updateView calls do not stack duplicate items. Every
        // action in the list becomes a govern item, whether or not it is active.
        actionsHolder.removeAllViews();
        if ( ((VillageEntity) entity).getActions() != null && !((VillageEntity) entity).getActions().isEmpty()) {
            for (VillageAction availableAction : ((VillageEntity) entity).getActions()) {
                int actionName = getActionNameRes(availableAction.getType());

                addGovernItem(actionName, availableAction);
            }
        }

        // Runs over the same action list again, this time keeping only the active actions.
        fillActiveActions();

        if (((VillageEntity) entity).isGovernBlocked()) {
            // Only a neutralized village (status 3) gets its own message; for other statuses the
            // view keeps the text it already has.
            if (((VillageEntity) entity).getStatus() == 3) {
                governBlocked.setText(R.string.neutralized_village_policies);
            }
            governBlocked.setVisibility(View.VISIBLE);
        } else {
            governBlocked.setVisibility(View.GONE);
        }
        // Raises a static flag on PVEMapView whenever the village has an outpost; this class never
        // clears the flag.
        if (((VillageEntity) entity).getOutpost() != null) {
            PVEMapView.setPendingOutpostOpen(true);
        }
    }

    /**
     * Unlike actionsHolder, this holder is made visible even when the list is null or has no
     * active action. For example, an active action with a cooldown of 3 gives a row reading "3"
     * followed by the months_province string; an active action with cooldown 0 is dropped by
     * addActionRow.
     */
    private void fillActiveActions() {
        activeActionsHolder.removeAllViews();
        activeActionsHolder.setVisibility(View.VISIBLE);
        if (((VillageEntity) entity).getActions() == null) {
            return;
        }
        for (VillageAction activeAction : ((VillageEntity) entity).getActions()) {
            int turns = activeAction.getCooldown();
            int actionType = activeAction.getType();
            boolean done = activeAction.isActive();

            String actionName = getString(getActionNameRes(actionType));
            if (done) {
                addActionRow(getActivity(), activeActionsHolder, R.drawable.icon_scout,
                        actionName, turns, getString(R.string.months_province));
            }
        }
    }

    /**
     * Adds nothing when amount is 0 or less. Otherwise it inflates a row without a parent, hides
     * its current-amount text, and shows amount and change joined by one space. Example: amount 3
     * and change "months" give "3 months".
     */
    public void addActionRow(Context context, LinearLayout holder, int iconId, String name, int amount, String change){
        if(amount > 0){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row's layout parameters come from
            // holder.addView, not from the layout root.
            RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.single_line_left_with_right, null);
            TextView actionName = (TextView) row.findViewById(R.id.text_with_image);
            actionName.setText(String.valueOf(name));
            actionName.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            actionName.setTextColor(context.getResources().getColor(R.color.TextColorPositive));
            TextView amountTextView = (TextView) row.findViewById(R.id.current_amount);
            amountTextView.setVisibility(View.GONE);
            TextView changeTextView = (TextView) row.findViewById(R.id.change_amount);
            changeTextView.setText(String.valueOf(amount) + " " + change);
            holder.addView(row);
        }

    }

    /**
     * Static so callers outside an instance can map a size. Sizes 1 to 3 map to small, medium and
     * great; 0, negative and larger sizes all give none.
     */
    public static int getSupportLevelString(int size) {
        int supportLevelId;
        switch (size) {
            case 1:
                supportLevelId = R.string.support_small;
                break;
            case 2:
                supportLevelId = R.string.support_medium;
                break;
            case 3:
                supportLevelId = R.string.support_great;
                break;
            default:
                supportLevelId = R.string.none;
                break;

        }
        return supportLevelId;
    }

    /**
     * Types 3, 7 and 9 to 13 have their own names. Every other type, 8 among them, gets
     * action_aid.
     */
    private int getActionNameRes(int actionType) {
        int actionName;
        switch (actionType) {
            case 3:
                actionName = R.string.action_propaganda;
                break;
            case 7:
                actionName = R.string.action_infiltration;
                break;
            case 9:
                actionName = R.string.action_show_mercy;
                break;
            case 10:
                actionName = R.string.action_pillage;
                break;
            case 11:
                actionName = R.string.action_decimate;
                break;
            case 12:
                actionName = R.string.action_hunt_leaders;
                break;
            case 13:
                actionName = R.string.action_res_buyer;
                break;
            default:
                actionName = R.string.action_aid;
                break;
        }
        return actionName;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.village);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int provinceId = ((VillageEntity) entity).getProvinceId();
        // actionId holds the village id taken from the entity, not an action id.
        int actionId = ((VillageEntity) entity).getVillageId();
        // The bundle passes the barbarian image argument on to the screen the presenter opens.
        String stringBundle = getArguments().getString("barbarian_img_village");
        Bundle bundle = new Bundle();
        bundle.putString("barbarian_img_village", stringBundle);
        switch (v.getId()) {
            case 8:
                ((ProvinceActionPresenter) controller).showAid(provinceId, actionId, bundle);
                onActionSelected();
                break;
            case 9:
                ((ProvinceActionPresenter) controller).showMercy(provinceId, actionId, bundle);
                onActionSelected();
                break;
            case 10:
                ((ProvinceActionPresenter) controller).showPillage(provinceId, actionId, bundle);
                onActionSelected();
                break;
            case 11:
                ((ProvinceActionPresenter) controller).showDecimate(provinceId, actionId, bundle);
                onActionSelected();
                break;
            case 12:
                ((ProvinceActionPresenter) controller).showHuntLeaders(provinceId, actionId, bundle);
                onActionSelected();
                break;
            case 13:
                ((ProvinceActionPresenter) controller).showResourceBuyer(provinceId, actionId, bundle);
                onActionSelected();
                break;
            // Types 3 and 7, and any other view using this listener, reach only onActionSelected.
            // Every branch calls onActionSelected after any presenter call.
            default:
                onActionSelected();
                break;
        }
    }

    /**
     * Builds one tappable row for an action. A positive cooldown shows a clock mask, the months
     * left, and a button to pay for a shorter cooldown. Otherwise the row shows a short
     * description.
     */
    private void addGovernItem(int nameResId, final VillageAction availableAction) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout governItem = (RelativeLayout) inflater.inflate(R.layout.view_list_item_govern, null);
        RelativeLayout cooldownHolder = (RelativeLayout) governItem.findViewById(R.id.cooldown_holder);
        TextView cooldownOverImage = (TextView) governItem.findViewById(R.id.cooldown_over_image);
        // Captured once so the months label and the clock badge show the same count.
        final int initialCooldown = availableAction.getCooldown();

        TextView paramTitle = (TextView) governItem.findViewById(R.id.govern_param_title);
        setTextSize(paramTitle, 12);
        paramTitle.setText(getString(nameResId));

        ImageView paramImage = (ImageView) governItem.findViewById(R.id.govern_param_image);
        paramImage.setImageResource(getActionIconRes(availableAction.getType()));


        TextView paramDescription = (TextView) governItem.findViewById(R.id.govern_param_desc);

        if (availableAction.getCooldown() > 0) {
            paramDescription.setVisibility(View.GONE);
            cooldownHolder.setVisibility(View.VISIBLE);

            ClockLikeMask clockLikeMask = (ClockLikeMask) governItem.findViewById(R.id.govern_clock_like_mask);
            // The mask's progress is the cooldown measured against maxCooldown; for example, 2 of
            // 6 months gives one third.
            clockLikeMask.setProgress((float)availableAction.getCooldown(), (float)availableAction.getMaxCooldown());
            clockLikeMask.setVisibility(View.VISIBLE);

            TextView cooldownAmount = (TextView) governItem.findViewById(R.id.cooldown_amount);
            cooldownAmount.setText(String.format("%d %s", initialCooldown,
                    getString(R.string.months_lowercase)));

            Button payCooldown = (Button) governItem.findViewById(R.id.pay_cooldown);

            // Removing the transformation method stops the button from changing the label's case.
            payCooldown.setTransformationMethod(null);
            final int diamondsAmount = availableAction.getCooldownPrice();
            // The format ends in a space, and that last character is replaced by a diamond drawn
            // at half its intrinsic size. For example, a price of 40 shows the reduce text, then
            // 40, then the diamond.
            SpannableString diamondsLabel = new SpannableString(String.format("%s %d ",
                    getString(R.string.reduce), diamondsAmount));
            Drawable d = getResources().getDrawable(R.drawable.diamond);
            d.setBounds(0, 0, d.getIntrinsicWidth()/2, d.getIntrinsicHeight()/2);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            diamondsLabel.setSpan(span, diamondsLabel.length() - 1, diamondsLabel.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            payCooldown.setText(diamondsLabel);
            // When the action or the whole village government is blocked, the pay button gets no
            // listener. Otherwise VillageActionClickListener gets the price and the action type.
            if (availableAction.isBlocked() || ((VillageEntity) entity).isGovernBlocked()) {
                payCooldown.setOnClickListener(null);
            } else {
                final int finalActionType = availableAction.getType();
                payCooldown.setOnClickListener(new VillageActionClickListener(this, diamondsAmount, finalActionType));
            }

            cooldownOverImage.setTransformationMethod(null);
            // Uses the same trick as the pay label: the trailing space becomes a clock icon at 75%
            // of its size, and the whole text is drawn in TextColorLight.
            SpannableString cooldownText = new SpannableString(String.format("%d ",initialCooldown));
            Drawable drawable = getResources().getDrawable(R.drawable.time);
            drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() *.75f), (int)(drawable.getIntrinsicHeight()*.75f));
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            cooldownText.setSpan(imageSpan, cooldownText.length() - 1, cooldownText.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan textColor = new ForegroundColorSpan(getResources().getColor(R.color.TextColorLight));
            cooldownText.setSpan(textColor, 0, cooldownText.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            cooldownOverImage.setText(cooldownText);
            cooldownOverImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the cooldown area's space in the layout; the clock badge is removed
            // with GONE.
            cooldownHolder.setVisibility(View.INVISIBLE);
            paramDescription.setVisibility(View.VISIBLE);
            cooldownOverImage.setVisibility(View.GONE);
            paramDescription.setText(getDescriptionRes(availableAction.getType()));
        }

        ImageView ugly = (ImageView) governItem.findViewById(R.id.ugly_lock);
        // Uses the same blocked test as the pay button. The lock shows, and the action's own
        // reason is used, or the blocked_policy string when that reason is null.
        if (availableAction.isBlocked() || ((VillageEntity) entity).isGovernBlocked()) {
            ugly.setVisibility(View.VISIBLE);
            String reason = availableAction.getBlockedReason() != null ? availableAction.getBlockedReason() : getString(R.string.blocked_policy);
            governItem.setOnClickListener(new PolicyBlockedClickListener(this, reason));
        } else {
            ugly.setVisibility(View.GONE);
            // Unblocked items route taps to onClick, which reads the id set below.
            governItem.setOnClickListener(this);
        }
        // The action type becomes the view id, so two actions of the same type would share an id.
        governItem.setId(availableAction.getType());
        setBackgroundCompat(governItem, getResources().getDrawable(R.drawable.selector_list_item));
        actionsHolder.addView(governItem);
    }

    /**
     * Casts the activity to DispatcherActivity. The player and realm ids are unboxed, so both must
     * be non-null when entity is set. The same string is passed twice as the last two arguments.
     */
    private void reduceCooldown(int finalActionType) {
        if (entity != null) {
            DispatcherActivity dispatcherActivity = (DispatcherActivity) getActivity();
            BuildingTracker.track(dispatcherActivity.getManager(), finalActionType,
                    ((VillageEntity) entity).getPlayerId().intValue(), ((VillageEntity) entity).getRealmId().intValue(),
                    "pve_reduce_cooldown",
                    "pve_reduce_cooldown");
        }
    }

    @Override
    public void handleBundle(boolean hideView, Bundle bundle) {
        super.handleBundle(hideView, bundle);
        if (bundle != null) {
            if (bundle.containsKey("should_update")) {
                bundle.remove("should_update");
                showLoading();
                ((ProvinceActionPresenter) controller).loadVillage(((VillageEntity) entity).getProvinceId().intValue(), ((VillageEntity) entity).getVillageId().intValue(), barbarianImage);
            }
        }
    }

    @Override
    protected void onBack() {
        playSound("buttons/win_close.mp3");
        closeView((Bundle) null);
    }


    @Override
    protected void onClose() {
        playSound("buttons/win_close.mp3");
        closeView((Bundle) null);
    }

    @Override
    public void onBackPressed() {
        playSound("buttons/win_close.mp3");
        if (isBusy) {
            return;
        }

        if (canClose()) {
            closeView((Bundle) null);
        }
    }

    /**
     * Type 8 has its own short description here, unlike in the name and icon maps. Any type not
     * listed falls back to the aid string.
     */
    private int getDescriptionRes(int actionType) {
        int descriptionStringId;
        switch (actionType) {
            case 3:
                descriptionStringId = R.string.desc_short_propaganda;
                break;
            case 7:
                descriptionStringId = R.string.desc_short_infiltration_village;
                break;
            case 8:
                descriptionStringId = R.string.desc_short_aid;
                break;
            case 9:
                descriptionStringId = R.string.desc_short_show_mercy;
                break;
            case 10:
                descriptionStringId = R.string.desc_short_pillage;
                break;
            case 11:
                descriptionStringId = R.string.desc_short_decimate;
                break;
            case 12:
                descriptionStringId = R.string.desc_short_hunt_leaders;
                break;
            case 13:
                descriptionStringId = R.string.desc_short_resource_buyer;
                break;
            default:
                descriptionStringId = R.string.aid;
                break;

        }
        return descriptionStringId;
    }

    /**
     * Same type set as getActionNameRes: types not listed, 8 among them, get the aid drawable.
     */
    private int getActionIconRes(int actionType) {
        int actionIcon;
        switch (actionType) {
            case 3:
                actionIcon = R.drawable.propaganda;
                break;
            case 7:
                actionIcon = R.drawable.infiltrate;
                break;
            case 9:
                actionIcon = R.drawable.mercy;
                break;
            case 10:
                actionIcon = R.drawable.offensive_doctrine;
                break;
            case 11:
                actionIcon = R.drawable.decimate;
                break;
            case 12:
                actionIcon = R.drawable.execute_leaders;
                break;
            case 13:
                actionIcon = R.drawable.bribe;
                break;
            default:
                actionIcon = R.drawable.aid;
                break;
        }
        return actionIcon;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    public int getProvinceId() {
        // Returns 0 while no entity is loaded.
        return entity != null ? ((VillageEntity) entity).getProvinceId() : 0;
    }

    /**
     * A static helper cannot call super on an instance, so performBaseClick goes through this
     * private wrapper.
     */
    private void superOnClick(View view) {
        super.onClick(view);
    }
}
