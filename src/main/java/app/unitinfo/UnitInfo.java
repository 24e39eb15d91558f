/*
 * Read-only access to a unit's name, description, combat and movement stats, and extra detail
 * values.
 */
package app.unitinfo;

import java.io.Serializable;

public interface UnitInfo {
    Serializable[] getDetails();

    String getName();

    String getDescription();

    int getAttack();

    double getSpeed();

    double getPillageStrength();

    double getUpkeep();

    int getCarryingCapacity();

    int getHitPoints();
}
