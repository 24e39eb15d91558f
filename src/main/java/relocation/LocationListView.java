/*
 * Lists the relocation entity's colonies between a header layout and a footer layout, with one row
 * per colony showing its id, happiness and efficiency. It also shows the entity's distance in a
 * text view. initViews wires the map and change-location buttons to one shared
 * LocationClickListener. updateContent refreshes the list through the superclass and then writes
 * the distance, so initViews must already have set distanceView.
 */
package relocation;

import app.callback.settings.SettingsSectionD;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.NumberUtils;

public class LocationListView extends BaseListViewFragment<RelocationEntity, SettingsSectionD, Object> {
    public TextView distanceView;

    /**
     * Each of the four model getters returns the same model field under a different name.
     * LocationClickListener reads the entity through them.
     */
    public static Serializable getDistanceModel(LocationListView view) {
        return view.model;
    }

    public static Serializable getValidationModel(LocationListView view) {
        return view.model;
    }

    public static Serializable getConditionModel(LocationListView view) {
        return view.model;
    }

    public static Serializable getColonyModel(LocationListView view) {
        return view.model;
    }

    /**
     * Static accessor that gives outside code this view's controller.
     */
    public static Controller getController(LocationListView view) {
        return view.controller;
    }

    @Override
    public final int getItemLayoutId(int groupType) {
        return R.layout.view_settings_generate_location_list_item;
    }

    @Override
    public final void bindItem(View view, int type, Object item) {
        // Items come from loadItems, so each one is an element of the model's colony array and
        // must be a ColonyItem, or the cast throws ClassCastException.
        RelocationEntity.ColonyItem colonyItem = (RelocationEntity.ColonyItem) item;
        TextView idView = view.findViewById(R.id.relocation_colony_id);
        String id = NumberUtils.groupingFormat.format(colonyItem.getColonyId());
        // A one-character id gets two leading spaces. For example, colony 7 is shown as "  7",
        // while 12 stays "12".
        idView.setText(id.length() > 1 ? id : "  " + id);
        TextView happinessView = view.findViewById(R.id.relocation_colony_happiness);
        happinessView.setText(NumberUtils.groupingFormat.format(colonyItem.getHappiness()));
        TextView efficiencyView = view.findViewById(R.id.relocation_colony_efficiency);
        efficiencyView.setText(colonyItem.getEfficiency());
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.view_settings_generate_location_footer;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.relocation);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.view_settings_generate_location_header;
    }

    @Override
    public final Object[] loadItems() {
        // Rows come straight from the model's colony array, which bindItem then casts item by
        // item.
        return this.model.getColony();
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        this.distanceView = view.findViewById(R.id.relocation_distance_value);
        Button changeLocation = view.findViewById(R.id.relocation_change_location_bt);
        Button viewOnMap = view.findViewById(R.id.relocation_view_on_map_bt);
        // One listener serves both buttons and tells them apart by view id.
        LocationClickListener listener = new LocationClickListener(this);
        viewOnMap.setOnClickListener(listener);
        changeLocation.setOnClickListener(listener);
        setDivider(null, 0);
        this.itemsEnabled = false;
    }

    @Override
    public final void updateContent() {
        // The superclass update runs first. The distance is then formatted with groupingFormat and
        // written to the view found in initViews.
        super.updateContent();
        Integer distance = this.model.getDistance();
        String distanceToFormat = NumberUtils.groupingFormat.format(distance);
        this.distanceView.setText(distanceToFormat);
    }
}
