/*
 * Holds the data for an alliance application form: the alliance's id and name, its count of free
 * slots and an array of position strings. Each value is set and read through final accessors that
 * store and return it unchanged.
 */
package org.pelrirel.android.v6.mvcfork.entity.alliance.apply;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ApplyFormEntity extends BaseEntity
{

	private static final long serialVersionUID = -2393359628440894642L;
	private int allianceId;
	private int freeSlots;
	private String allianceName;
	private String[] positions;

	public final int getAllianceId()
	{
		return allianceId;
	}

	public final String getAllianceName()
	{
		return allianceName;
	}

	public final int getFreeSlots()
	{
		return freeSlots;
	}

	/**
	 * Returns the stored array reference itself, so changes a caller makes to its elements show up
	 * in this entity.
	 */
	public final String[] getPositions()
	{
		return positions;
	}

	public final void setAllianceId(int allianceId)
	{
		this.allianceId = allianceId;
	}

	public final void setAllianceName(String allianceName)
	{
		this.allianceName = allianceName;
	}

	public final void setFreeSlots(int freeSlots)
	{
		this.freeSlots = freeSlots;
	}

	public final void setPositions(String[] positions)
	{
		this.positions = positions;
	}

}
