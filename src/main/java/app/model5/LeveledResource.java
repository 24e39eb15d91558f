/*
 * Getter-only contract for a resource's production, capacity, upkeep, level, cost and stock.
 */
package app.model5;

public interface LeveledResource {

    long getProduction();

    long getCapacity();

    long getUpkeep();

    int getLevel();

    long getCost();

    long getStock();
}
