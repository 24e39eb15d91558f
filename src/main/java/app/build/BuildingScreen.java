/*
 * Shared base for building (non-research) screens. After showing data it saves the screen's
 * category into a fresh state bundle. It supplies the building-specific button labels, claims the
 * back action, and returns to the previous view on refresh.
 */
package app.build;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public abstract class BuildingScreen extends BuildScreenBaseView {

    @Override
    public final void showData(BuildScreenEntity data) {
        super.showData(data);

        // The state is saved after the base class has shown the data, and holds only the category
        // number.
        Bundle state = new Bundle();
        state.putInt("category", getBuildCategory());
        onSaveState(state);
    }

    @Override
    public final int getCancelButtonTextId() {
        return R.string.cancel_building;
    }

    @Override
    public final int getItemDisplayId(BuildScreenEntity.ItemsItem item) {
        int textResId;
        // An upgradable item at level 0 still gets "construct"; only level 1 or above shows
        // "upgrade".
        if (item.getUpgradable() && item.getLevel() > 0) {
            textResId = R.string.town_hall_upgrade;
        } else {
            textResId = R.string.town_hall_construct;
        }
        return textResId;
    }

    @Override
    public final int getStartButtonTextId() {
        return R.string.start_building;
    }

    @Override
    public final boolean isMoveArmyView() {
        return true;
    }

    @Override
    public boolean handlesBack() {
        return true;
    }

    /** Back, which the screen takes itself, returns to the screen the constructions were opened from. */
    @Override
    public void refresh() {
        returnToPreviousView();
    }
}
