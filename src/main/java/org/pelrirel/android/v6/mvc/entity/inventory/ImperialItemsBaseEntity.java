/*
 * Groups the inventory state with the effects of using an item: the diamond balance and item list,
 * plus equipped items, placeholders, skills data, skill points, two int status codes and the
 * user's village resources.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class ImperialItemsBaseEntity extends BaseEntity {

    private int availableDiamonds;
    private ImperialItem[] imperialItems;
    /** What an item use changed, for the screens that show it. */
    private DeploymentEntity.EquippedIoItem[] equippedItems;
    /**
     * Only availableDiamonds and imperialItems have setters; this field and the remaining ones are
     * exposed through getters alone.
     */
    private DeploymentEntity.PlaceholderIoItem[] placeholders;
    private LevelUpEntity.SkillsItem[] itemsData;
    private int itemsState;
    private int skillPoints;
    private int pendingStatus;
    /**
     * Typed as VillageEntity.Resources, not the chest tab's Resource class, so the two are not
     * interchangeable.
     */
    private VillageEntity.Resources userResources;

    public final DeploymentEntity.EquippedIoItem[] getEquippedItems() {
        return equippedItems;
    }

    public final DeploymentEntity.PlaceholderIoItem[] getPlaceholders() {
        return placeholders;
    }

    public final LevelUpEntity.SkillsItem[] getItemsData() {
        return itemsData;
    }

    public final int getItemsState() {
        return itemsState;
    }

    public final int getSkillPoints() {
        return skillPoints;
    }

    public final int getPendingStatus() {
        return pendingStatus;
    }

    public final VillageEntity.Resources getUserResources() {
        return userResources;
    }

    /**
     * An int here, while InventoryChestTabEntity keeps its diamond balance as a long.
     */
    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final ImperialItem[] getImperialItems() {
        return imperialItems;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setImperialItems(ImperialItem[] imperialItems) {
        this.imperialItems = imperialItems;
    }
}
