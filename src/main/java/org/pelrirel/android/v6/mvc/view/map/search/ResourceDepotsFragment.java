/*
 * Lists resource depots in a two-column grid. Two pickers filter the list: one by depot type, one
 * by a second value sent as the sort argument. Each depot row has a primary action (gather, attack
 * or recall) and a view action. Picker choices live as Integer tags on the two EditTexts, with a
 * missing tag read as 0, and every reload passes both to controller.loadResourceDepots2. Click
 * handling first locks the screen with disableLayout and disableRootView. Picker dismissal, the
 * recall branch, or onHoldingResult then calls hideContent and enableLayout. DepotsAdapter tags
 * each row's buttons with the depot and its id, so onClick can read them back.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AttackCallback2;
import app.callbacks.ResourceDepotCallback;
import app.callbacks.ResourceDepotsLoader;
import app.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity.ResourceDepot;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import animation.BitmapDrawableWrapper;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import resourcedepot.RecallTimeDialog;

public class ResourceDepotsFragment extends
        AbstractView<ResourceDepotsSearchEntity, ResourceDepotsLoader>
        implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public RecyclerView depotsRecycler;
    public DepotsAdapter depotsAdapter;
    /**
     * Its tag holds the chosen depot-type value; while no choice has been made the tag is null and
     * is treated as 0.
     */
    public EditText typePicker;
    /**
     * Its tag holds the chosen sort value, with the same null-means-0 rule.
     */
    public EditText sortPicker;
    public TextView emptyView;

    // Controller accessors for the helper listeners of this view.
    public static Controller getControllerF(ResourceDepotsFragment fragment) {
        return fragment.controller;
    }

    public static Controller getTypePickerController(ResourceDepotsFragment fragment) {
        return fragment.controller;
    }

    public static Controller getSortPickerController(ResourceDepotsFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final void initViews(View view) {
        // This fragment, a HoldingResultListener, is set as the controller's updateListener, the
        // same interface through which onHoldingResult is called.
        controller.updateListener = this;

        typePicker = (EditText) view.findViewById(R.id.type_picker);
        typePicker.setOnClickListener(this);
        // The initial "all" text matches the default value 0, which is the "all" entry in both
        // pickers.
        typePicker.setText(R.string.all);

        sortPicker = (EditText) view.findViewById(R.id.sort_picker);
        sortPicker.setOnClickListener(this);
        sortPicker.setText(R.string.all);

        depotsRecycler = (RecyclerView) view.findViewById(R.id.depots_recycler);
        // The grid layout manager puts depots two per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        depotsAdapter = new DepotsAdapter(this);
        depotsRecycler.setLayoutManager(layoutManager);
        depotsRecycler.setAdapter(depotsAdapter);

        emptyView = (TextView) view.findViewById(R.id.depots_empty_view);
    }

    @Override
    public final void updateContent() {
        // Redraws from the current model through the same path used for results that arrive later.
        showDepots(model);
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_resource_depots;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.resource_depots_title);
    }

    @Override
    public final void onRefresh(Bundle args) {
        super.onRefresh(args);
        // The screen is locked before the load starts; onHoldingResult unlocks it when a result
        // comes back.
        disableRootView();
        disableLayout();
        // If neither picker has been used yet, both arguments are 0.
        int sortType = sortPicker.getTag() == null ? 0 : (Integer) sortPicker.getTag();
        int depotType = typePicker.getTag() == null ? 0 : (Integer) typePicker.getTag();
        controller.loadResourceDepots2(depotType, sortType);
    }

    @Override
    public final void onHoldingResult(Bundle args, Object result) {
        // A null result skips both branches but still reaches the unlock at the end.
        if (result != null) {
            if (result instanceof ResourceDepotsSearchEntity) {
                showDepots((ResourceDepotsSearchEntity) result);
            } else if (result instanceof RecallResultEntity) {
                RecallResultEntity resultEntity = (RecallResultEntity) result;
                handleEntityMessages(resultEntity);
                if (resultEntity.isSuccess()) {
                    RecallTimeDialog recallDialog = RecallTimeDialog
                            .newInstance(resultEntity.getSecondsToRecall());
                    recallDialog.addDismissListener(new RecallDismissListener(this));
                    recallDialog.show(getDialogFragmentManager(), "RecallDialog");
                }
            }
        }
        // This runs for every result, including null and unrecognised types, so each result
        // unlocks the screen.
        hideContent();
        enableLayout();
    }

    @Override
    public final void onClick(View v) {
        // The screen is locked before branching. The pickers unlock on dismiss, the recall and
        // fallback branches unlock directly, and the attack and view branches leave unlocking to
        // their callbacks.
        disableLayout();
        disableRootView();
        if (v.getId() == R.id.type_picker) {
            showPicker(0);
        } else if (v.getId() == R.id.sort_picker) {
            showPicker(1);
        } else if (v.getId() == R.id.action_primary) {
            // The primary action's tag is the ResourceDepot set in onBindViewHolder.
            ResourceDepot depot = (ResourceDepot) v.getTag();
            byte depotBusyness = depot.getBusynessType();
            // Busyness values 1 and 2 send the same attack request, which differs only in
            // resource_depot_status; for example, a depot with id 57 goes out with
            // attack_target_id "57".
            if (depotBusyness == 1 || depotBusyness == 2) {
                int campId = depot.getId();
                long maxArmyAmount = depot.getMaxArmyAmount();
                Bundle attackArgs = new Bundle();
                attackArgs.putString("attack_target_id", String.valueOf(campId));
                attackArgs.putInt("attack_holding_type", 10);
                attackArgs.putBoolean("attack_from_global_map", true);
                attackArgs.putBoolean("turn_into_dormelix_attack_annex", true);
                attackArgs.putInt("attack_type", 12);
                attackArgs.putLong("max_army_count", maxArmyAmount);
                attackArgs.putInt("resource_depot_status", depotBusyness);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackCallback2(attackArgs, controller.listener)).load();
            } else if (depotBusyness == 4) {
                final int depotId = depot.getId();
                RecallConfirmListener recallListener = new RecallConfirmListener(this, depotId);
                // Only the confirmation is shown here; the recall itself starts in
                // RecallConfirmListener, and the screen is unlocked at once so the dialog can be
                // used.
                DialogFactory.createWithMessageId(DialogScreen.DialogType.CONFIRMATION, R.string.recall_confirmation,
                        recallListener).show(getChildFragmentManager(), "confirmDialog");
                hideContent();
                enableLayout();
            }
        } else if (v.getId() == R.id.action_view) {
            // The view action's tag is the depot id, stored as an Integer in onBindViewHolder and
            // unboxed here.
            int depotId = (int) v.getTag();
            AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
                    new ResourceDepotCallback(controller.listener)).openResourceDepot(depotId);
        } else {
            // Clicks on any other view id only undo the lock set at the top.
            hideContent();
            enableLayout();
        }

    }

    /**
     * A null camp array shows the empty view. An empty array shows the grid with zero rows and
     * hides the empty view.
     */
    public final void showDepots(ResourceDepotsSearchEntity model) {
        ResourceDepot[] depots = model.getCamps();
        if (depots != null) {
            // The depots are copied into a new ArrayList, so the adapter's list does not write
            // through to the entity's array.
            List<ResourceDepot> depotsList = new ArrayList<>(Arrays.asList(depots));
            depotsAdapter.depots = depotsList;
            depotsAdapter.notifyDataSetChanged();
            depotsRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            depotsRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A pickerType of 0 opens the type picker and 1 opens the sort picker. The dialog opens with
     * the picker's current tag value preselected, or 0 if none is set.
     */
    public final void showPicker(final int pickerType) {
        int titleId = pickerType == 0 ? R.string.type : R.string.army;
        int pickerTag = 0;
        if (pickerType == 0 && typePicker.getTag() != null) {
            pickerTag = (Integer) typePicker.getTag();
        } else if (pickerType == 1 && sortPicker.getTag() != null) {
            pickerTag = (Integer) sortPicker.getTag();
        }
        PickerDialogValue[] values;
        // Each entry carries a value sent to loadResourceDepots2, not its position in the list:
        // picking the fourth entry stores 4, and picking the fifth stores 3.
        if (pickerType == 1) {
            values = new PickerDialogValue[]{new PickerDialogValue(getString(R.string.all), 0),
                    new PickerDialogValue(getString(R.string.vacant), 1),
                    new PickerDialogValue(getString(R.string.wars_enemy), 2),
                    new PickerDialogValue(getString(R.string.missions_tab_personal), 4),
                    new PickerDialogValue(getString(R.string.missions_tab_alliance), 3)};
        } else {
            // These type values match the flag icons in onBindViewHolder: 1 is wood, 2 is stone
            // and 3 is iron.
            values = new PickerDialogValue[]{new PickerDialogValue(getString(R.string.all), 0),
                    new PickerDialogValue(getString(R.string.black_market_subtab_wood), 1),
                    new PickerDialogValue(getString(R.string.black_market_subtab_iron), 3),
                    new PickerDialogValue(getString(R.string.black_market_subtab_stone), 2)};
        }

        PickerDialog picker = DialogFactory.createPickerWithTitleId(titleId, R.string.command_center_deployment_set,
                values, pickerTag, new MessageDialog.ButtonListener() {
                    @Override
                    public final void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
                        // The chosen entry comes back under "result". Its value becomes the
                        // picker's tag and its label the picker's text, then the list reloads with
                        // the other picker's current value.
                        PickerDialogValue PickerDialogValue = args.getParcelable("result");
                        int val = PickerDialogValue.value;
                        String newCaption = PickerDialogValue.label;
                        if (pickerType == 0) {
                            typePicker.setTag(val);
                            typePicker.setText(newCaption);
                            int sortType = sortPicker.getTag() == null ? 0 : (Integer) sortPicker.getTag();
                            controller.loadResourceDepots2(val, sortType);
                        } else if (pickerType == 1) {
                            sortPicker.setTag(val);
                            sortPicker.setText(newCaption);
                            int depotType = typePicker.getTag() == null ? 0 : (Integer) typePicker.getTag();
                            controller.loadResourceDepots2(depotType, val);
                        }
                    }
                });
        // Dismissal unlocks the screen whether or not a value was chosen.
        picker.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public final void onDismissed(DialogInterface dialog) {
                hideContent();
                enableLayout();
            }
        });
        picker.show(this.getFragmentManager(), "dialog");
    }

    /**
     * Holds the views of one depot row, looked up once when the row is created.
     */
    public static final class DepotViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final ImageView typeIcon;
        public final ImageView depotImage;
        public final TextView levelText;
        public final TextView distanceText;
        public final TextView amountText;
        public final ImageView primaryActionView;
        public final ImageView viewActionView;
        public final View actionsDivider;
        public final View underAttackView;
        public final View endSpaceView;

        public DepotViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.depot_name);
            typeIcon = (ImageView) itemView.findViewById(R.id.depot_type);
            depotImage = (ImageView) itemView.findViewById(R.id.depot_image);
            levelText = (TextView) itemView.findViewById(R.id.depot_level);
            distanceText = (TextView) itemView.findViewById(R.id.depot_distance);
            amountText = (TextView) itemView.findViewById(R.id.depot_amount);
            primaryActionView = (ImageView) itemView.findViewById(R.id.action_primary);
            viewActionView = (ImageView) itemView.findViewById(R.id.action_view);
            actionsDivider = itemView.findViewById(R.id.actions_divider);
            underAttackView = itemView.findViewById(R.id.under_attack);
            endSpaceView = itemView.findViewById(R.id.end_space);
        }
    }

    /**
     * Binds the depot list to grid rows. Each row's action buttons call back into the click
     * listener passed in, here the fragment itself.
     */
    public static final class DepotsAdapter extends RecyclerView.Adapter {

        public final View.OnClickListener clickListener;
        /**
         * Despite its name, this holds ScreenUtils.getDensityDpi(), which is passed with the image
         * path to BitmapHelper.getCachedBitmap.
         */
        public final int columnCount;
        public List<ResourceDepot> depots;

        public DepotsAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            columnCount = ScreenUtils.getDensityDpi();
        }

        /**
         * Shows or hides the parent of the primary action together with the divider. When they are
         * hidden, the end space's weight rises from 0.7 to 0.7 + 1.35 = 2.05.
         */
        public static void setActionsVisibility(DepotViewHolder viewHolder, int visibility) {
            float borderWeight;
            (((View) viewHolder.primaryActionView.getParent())).setVisibility(visibility);
            viewHolder.actionsDivider.setVisibility(visibility);
            if (visibility == View.GONE) {
                borderWeight = .7f + 1.35f;
            } else {
                borderWeight = .7f;
            }
            ((LinearLayout.LayoutParams) viewHolder.endSpaceView.getLayoutParams()).weight = borderWeight;
        }

        @Override
        public final int getItemCount() {
            // A list that is null or empty both give zero rows.
            return depots == null || depots.size() == 0 ? 0 : depots.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DepotViewHolder depotVH = (DepotViewHolder) holder;
            ResourceDepot depot = depots.get(position);
            int type = depot.getType();
            depotVH.nameText.setText(depot.getName());
            Context context = depotVH.nameText.getContext();
            int color;
            // Types 1 to 3 each have their own name background color; any other type falls back to
            // the default text color.
            switch (type) {
                case 1:
                    color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_CONQUERORS);
                    break;
                case 2:
                    color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_EXCLUSIVE);
                    break;
                case 3:
                    color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_DESTROYERS);
                    break;
                default:
                    color = ContextCompat.getColor(context, R.color.TextColorInDefaultBackground);
            }
            // Only alpha is scaled, to 80 percent: an opaque color with alpha 255 becomes
            // round(204.0) = 204, and red, green and blue stay the same.
            depotVH.nameText.setBackgroundColor(Color.argb(Math.round(Color.alpha(color) * .8f),
                    Color.red(color), Color.green(color), Color.blue(color)));

            int typeIconRes;
            switch (type) {
                case 1:
                    typeIconRes = R.drawable.resource_flag_wood;
                    break;
                case 2:
                    typeIconRes = R.drawable.resource_flag_stone;
                    break;
                case 3:
                    typeIconRes = R.drawable.resource_flag_iron;
                    break;
                default:
                    // For an unknown type, resource id 0 clears the icon on a recycled row.
                    typeIconRes = 0;
            }
            depotVH.typeIcon.setImageResource(typeIconRes);

            String baseFolder = "village/stage_1/";
            String depotImageName;
            // The image file is picked by type: type 2 uses d_3.png, type 3 uses d_2.png, and
            // anything else uses d_1.png, all under village/stage_1/.
            switch (type) {
                case 2:
                    depotImageName = baseFolder + "d_3.png";
                    break;
                case 3:
                    depotImageName = baseFolder + "d_2.png";
                    break;
                default:
                    depotImageName = baseFolder + "d_1.png";
            }
            Bitmap depotBitmap = BitmapHelper.getCachedBitmap(columnCount, depotImageName);
            ImageView depotImageView = depotVH.depotImage;
            // A missing or recycled cached bitmap clears the image on a recycled holder.
            if (depotBitmap != null && !depotBitmap.isRecycled()) {
                depotImageView.setImageDrawable(new BitmapDrawableWrapper(depotBitmap));
            } else {
                depotImageView.setImageDrawable(null);
            }

            String level = String.valueOf(depot.getLevel());
            depotVH.levelText.setText(level);

            Integer distance = depot.getDistance();
            // The distance is shown with grouping separators, while the amount below is shown in
            // abbreviated form.
            depotVH.distanceText.setText(NumberUtils.groupingFormat.format(distance));

            String amount = NumberUtils.formatAbbreviated(depot.getRealAmount());
            depotVH.amountText.setText(amount);

            byte busyness = depot.getBusynessType();
            ImageView primaryActionView = depotVH.primaryActionView;
            switch (busyness) {
                case 1:
                    //You can send armies to gather
                    setActionsVisibility(depotVH, View.VISIBLE);
                    primaryActionView.setImageResource(R.drawable.action_gather);
                    break;
                case 2:
                    //You can attack this resource depot
                    setActionsVisibility(depotVH, View.VISIBLE);
                    primaryActionView.setImageResource(R.drawable.attack);
                    break;
                case 3:
                    //You can't interact with those resource depots
                    setActionsVisibility(depotVH, View.GONE);
                    break;
                case 4:
                    //You can recall this resource depots
                    if (depot.isCanRecall()) {
                        setActionsVisibility(depotVH, View.VISIBLE);
                        primaryActionView.setImageResource(R.drawable.action_recall);
                    } else {
                        setActionsVisibility(depotVH, View.GONE);
                    }
            }

            boolean underAttack = depot.isUnderAttack();
            View underAttackView = depotVH.underAttackView;
            if (underAttack) {
                // A depot under attack has its image dimmed to half opacity and shows the
                // under-attack marker; both are reset on every bind.
                depotImageView.setAlpha(.5f);
                underAttackView.setVisibility(View.VISIBLE);
            } else {
                depotImageView.setAlpha(1f);
                underAttackView.setVisibility(View.GONE);
            }

            // The primary action carries the whole depot and the view action only the id, matching
            // the casts in onClick.
            primaryActionView.setTag(depot);
            primaryActionView.setOnClickListener(clickListener);
            ImageView viewActionView = depotVH.viewActionView;
            viewActionView.setTag(depot.getId());
            viewActionView.setOnClickListener(clickListener);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with attachToRoot false, because RecyclerView adds the view
            // itself.
            View itemView = inflater.inflate(R.layout.resource_depot_item, parent, false);
            return new DepotViewHolder(itemView);
        }
    }
}
