/*
 * Shows a flat list of rows for choosing units to move: province headers, garrison or field
 * dividers, and unit rows. Each province's rows follow its header, grouped behind dividers.
 * selectedCounts holds how many of each unit row are chosen, keyed by adapter position, and
 * selectedPosition marks one highlighted unit row. Province and divider rows scan the rows below
 * them to see whether every non-spy unit is fully chosen. That result sets their button icon and
 * is passed to their click listener. Unit rows show the count still left and the count chosen.
 * Because selections are keyed by position, they keep pointing at positions if items is replaced
 * or reordered.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyDetailsEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.Unit;

import animation.BitmapDrawableWrapper;

public final class MoveArmyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Declares no methods. The adapter only keeps the reference.
     */
    public interface ArmyAdapterListener {
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder matches on them, so they must
     * stay distinct.
     */
    private static final int TYPE_PROVINCE = 101;
    private static final int TYPE_DIVIDER = 102;
    private static final int TYPE_UNIT = 103;

    /**
     * The row order carries the grouping: a province's dividers and units come after its header
     * and before the next header. A null list shows as empty.
     */
    public ArrayList<ArmyRow> items;
    /**
     * Key is the adapter position of a unit row, value is how many of that unit are chosen. A
     * missing key reads as 0.
     */
    public final SparseIntArray selectedCounts;
    public final ArmyAdapterListener listener;
    /**
     * -1 means no unit row is highlighted, because no position equals it.
     */
    public int selectedPosition;

    public MoveArmyAdapter(ArmyAdapterListener armyAdapterListener) {
        listener = armyAdapterListener;
        selectedCounts = new SparseIntArray();
        selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Anything that is neither a province nor a divider is treated as a unit row.
        // onBindViewHolder and onCreateViewHolder rely on this same mapping for their casts.
        ArmyRow row = items.get(position);
        if (row instanceof ArmyRow.ProvinceRow) {
            return TYPE_PROVINCE;
        } else if (row instanceof ArmyRow.DividerRow) {
            return TYPE_DIVIDER;
        }
        return TYPE_UNIT;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ArmyRow row = items.get(i);

        if (row instanceof ArmyRow.ProvinceRow) {
            ProvinceHeaderHolder provinceHolder = (ProvinceHeaderHolder) holder;
            ArmyRow.ProvinceRow provinceRow = (ArmyRow.ProvinceRow) row;

            int provinceIcon = GameIconResolver.getProvinceIconSelector(provinceRow.holdingType);
            provinceHolder.provinceImage.setBackgroundResource(provinceIcon);
            provinceHolder.provinceImage.setPositionByHoldingType(provinceRow.holdingType);
            // holdingType 1 shows no number. Any other type shows the count, so a count of 4 shows
            // "4".
            String count = provinceRow.holdingType == 1 ? "" : String.valueOf(provinceRow.count);
            provinceHolder.provinceImage.setText(count);
            provinceHolder.provinceImage.setClickable(false);
            provinceHolder.provinceName.setText(provinceRow.name);
            // Spies are ignored when checking whether every unit up to the next province is fully selected
            boolean selectedAllUnits = true;
            if (items != null) {
                // The scan runs from the next row up to the next province header. Dividers are
                // stepped over, so garrison and field units both count. Example: header at 0,
                // divider 1, unit 2 with count 10 and 10 chosen, divider 3, unit 4 with count 5
                // and 2 chosen; unit 4 makes the result false, and the plus icon is shown.
                for (int j = i + 1; j < items.size(); j++) {
                    ArmyRow item = items.get(j);
                    if (item instanceof ArmyRow.ProvinceRow) {
                        break;
                    }
                    if (item instanceof ArmyRow.DividerRow) {
                        continue;
                    }
                    if (item instanceof ArmyRow.UnitRow) {
                        ArmyRow.UnitRow row1 = (ArmyRow.UnitRow) item;
                        // Spy rows never affect the result. A province with only spies, or with no
                        // units at all, counts as fully chosen and shows the minus icon.
                        if (row1.unit.getUnit().equals(Unit.LIGHT_SPY)) {
                            continue;
                        }
                        if (selectedCounts.get(j, 0) < row1.unit.getCount()) {
                            selectedAllUnits = false;
                        }
                    }
                }
            }
            // The listener gets the header position and the state shown, so a click acts on what
            // the user sees at bind time.
            int buttonResId = selectedAllUnits ? R.drawable.img_minus_square : R.drawable.img_plus_square;
            provinceHolder.selectButton.setImageResource(buttonResId);
            provinceHolder.selectButton.setOnClickListener(new FillUntilProvinceClickListener(this, i, selectedAllUnits));
        } else if (row instanceof ArmyRow.DividerRow) {
            DividerHolder dividerHolder = (DividerHolder) holder;
            ArmyRow.DividerRow dividerRow = (ArmyRow.DividerRow) row;

            boolean garrison = dividerRow.garrison;
            int labelRes = garrison ? R.string.move_army_garrison_army : R.string.move_army_field_army;
            int iconRes = garrison ? R.drawable.img_deployment_in : R.drawable.img_deployment_out;
            dividerHolder.label.setText(labelRes);
            // In right-to-left layouts the icon goes on the right side, so it stays at the start
            // of the text.
            if (LocaleManager.rtl) {
                dividerHolder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
            } else {
                dividerHolder.label.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            }
            // Same check as for a province, limited to the units up to the next divider or province
            boolean selectedAllUnits = true;
            if (items != null) {
                // Unlike the province scan, this one also stops at the next divider, so it covers
                // only this divider's own group.
                for (int j = i + 1; j < items.size(); j++) {
                    ArmyRow item = items.get(j);
                    if (item instanceof ArmyRow.ProvinceRow) {
                        break;
                    }
                    if (item instanceof ArmyRow.DividerRow) {
                        break;
                    }
                    if (item instanceof ArmyRow.UnitRow) {
                        ArmyRow.UnitRow unitRow = (ArmyRow.UnitRow) item;
                        if (unitRow.unit.getUnit().equals(Unit.LIGHT_SPY)) {
                            continue;
                        }
                        if (selectedCounts.get(j, 0) < unitRow.unit.getCount()) {
                            selectedAllUnits = false;
                        }
                    }
                }
            }
            int buttonResId = selectedAllUnits ? R.drawable.img_minus_square : R.drawable.img_plus_square;
            dividerHolder.selectButton.setImageResource(buttonResId);
            dividerHolder.selectButton.setOnClickListener(new FillGroupClickListener(this, i, selectedAllUnits));
        } else if (row instanceof ArmyRow.UnitRow) {
            UnitHolder unitHolder = (UnitHolder) holder;
            ArmyRow.UnitRow unitRow = (ArmyRow.UnitRow) row;
            MoveArmyDetailsEntity.ArmyUnit unitItem = unitRow.unit;
            String type = unitItem.getType();
            BitmapDrawableWrapper drawable = new BitmapDrawableWrapper(unitHolder.itemView.getContext().getResources(), BitmapHelper.getUnitBitmap(type, false));
            unitHolder.icon.setImageDrawable(drawable);
            int selectedCount = selectedCounts.get(i, 0);
            // The count shown is what is still left. A count of 10 with 3 chosen shows 7, with a
            // badge of 3.
            int maxCount = unitRow.unit.getCount() - selectedCount;
            unitHolder.countView.setText(NumberUtils.groupingFormat.format(maxCount));
            // The badge is hidden when nothing is chosen, so a row reads as untouched.
            if (selectedCount > 0) {
                unitHolder.selectedCountView.setVisibility(View.VISIBLE);
                unitHolder.selectedCountView.setText(NumberUtils.groupingFormat.format(selectedCount));
            } else {
                unitHolder.selectedCountView.setVisibility(View.GONE);
            }
            if (selectedPosition == i) {
                unitHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                unitHolder.selectedIcon.setVisibility(View.GONE);
            }
            // The listener gets the chosen count as it was at bind time. Any change to
            // selectedCounts needs a rebind for the next click to see the new value.
            unitHolder.itemView.setOnClickListener(new ArmyRowClickListener(this, i, unitRow, selectedCount));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than province or divider gets the unit layout, which matches the
        // fallback in getItemViewType.
        if (viewType == TYPE_PROVINCE) {
            View view = inflater.inflate(R.layout.move_army_province_header, parent, false);
            holder = new ProvinceHeaderHolder(view);
        } else if (viewType == TYPE_DIVIDER) {
            View view = inflater.inflate(R.layout.move_army_details_divider, parent, false);
            holder = new DividerHolder(view);
        } else {
            View view = inflater.inflate(R.layout.move_army_unit, parent, false);
            holder = new UnitHolder(view);
        }
        return holder;
    }

    /**
     * Row model for the flat list. The holdingId and garrison fields of UnitRow are not read by
     * this adapter; selection state comes from selectedCounts.
     */
    public static abstract class ArmyRow {
        /**
         * holdingType sets the icon, its placement and whether count is shown. name is shown as
         * the header label.
         */
        public static final class ProvinceRow extends ArmyRow {
            public final String name;
            public final int holdingType;
            public final int count;

            public ProvinceRow(String name, int holdingType, int count) {
                this.name = name;
                this.holdingType = holdingType;
                this.count = count;
            }
        }

        /**
         * garrison picks both the label text and the icon: inward for garrison, outward for field
         * army.
         */
        public static final class DividerRow extends ArmyRow {
            public final boolean garrison;

            public DividerRow(boolean garrison) {
                this.garrison = garrison;
            }
        }

        /**
         * unit supplies the type used for the icon and the count that caps the selection.
         */
        public static final class UnitRow extends ArmyRow {
            public final MoveArmyDetailsEntity.ArmyUnit unit;
            public final int holdingId;
            public final boolean garrison;

            public UnitRow(MoveArmyDetailsEntity.ArmyUnit unit, int holdingId, boolean garrison) {
                this.unit = unit;
                this.holdingId = holdingId;
                this.garrison = garrison;
            }
        }
    }

    public static final class ProvinceHeaderHolder extends RecyclerView.ViewHolder {
        public final HoldingImageView provinceImage;
        public final TextView provinceName;
        public final ImageButton selectButton;

        public ProvinceHeaderHolder(@NonNull View view) {
            super(view);
            provinceImage = view.findViewById(R.id.province_image);
            provinceName = view.findViewById(R.id.province_name);
            selectButton = view.findViewById(R.id.select_btn);
        }
    }

    public static final class DividerHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ImageButton selectButton;

        public DividerHolder(@NonNull View view) {
            super(view);
            // The label is a TextView, looked up under the id image.
            label = view.findViewById(R.id.image);
            selectButton = view.findViewById(R.id.select_btn);
        }
    }

    public static final class UnitHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final View selectedIcon;
        public final TextView countView;
        public final TextView selectedCountView;

        public UnitHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewIcon);
            selectedIcon = itemView.findViewById(R.id.unitSelectedIcon);
            countView = itemView.findViewById(R.id.textViewCount);
            selectedCountView = itemView.findViewById(R.id.textViewSelectedCount);
        }
    }
}
