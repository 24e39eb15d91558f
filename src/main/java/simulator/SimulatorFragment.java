/*
 * Simulator screen that keeps a list of unit models for each side of a battle and shows them in
 * two RecyclerView lists with garrison and field counts. reloadUnits rebuilds a side's list from
 * the model's side info, joining each unit with its full info by type. setupAttackerAdapter and
 * setupDefenderAdapter then bind or refresh the adapters, and updateTotals follows. The swapped
 * flag decides which model side is drawn on the left. Army results arrive through onHoldingResult,
 * the add and action buttons open dialogs, and entering another simulator tab hands it each side's
 * highest unit requirements as parameter defaults.
 */
package simulator;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.ArmyInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseArmyItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;

public class SimulatorFragment extends SimulatorBaseFragment {

    /**
     * Static, so it is shared by every instance. When set, the next updateContent reloads both
     * sides and then clears it.
     */
    public static boolean needsRefresh;

    /**
     * Filled on first use by getUnitsFullInfoMap and never rebuilt, so later changes to the
     * parameters' unit infos do not reach it.
     */
    public HashMap <String, SimulatorEntity.UnitsFullInfo> unitsByType; // key - unit type
    public SelectedUnitsAdapter attackerAdapter;
    public SelectedUnitsAdapter defenderAdapter;

    /**
     * True until the first updateContent, which forces the first load of both unit lists.
     */
    public boolean initialLoad = true;

    /**
     * Adapter for the selected units of one side.
     * Remove and edit clicks on an item are passed
     * to the {@link SelectedUnitsListener} with the item position
     */
    public static final class SelectedUnitsAdapter
            extends RecyclerView.Adapter {

        /**
         * The adapter is passed along with the position so the callee knows which side's list the
         * position belongs to.
         */
        public interface SelectedUnitsListener {

            /**
             * Handles remove unit icon click
             * event
             * 
             * @param adapter
             * @param position
             */
            void onRemoveClick(SelectedUnitsAdapter adapter, int position);

            /**
             * Handles edit unit icon click
             * event
             * 
             * @param adapter
             * @param position
             */
            void onEditClick(SelectedUnitsAdapter adapter, int position);

        }

        public final LayoutInflater inflater;
        /**
         * When true, rows hide the garrison image and count and show only the field count.
         */
        public final boolean readOnly;
        /**
         * Not final, because the setup methods swap in the current list and then notify.
         */
        public List<UnitModel> units;
        public final Context context;
        /**
         * May be null, in which case the remove and edit listeners ignore clicks.
         */
        public final SelectedUnitsListener listener;

        public SelectedUnitsAdapter(Context context, List<UnitModel> units,
                boolean readOnly, SelectedUnitsListener listener) {
            super();
            this.context = context;
            this.units = units;
            this.readOnly = readOnly;
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            // A null list shows no rows.
            return units == null ? 0 : units.size();
        }

        @Override
        public final void onBindViewHolder(
                RecyclerView.ViewHolder holder, int position) {

            // Holders always come from onCreateViewHolder, so the cast holds.
            SelectedUnitViewHolder vh = (SelectedUnitViewHolder) holder;
            // get unit on given position
            UnitModel unit = units.get(position);

            // set remove button click listener
            vh.closeButton.setOnClickListener(
                    new RemoveUnitClickListener(this, position));

            // set unit image
            Bitmap unitImage = BitmapHelper.getUnitBitmap(unit.getType(),
                    false);
            // The bitmap is enlarged by half with filtering. For example, 40 by 30 pixels becomes
            // 60 by 45, and the int cast cuts off any fraction. A null bitmap skips scaling and
            // leaves the image empty.
            if (unitImage != null) {
                unitImage = Bitmap.createScaledBitmap(unitImage,
                        (int) (unitImage.getWidth() * 1.5d),
                        (int) (unitImage.getHeight() * 1.5d), true);
            }
            // The remove and edit listeners are made afresh on every bind with the bound position,
            // so a recycled holder never reports an old row.
            vh.unitImage.setImageBitmap(unitImage);
            // add edit listener
            vh.unitImage.setOnClickListener(
                    new EditUnitClickListener(this, position));

            // if read only hide garrison fields
            if (readOnly) {
                // hide garrison
                vh.garrisonImage.setVisibility(View.GONE);
                vh.garrisonCount.setVisibility(View.GONE);
            } else {
                // show garrison
                vh.garrisonImage.setVisibility(View.VISIBLE);
                vh.garrisonCount.setVisibility(View.VISIBLE);

                // set garrison units
                String countLabel = NumberUtils.formatAbbreviated(unit.getGarrisonCount());
                // Both garrison and field counts are shown in the abbreviated form from
                // NumberUtils.
                vh.garrisonCount.setText(countLabel);
            }

            // set field units
            String countLabel = NumberUtils.formatAbbreviated(unit.getFieldCount());
            vh.fieldCount.setText(countLabel);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View view = inflater.inflate(
                    R.layout.simulator_selected_units_item, parent, false);
            return new SelectedUnitViewHolder(view);
        }
    }

    /**
     * Implements unit view holder pattern
     */
    public static final class SelectedUnitViewHolder
            extends RecyclerView.ViewHolder {

        public final ImageButton closeButton;
        public final ImageView unitImage;
        public final ImageView garrisonImage;
        public final TextView garrisonCount;
        public final TextView fieldCount;

        /**
         * Every child view is looked up once here, so binding does no searching.
         */
        public SelectedUnitViewHolder(View itemView) {
            super(itemView);
            closeButton = itemView.findViewById(R.id.close_button);
            unitImage = itemView.findViewById(R.id.unit_image);
            garrisonImage = itemView.findViewById(
                    R.id.garrison_image);
            garrisonCount = itemView.findViewById(
                    R.id.garrison_count);
            fieldCount = itemView.findViewById(R.id.field_count);
        }
    }

    public final Map<String, SimulatorEntity.UnitsFullInfo> getUnitsFullInfoMap() {
        // Built once from the parameters' full unit infos. A repeated type keeps the last entry,
        // and a null array leaves the map empty.
        if (unitsByType == null) {
            unitsByType = new HashMap<>();
            SimulatorEntity.UnitsFullInfo[] unitsFullInfos = model.getParameters().getUnitsInfo();
            if (unitsFullInfos != null) {
                for (SimulatorEntity.UnitsFullInfo info : unitsFullInfos) {
                    unitsByType.put(info.getType(), info);
                }
            }
        }

        return unitsByType;
    }

    public final void reloadUnits(boolean left) {
        List<UnitModel> data;

        SimulatorEntity.UnitsInfo[] unitsInfos = null;
        // The left side uses the inverted list with getSideInfo, and the right uses the plain list
        // with the opponent side info, both under the current attackerSide and swapped.
        if (left) {
            data = getInvertedUnitList(attackerSide, swapped);
            // The list is cleared before the army check, so a side with no army ends up empty
            // rather than keeping its old units.
            data.clear();
            SimulatorEntity.SideInfo sideInfo = getSideInfo(attackerSide, swapped);
            SimulatorEntity.ArmyInfo armyInfo = sideInfo.getArmy();
            if (armyInfo == null) {
                return;
            }
            unitsInfos = armyInfo.getUnits();
        } else {
            data = getUnitList(attackerSide, swapped);
            data.clear();
            SimulatorEntity.SideInfo sideInfo = getOpponentSideInfo(attackerSide, swapped);
            SimulatorEntity.ArmyInfo armyInfo = sideInfo.getArmy();
            if (armyInfo == null) {
                return;
            }
            unitsInfos = armyInfo.getUnits();
        }

        if (unitsInfos != null) {
            for (SimulatorEntity.UnitsInfo i : unitsInfos) {
                String type = i.getType();

                // A type missing from the full info map passes a null info to the UnitModel.
                SimulatorEntity.UnitsFullInfo info = getUnitsFullInfoMap().get(type);
                UnitModel model = new UnitModel(i, info);
                // Units are added in the army's order into the same list object that the adapters
                // show, so the adapters need a notify afterwards.
                data.add(model);
            }
        }
    }

    // highest required value per requirement over all given units
    public static HashMap buildMaxRequirements(List<UnitModel> units) {
        // Null lists or null requirement arrays add nothing, which leaves an empty map. For
        // example, requirements a=3 and then a=5,b=1 end as a=5,b=1, while a=5 followed by a=3
        // keeps a=5.
        HashMap<String, Integer> params = new HashMap<>();

        if (units != null) {
            for (UnitModel model : units) {
                SimulatorEntity.UnitRequirement[] requirements = model.getRequirements();

                if (requirements != null) {
                    for (SimulatorEntity.UnitRequirement req : requirements) {
                        String reqId = req.getId();
                        int reqValue = req.getValue();

                        if (params.containsKey(reqId)) {
                            int curValue = params.get(reqId);
                            if (curValue < reqValue) {
                                params.put(reqId, reqValue);
                            }
                        } else {
                            params.put(reqId, reqValue);
                        }
                    }
                }
            }
        }

        return params;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onHoldingResult(Bundle bundle, Object holdingData) {
        // The base handling runs first. Only ArmyInfoEntity results change the unit lists here.
        super.onHoldingResult(bundle, holdingData);

        // update model
        if (holdingData instanceof ArmyInfoEntity) {
            ArmyInfoEntity data = (ArmyInfoEntity) holdingData;

            int side = data.getSide();
            SimulatorEntity.SideInfo sideInfo = null;
            boolean left;
            // Side 1 is the attacker and any other value is the defender. The attacker is drawn on
            // the left unless swapped, and the defender only when swapped, so with swapped true
            // side 1 goes to the right.
            if (1 == side) {
                sideInfo = model.getAttacker();
                left = !swapped;
            } else {
                sideInfo = model.getDefender();
                left = swapped;
            }

            // The army must be stored before reloadUnits, which reads it back from the side info.
            // The adapter and totals then use the rebuilt list.
            sideInfo.setArmy(data.getArmyInfo());
            // update parameters
            sideInfo.setParameters(data.getParameters());

            reloadUnits(left);
            if (left) {
                setupAttackerAdapter();
            } else {
                setupDefenderAdapter();
            }

            updateTotals(left);
        }
    }

    public final void setupAttackerAdapter() {
        List<UnitModel> data;

        // The first call creates a read-only adapter with UnitRemovalListener and attaches it.
        // Later calls reuse that adapter with the current inverted list, which may be a different
        // list after a swap.
        if (attackerAdapter == null) {
            data = getInvertedUnitList(attackerSide, swapped);
            attackerAdapter = new SelectedUnitsAdapter(
                    getContext(), data, true,
                    new UnitRemovalListener(this));
            // set data
            attackerList.setAdapter(attackerAdapter);
        } else {
            data = getInvertedUnitList(attackerSide, swapped);

            attackerAdapter.units = data;
            attackerAdapter.notifyDataSetChanged();
        }
    }

    public final void setupDefenderAdapter() {
        List<UnitModel> data;

        // The right-hand adapter is not read-only, so its rows show garrison counts, and its
        // clicks go to ArmyUnitsListener.
        if (defenderAdapter == null) {
            data = getUnitList(attackerSide, swapped);
            defenderAdapter = new SelectedUnitsAdapter(
                    getContext(), data, false,
                    new ArmyUnitsListener(this));
            // set data
            defenderList.setAdapter(defenderAdapter);
        } else {
            data = getUnitList(attackerSide, swapped);

            defenderAdapter.units = data;
            defenderAdapter.notifyDataSetChanged();
        }
    }

    /**{@inheritDoc}**/
    @Override
    public final void initViews(View content) {
        // init
        super.initViews(content);

        // unit list is showed by default
        mainInfoLayout.setVisibility(View.VISIBLE);
        // Wraps the content so the section is only as tall as its rows.
        mainInfoLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    public final ArrayList buildChooseItems(boolean left) {
        // traverse all items from unitsFullInfos
        // set type of unit and selection
        ArrayList<ChooseArmyItem> items = new ArrayList<>();
        // Offers every known unit type, marked selected when the chosen side already holds a unit
        // of that type.
        SimulatorEntity.UnitsFullInfo[] unitsFullInfos = model.getParameters().getUnitsInfo();
        if (unitsFullInfos != null) {
            for (SimulatorEntity.UnitsFullInfo info : unitsFullInfos) {
                ChooseArmyItem i = new ChooseArmyItem();
                i.setType(info.getType());
                // find info about side
                String type = info.getType();
                List<UnitModel> unitList = left ? getInvertedUnitList(attackerSide, swapped) : getUnitList(attackerSide, swapped);
                UnitModel unitModel = new UnitModel();
                unitModel.setType(type);
                // contains works through UnitModel.equals with a probe carrying only the type, so
                // whether it matches depends on how that equality compares.
                boolean selection = unitList.contains(unitModel);
                i.setSelected(selection);

                items.add(i);
            }
        }

        return items;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View view) {
        // first call super
        super.onClick(view);

        // Both add buttons open the army chooser with items and a listener for their own side,
        // under one shared tag.
        if (view.getId() == R.id.add_attacker_item) {
            // create dialog
            ChooseArmyDialog dialog = ChooseArmyDialog.newInstance(buildChooseItems(true));
            dialog.callback = new ArmyChooseListener(this, true);
            dialog.show(getChildFragmentManager(), "choose_army_tag");
        } else if (view.getId() == R.id.add_defender_item) {
            ChooseArmyDialog dialog = ChooseArmyDialog.newInstance(buildChooseItems(false));
            dialog.callback = new ArmyChooseListener(this, false);
            dialog.show(getChildFragmentManager(), "choose_army_tag");
        } else if (view.getId() == R.id.attacker_actions ||
                view.getId() == R.id.defender_actions) {
            // Both action buttons share one dialog, and this flag tells the listener which side
            // was pressed.
            boolean showAttacker = view.getId() == R.id.attacker_actions;

            // The second value of each item is the action code handed to the listener, numbered 1
            // to 6 in menu order.
            List<ActionSelectDialog.ActionItem> items = Arrays.asList(
                    new ActionSelectDialog.ActionItem(R.string.simulator_whole_army,
                            1),
                    new ActionSelectDialog.ActionItem(R.string.simulator_all_provinces,
                            2),
                    new ActionSelectDialog.ActionItem(R.string.simulator_provinces,
                            3),
                    new ActionSelectDialog.ActionItem(R.string.simulator_show_all,
                            4),
                    new ActionSelectDialog.ActionItem(R.string.simulator_remove_all,
                            5),
                    new ActionSelectDialog.ActionItem(R.string.simulator_clear_all,
                            6)
            );
            ActionSelectDialog dialog = ActionSelectDialog.newInstance(
                    items);
            dialog.callback =
                    new ActionDialogListener(this, showAttacker);
            dialog.show(getChildFragmentManager(), "choose_action");
        } else {
            // default
            hideContent();
        }
    }

    @Override
    public final void updateContent() {
        super.updateContent();

        // reinit if needed
        if (initialLoad || needsRefresh) {
            // Lists are reloaded from the model only on the first update or when needsRefresh is
            // set. Otherwise the current lists, with any edits, are kept.
            reloadUnits(true);
            reloadUnits(false);
        }

        // update view - pull models, update data
        setupAttackerAdapter();
        setupDefenderAdapter();
        updateTotals(true);
        updateTotals(false);
        // Flags are cleared last, so if an earlier step throws they stay set for the next update.
        initialLoad = false;
        needsRefresh = false;
    }

    /**{@inheritDoc}}**/
    @Override
    public final void onTabEntering(Bundle args, TabContent<? extends Serializable, ? extends Controller> incomingTag) {
        super.onTabEntering(args, incomingTag);

        // Only another simulator tab receives the defaults.
        if (incomingTag instanceof SimulatorBaseFragment) {
            SimulatorBaseFragment parent = (SimulatorBaseFragment) incomingTag;
            // update data
            parent.parameterDefaultsA = parameterDefaultsA = buildMaxRequirements(unitsA);
            // As with side A, one map is stored both in this fragment and in the incoming tab.
            parent.parameterDefaultsB = parameterDefaultsB = buildMaxRequirements(unitsB);

            // adapters are recreated on the next update
            attackerAdapter = null;
            defenderAdapter = null;
        }
    }

}
