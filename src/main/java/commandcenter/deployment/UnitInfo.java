/*
 * Gives the read-only stats of one unit type together with its on-field and garrisoned counts. The
 * deployment adapter and the unit info dialog display these values.
 */
package commandcenter.deployment;

public interface UnitInfo {
    int getAttack();

    int getCarryingCapacity();

    String getDescription();

    int getGarrisonedCount();

    int getHitPoints();

    String getName();

    int getOnFieldCount();

    double getPillageStrength();

    double getSpeed();

    String getType();

    double getUpkeep();
}
