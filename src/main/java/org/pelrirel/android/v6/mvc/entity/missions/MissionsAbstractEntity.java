/*
 * Base for missions response entities, exposing their mission data only through the MissionInfo
 * contract.
 */
package org.pelrirel.android.v6.mvc.entity.missions;

import missions2.MissionInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public abstract class MissionsAbstractEntity extends BaseEntity {

	private static final long serialVersionUID = 5558979799480592320L;

	public abstract MissionInfo getMissions();
}
