/*
 * Tab that shows one ally's missions as a single list, labelled with the user name passed in the
 * tab parameters.
 */
package missions;

import java.io.Serializable;

import app.callbacks.missions.HotOffersController;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;

public class AllyMissionsFragment extends MissionsTabFragment<MissionsAllyEntity, HotOffersController>
{
    @Override
    public final void prepareTabContent() {
        final Serializable model = this.model;
        // A null model or a model of another type leaves the tab unfilled.
        if (!(model instanceof MissionsAllyEntity)) {
            return;
        }
        final MissionsAllyEntity.MissionsItem[] missions = ((MissionsAllyEntity)model).getMissions();
        // The user name is required. Without it the tab throws instead of showing an unlabelled
        // list.
        if (!this.params.containsKey("userName")) {
            throw new IllegalArgumentException("Missing param");
        }
        this.addPersonalMissionsAdapter(missions, this.params.getString("userName"));
    }
    
    @Override
    public final boolean isUnderAttack() {
        return false;
    }
    
    @Override
    public final int getType() {
        // Matches missionType 3, the case in which MissionsViewFragment builds this tab alone.
        return 3;
    }
}
