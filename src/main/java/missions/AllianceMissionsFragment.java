/*
 * Alliance tab of the missions screen. It fills itself from a MissionsAllianceEntity model with
 * three personal-mission sections: attacks on the player's alliance, alliance army missions and
 * relocation missions. It never reports an attack and identifies itself as type 2.
 */
package missions;

import app.callbacks.missions.HotOffersController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;

public class AllianceMissionsFragment<E extends MissionsAllianceEntity, C extends HotOffersController> extends MissionsTabFragment<E, C>
{
    @Override
    public final void prepareTabContent() {
        // The model must be a MissionsAllianceEntity, or the cast throws. The calls run in the
        // order in which the sections are added.
        this.addPersonalMissions(((MissionsAllianceEntity)this.model).getAttacksUponMyAlliance(), R.string.missions_alliance_attacks_upon_me_categorty);
        this.addPersonalMissions(((MissionsAllianceEntity)this.model).getAllianceArmyMissions(), R.string.missions_alliance_my_army_missions_categorty);
        this.addPersonalMissions(((MissionsAllianceEntity)this.model).getAllianceRelocationMissions(), R.string.missions_alliance_relocation_missions_categorty);
    }
    
    @Override
    public final boolean isUnderAttack() {
        return false;
    }
    
    @Override
    public final int getType() {
        return 2;
    }
}
