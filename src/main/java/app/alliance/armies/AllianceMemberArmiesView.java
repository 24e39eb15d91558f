/*
 * Shows one alliance member's army as the member's name above a grid of unit cells, with an
 * empty-state view when the grid has no items. updateContent reads the model's name and army and
 * reorders the items for right-to-left locales. It hands them to an ItemAdapter whose
 * ArmyItemRenderer builds one UnitView per item and tags real units with their item. Tapping a
 * cell reads that tag back and opens a UnitInfoDialog filled from the unit's name, icon,
 * description and stats.
 */
package app.alliance.armies;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.fragments.BaseFragment;
import app.mvc.controller.SimpleController;

public class AllianceMemberArmiesView extends BaseFragment<AllianceMemberAmiesEntity, SimpleController> implements AdapterView.OnItemClickListener {
    public TextView nameView;
    public ExpandableHeightGridView armyGrid;

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        nameView = (TextView) view.findViewById(R.id.member_army_user_name);

        armyGrid = (ExpandableHeightGridView) view.findViewById(R.id.member_army_grid);
        armyGrid.setOnItemClickListener(this);

        TextView emptyView = (TextView) view.findViewById(R.id.members_army_empty_view);
        armyGrid.setEmptyView(emptyView);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the tag the renderer sets on cells that hold a real unit; padding
        // cells are made invisible in the renderer.
        AllianceMemberAmiesEntity.ArmyItem item = (AllianceMemberAmiesEntity.ArmyItem) view.getTag();

        // The bundle starts with the dialog layout under "layout_r_id"; the puts below add the
        // title, icon, description and every stat as a string.
        Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(R.layout.base_info_dialog, "layout_r_id");
        args.putString("title_txt", item.getName());
        String type = item.getType();
        getActivity();
        Bitmap bitmap = BitmapHelper.getUnitBitmap(type, false);
        // Bitmap.copy creates a new mutable bitmap with the same config, so the bundle holds its
        // own instance rather than the one BitmapHelper returned.
        args.putParcelable("item_icon_red_id", bitmap.copy(bitmap.getConfig(), true));
        args.putString("item_desc", item.getDescription());
        // Each stat is passed through LocaleManager.format with "%s", so the dialog receives
        // ready-to-show strings.
        args.putString("item_unit_dialog_attack", LocaleManager.format("%s", item.getAttack()));
        args.putString("item_unit_dialog_hit_points", LocaleManager.format("%s", item.getHitPoints()));
        args.putString("item_unit_dialog_speed", LocaleManager.format("%s", item.getSpeed()));
        args.putString("item_unit_dialog_carrying_capacity", LocaleManager.format("%s", item.getCarryingCapacity()));
        args.putString("item_unit_dialog_pillage_strength", LocaleManager.format("%s", item.getPillageStrength()));
        args.putString("item_unit_dialog_upkeep", LocaleManager.format("%s", item.getUpkeep()));
        DialogFactory.instantiate(UnitInfoDialog.class, args, null).show(getFragmentManager(), "dialog");
    }

    @Override
    public final void updateContent() {
        nameView.setText(model.getUserName());

        Context context = getContext();
        ArmyItemRenderer renderer = new ArmyItemRenderer();

        AllianceMemberAmiesEntity.ArmyItem[] groupedArmy = model.getArmy();

        // Right-to-left: pad to full rows of three, then reverse the items of each row
        if (LocaleManager.rtl && groupedArmy != null && groupedArmy.length > 0) {
            List<AllianceMemberAmiesEntity.ArmyItem> armyItems = Arrays.asList(groupedArmy);
            List<AllianceMemberAmiesEntity.ArmyItem> newArrayList = new ArrayList<>();
            List<AllianceMemberAmiesEntity.ArmyItem> newArmyItems = new ArrayList<AllianceMemberAmiesEntity.ArmyItem>(armyItems);
            // Rows in the reordered list are three items wide, matching the padding loop below.
            int column = 3;
            // Pads with empty ArmyItems until the count is a multiple of three; for example, 4
            // items A B C D become A B C D plus two blanks.
            while (newArmyItems.size() % 3 != 0) {
                newArmyItems.add(new AllianceMemberAmiesEntity.ArmyItem());
            }

            // At the last index of each row (i = 2, 5, ...), that row is copied backwards. A B C D
            // _ _ becomes C B A _ _ D, so each row reads from the right.
            for (int i = 0; i < newArmyItems.size(); i++) {
                if ((i + 1) % column == 0) {
                    int index = i;
                    for (int n = 0; n < column; n++) {
                        newArrayList.add(newArmyItems.get(index));
                        index--;
                    }
                }
            }
            // In this branch the resulting array length is always a multiple of three.
            groupedArmy = newArrayList.toArray(new AllianceMemberAmiesEntity.ArmyItem[newArrayList.size()]);
        }
        ItemAdapter adapter = new ItemAdapter<>(getActivity(), renderer, groupedArmy);
        armyGrid.setAdapter(adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_alliance_members_armies;
    }

    /**
     * Turns each ArmyItem into a UnitView cell. Items with a type show the unit; items with a null
     * or empty type become invisible placeholders.
     */
    public final class ArmyItemRenderer implements ViewFactory {
        /**
         * The placeholder bitmap is loaded once per renderer, and updateContent creates a new
         * renderer on each call.
         */
        public final Bitmap placeholderBitmap = BitmapHelper.getUnitBitmap("ks", false);

        @Override
        public final View createView(LayoutInflater inflater, int layoutResId, Object itemHolder, View convertView, ViewGroup parent) {
            AllianceMemberAmiesEntity.ArmyItem item = (AllianceMemberAmiesEntity.ArmyItem) itemHolder;
            UnitView itemView = (UnitView) convertView;

            // Reuses the grid's recycled view when one is given; otherwise it creates a new
            // UnitView.
            if (itemView == null) {
                itemView = new UnitView(getActivity(), null);
            }
            // A null or empty type marks a padding item, such as those added for right-to-left
            // rows.
            if (item.getType() != null && !item.getType().equals("")) {
                itemView.setView(item);
                itemView.setTag(item);
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Normalises a null type to an empty string on the item itself.
                item.setType("");
                itemView.setDummy(placeholderBitmap);
                // INVISIBLE rather than GONE keeps the cell's grid slot, so the real units stay in
                // their reversed columns.
                itemView.setVisibility(View.INVISIBLE);
            }
            return itemView;
        }
    }
}
