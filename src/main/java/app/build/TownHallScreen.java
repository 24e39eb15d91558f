/*
 * Town hall screen, category 0. Three alliance defence types (towers, moat and curtain wall) open
 * a construction picker instead of building at once. Confirming in the picker sends a build
 * request with the chosen amount. Dismissing it clears actionInProgress through
 * PickerDismissListener. Every other item goes through the base build path.
 */
package app.build;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public class TownHallScreen extends BuildingScreen  implements ConstructionPickerDialog.OnConstructionConfirmedListener {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.town_hall);
    }

    @Override
    public final int getBuildCategory() {
        return 0;
    }

    @Override
    public final void buildItem(int category, BuildScreenEntity.ItemsItem item) {
        int buildingId = item.getId2();
        if (buildingId == BuildScreenEntity.BuildingType.ALLIANCE_TOWERS.getId() ||
                buildingId == BuildScreenEntity.BuildingType.ALLIANCE_MOAT.getId() ||
                buildingId == BuildScreenEntity.BuildingType.ALLIANCE_CURTAIN_WALL.getId()) {

            ConstructionPickerDialog dialog = ConstructionPickerDialog.newInstance(item);
            // The screen receives the chosen amount through onConfirm. The dismiss listener clears
            // actionInProgress however the picker closes.
            dialog.listener = this;
            dialog.addDismissListener(new PickerDismissListener(this));
            dialog.show(getFragmentManager(), "construction_build_picker_dialog");
        } else {
            super.buildItem(category, item);
        }
    }

    @Override
    public final void onConfirm(int amount, BuildScreenEntity.ItemsItem item) {
        // The request always uses category 0, the town hall's, and passes the amount picked in the
        // dialog.
        pendingQueueCount++;
        controller.getService(0).buildItem(0, item.getId2(), amount);
    }
}
