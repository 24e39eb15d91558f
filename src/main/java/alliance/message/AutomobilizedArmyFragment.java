/*
 * Lists the locations where armies were mobilized, one row per location with its name and a grid
 * of that location's units. The rows come from the model's locations array. Each row builds its
 * own grid adapter, and the grid cells are UnitView instances made by the inner view factory.
 */
package alliance.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;

public class AutomobilizedArmyFragment extends BaseListViewFragment {

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Rows are display-only: item clicks are turned off and the list divider is removed.
        itemsEnabled = false;
        removeDivider();
    }

    @Override
    public void bindItem(View view, int position, Object item) {
        // Every item must be a LocationsItem, since loadItems returns the model's locations.
        MessagesSystemAutomobilizedArmyEntity.LocationsItem armyItem = (MessagesSystemAutomobilizedArmyEntity.LocationsItem) item;
        ((TextView) view.findViewById(R.id.title)).setText(armyItem.getName());
        ExpandableHeightGridView grid = (ExpandableHeightGridView) view.findViewById(R.id.grid_view);
        ViewFactory f = new ArmyItemViewFactory();
        // A new adapter and factory are built on each bind, so a recycled row always shows the
        // units of its current location.
        grid.setAdapter(new ItemAdapter(getActivity(), f, armyItem.getArmy()));
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.msg_army_mobilization);
    }

    @Override
    public Object[] loadItems() {
        // The model must be a MessagesSystemAutomobilizedArmyEntity; its locations array becomes
        // the list's items.
        return ((MessagesSystemAutomobilizedArmyEntity) model).getLocations();
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.move_army_armies_item;
    }

    /**
     * Builds grid cells for single army units; convertView must be a UnitView or null.
     */
    public final class ArmyItemViewFactory implements ViewFactory {
        @Override
        public View createView(LayoutInflater inflater, int position, Object itemObj, View convertView, ViewGroup parent) {
            MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem unit = (MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem) itemObj;
            UnitView unitView = (UnitView) convertView;
            Context ctx = null;
            // A new UnitView is created with the activity as context only when there is no
            // recycled view; either way setView fills it with the current unit.
            if (unitView == null) {
                ctx = getActivity();
                unitView = new UnitView(ctx, null);
            }

            unitView.setView(unit);
            return unitView;
        }
    }
}
