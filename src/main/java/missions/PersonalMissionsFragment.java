/*
 * Personal tab of the missions screen. It fills itself from a MissionsPersonalEntity in a fixed
 * section order. Attacks, army, relocation and conquest missions come first as personal lists,
 * then transport and gold-transfer lists. World boss missions and alliance boss missions are added
 * last.
 */
package missions;

import app.callbacks.missions.HotOffersController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public class PersonalMissionsFragment<E extends MissionsPersonalEntity, C extends HotOffersController> extends MissionsTabFragment<E, C>
{
    @Override
    public final void prepareTabContent() {
        this.addPersonalMissions(((MissionsPersonalEntity)this.model).getAttacksUponMe(), R.string.missions_personal_attacks_upon_me_title);
        this.addPersonalMissions(((MissionsPersonalEntity)this.model).getArmyMissions(), R.string.missions_personal_my_army_title);
        this.addPersonalMissions(((MissionsPersonalEntity)this.model).getRelocationMissions(), R.string.missions_personal_my_relocations_title);
        this.addPersonalMissions(((MissionsPersonalEntity)this.model).getConquestMissions(), R.string.missions_personal_my_conquest_title);
        // Transport and gold-transfer items use the separate transport list, not the
        // personal-mission list.
        this.addTransportMissionsAdapter(((MissionsPersonalEntity)this.model).getTransportMissions(), R.string.missions_personal_my_transport_title);
        this.addTransportMissionsAdapter(((MissionsPersonalEntity)this.model).getGoldTransferMissions(), R.string.missions_personal_my_gold_transfer_title);
        // Only the first item supplies the boss name, so a non-null array that is empty is
        // skipped here.
        final MissionsPersonalEntity.WorldBossMissionsItem[] worldBossMissions = ((MissionsPersonalEntity)this.model).getWorldBossMissions();
        if (worldBossMissions != null && worldBossMissions.length > 0) {
            final String bossName = worldBossMissions[0].getWorldBossName();
            // The boss name fills the placeholder in the localized section title.
            this.addPersonalMissionsAdapter(worldBossMissions, String.format(this.getString(R.string.missions_personal_my_evlavia_missions_title), bossName));
        }
        final MissionsPersonalEntity.WorldBossMissionsItem[] allianceBossMissions = ((MissionsPersonalEntity)this.model).getAllianceBossMissions();
        // Unlike the world boss list, only null is checked here, so an empty alliance boss array
        // still adds its section.
        if (allianceBossMissions != null) {
            this.addPersonalMissionsAdapter(allianceBossMissions, this.getString(R.string.missions_personal_alliance_boss));
        }
    }
    
    @Override
    public final boolean isUnderAttack() {
        // Delegates to the model, unlike the alliance and ally tabs, which always return false.
        return ((MissionsPersonalEntity)this.model).isUnderAttack();
    }
    
    @Override
    public final int getType() {
        return 1;
    }
}
