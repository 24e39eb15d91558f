/*
 * Exposes an item's numeric stats as int getters, with no setters.
 */
package app.model2;

public interface ItemStats {
	int getCapacity();
	
	int getLevel();
	
	int getCost();
	
	int getBonus();
}
