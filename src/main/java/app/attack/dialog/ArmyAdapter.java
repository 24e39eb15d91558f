/*
 * RecyclerView adapter for the units available to an attack. For each row it tracks how many units
 * are selected, and it tracks which single row is highlighted. selectedCounts is keyed by list
 * position and is filled by applyDefaultCounts or PresetPickerListener, while
 * ArmyItemClickListener moves selectedPosition and reports the clicked row. items is a public
 * field with no setter here, so after it is replaced a notify call is needed to rebind the rows.
 */
package app.attack.dialog;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;

import animation.BitmapDrawableWrapper;
import app.ui.helpers.AppHelper;

public final class ArmyAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case the adapter shows no rows.
     */
    public ArrayList<ArmyItem> items;
    public final ArmySelectionListener selectionListener;
    /**
     * Selected unit count per row position; a missing position reads as 0. Entries follow
     * positions, not unit types, so they must be rebuilt whenever items changes.
     */
    public final SparseIntArray selectedCounts = new SparseIntArray();
    /**
     * Position of the highlighted row, or -1 for none.
     */
    public int selectedPosition = -1;

    public static final class ArmyViewHolder extends RecyclerView.ViewHolder {
        public final TextView countText;
        public final ImageView icon;
        public final View selectedIcon;
        public final TextView selectedCountText;

        public ArmyViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.imageViewIcon);
            this.selectedIcon = view.findViewById(R.id.unitSelectedIcon);
            this.countText = (TextView) view.findViewById(R.id.textViewCount);
            this.selectedCountText = (TextView) view.findViewById(R.id.textViewSelectedCount);
        }
    }

    public interface ArmySelectionListener {
        void onArmySelected(ArmyItem armyItem, int i4);
    }

    public ArmyAdapter(ArmySelectionListener armySelectionListener) {
        this.selectionListener = armySelectionListener;
    }

    /**
     * Selects a row's whole stock when it holds at least unitCapacityOf its type, otherwise 0;
     * e.g. with a capacity of 5, a count of 10 selects 10 and a count of 3 selects 0. It also
     * clears the highlight, and it notifies even when items is null.
     */
    public final void applyDefaultCounts() {
        ArrayList<ArmyItem> arrayList = this.items;
        if (arrayList != null) {
            this.selectedPosition = -1;
            for (int i4 = 0; i4 < this.items.size(); i4++) {
                ArmyItem armyItem = this.items.get(i4);
                int unitCapacityOf = AttackFragment.unitCapacityOf(armyItem.getType());
                int count = armyItem.getCount();
                if (unitCapacityOf <= count) {
                    this.selectedCounts.put(i4, count);
                } else {
                    this.selectedCounts.put(i4, 0);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        ArrayList<ArmyItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    /**
     * True only when every row's selection reaches its full count; a null or empty list counts as
     * complete. E.g. counts 10 and 4 with selections 10 and 3 give false.
     */
    public final boolean isSelectionComplete() {
        if (this.items != null) {
            boolean z = false;
            for (int i4 = 0; i4 < this.items.size(); i4++) {
                ArmyItem armyItem = this.items.get(i4);
                if (this.selectedCounts.get(i4, 0) < armyItem.getCount()) {
                    return z;
                }
            }
        }
        return true;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i4) {
        ArmyViewHolder armyViewHolder = (ArmyViewHolder) viewHolder;
        ArmyItem armyItem = this.items.get(i4);
        armyViewHolder.icon.setImageDrawable(new BitmapDrawableWrapper(armyViewHolder.itemView.getContext().getResources(), BitmapHelper.getUnitBitmap(armyItem.getType(), false)));
        int i5 = this.selectedCounts.get(i4, 0);
        // Shows the units left after selection: a count of 120 with 20 selected shows 100, and the
        // badge below shows 20.
        armyViewHolder.countText.setText(NumberUtils.groupingFormat.format(Integer.valueOf(armyItem.getCount() - i5)));
        TextView textView = armyViewHolder.selectedCountText;
        if (i5 > 0) {
            textView.setVisibility(0);
            textView.setText(NumberUtils.groupingFormat.format(Integer.valueOf(i5)));
        } else {
            textView.setVisibility(8);
        }
        View view = armyViewHolder.selectedIcon;
        // Only the row at selectedPosition shows the selection marker.
        if (this.selectedPosition == i4) {
            view.setVisibility(0);
        } else {
            view.setVisibility(8);
        }
        // The listener captures the position, the item and the selected count as they are at this
        // bind, so a change in selection must be followed by a rebind for clicks to report the
        // current count.
        armyViewHolder.itemView.setOnClickListener(new ArmyItemClickListener(this, i4, armyItem, i5));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i4) {
        return new ArmyViewHolder(AppHelper.inflateView(viewGroup, R.layout.attack_army_item, viewGroup, false));
    }
}
