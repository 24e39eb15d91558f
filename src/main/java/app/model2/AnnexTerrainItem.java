package app.model2;

import app.adapters.TerrainBonus;

/**
 * Annex terrain entry: lock state, bonuses, slot count, id and name.
 */
public interface AnnexTerrainItem {
	boolean isUnlocked();

	TerrainBonus[] getBonuses();

	int getSlots();

	int getId();

	String getName();

}
