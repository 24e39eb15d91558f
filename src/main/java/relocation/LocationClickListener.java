/*
 * Routes taps from the location list's two buttons by view id. The map button opens the model's x
 * and y coordinates through the controller. The change-location button runs two eligibility
 * checks, shows the error for the first one that fails, or shows a toast when both pass. Taps on
 * any other view do nothing.
 */
package relocation;

import android.view.View;

import app.callback.settings.SettingsSectionD;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class LocationClickListener extends AbstractView<RelocationEntity, SettingsSectionD>.SafeClickListener {
    public final LocationListView owner;

    public LocationClickListener(LocationListView owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final void onClickAction(View v) {
        if (v.getId() == R.id.relocation_view_on_map_bt) {
            // All four LocationListView model getters return the same model field, so x and y come
            // from one entity.
            int x = ((RelocationEntity) LocationListView.getColonyModel(owner)).getX();
            int y = ((RelocationEntity) LocationListView.getDistanceModel(owner)).getY();
            ((SettingsSectionD) AbstractView.getController(owner)).openCoordinates(x, y);
        } else if (v.getId() == R.id.relocation_change_location_bt) {
            // The checks run in this order, so when both fail only the cannot-change message
            // appears.
            if (!((RelocationEntity) LocationListView.getValidationModel(owner)).isCanChangeLocation()) {
                owner.showError(R.string.relocation_cannot_change_location);
            } else if (!((RelocationEntity) LocationListView.getConditionModel(owner)).isCanChangeLocationConditions()) {
                owner.showError(R.string.relocation_conditions_not_fulfilled);
            } else {
                owner.showStyledToast(0, "Change location");
            }
        }
    }

}
