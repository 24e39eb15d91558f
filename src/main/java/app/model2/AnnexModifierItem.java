/*
 * A terrain bonus that also carries an integer id.
 */
package app.model2;

import app.adapters.TerrainBonus;

public interface AnnexModifierItem extends TerrainBonus {
	int getId();
}
