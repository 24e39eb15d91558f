/*
 * Mission entry extended with transport data: cargo capacity, return permission, endpoint ids and
 * the carried resources.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;

public interface ITransportMissionItem extends IMissionItem {

	int getCargoCapacity();

	boolean isCanReturn();

	int getFromId();

	int getToId();

	MissionsPersonalEntity.TransportMissionsItem.Resources getResources();
}
