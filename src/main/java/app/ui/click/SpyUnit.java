/*
 * Read-only view of one unit line in a spy report, carrying its count plus its combat, carrying
 * and upkeep figures.
 */
package app.ui.click;

public interface SpyUnit {
    String getType();
    String getName();
    String getDescription();
    int getTier();
    int getCount();
    double getAttackPower();
    double getDefensePower();
    double getSpeed();
    int getCarryCapacity();
    int getUpkeep();
}
