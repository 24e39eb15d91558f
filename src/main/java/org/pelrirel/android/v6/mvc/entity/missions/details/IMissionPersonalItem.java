/*
 * Adds detail data to a mission entry: fast-end and fast-return flags, diamond price, unit count,
 * items, endpoint ids and a string id.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;

public interface IMissionPersonalItem extends IMissionItem {

	boolean isDetailsAvailable();

	boolean isCanFastEnd();

	int getEnemyHoldingType();

	String getBoosterWarning();

	int getUnitCount();

	ImperialItem[] getIoItems();

	int getFromId();

	String getIdString();

	int getToId();

	int getDiamondPrice();

	boolean isCanFastReturn();
}
