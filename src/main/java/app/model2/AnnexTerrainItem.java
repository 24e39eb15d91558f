package app.model2;

import app.adapters.TerrainBonus;

/**
 * Annex terrain entry: whether it has modifiers, its bonuses, modifier id, id and name.
 */
public interface AnnexTerrainItem {
	boolean hasModifiers();

	TerrainBonus[] getBonuses();

	int getModifierId();

	int getId();

	String getName();

}
