/*
 * Espionage overview data for a non-player target: espionage levels from own, alliance and emperor
 * sources, whether spies are infiltrated, the target's holdings, whether a last report exists and
 * whether mass infiltration is allowed. It implements IEspionageEntity, so screens can handle it
 * like other espionage entities. Because the target is not a player, getSpyUser and getSpyAlliance
 * return null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageNPCEntity extends BaseEntity implements IEspionageEntity {

	/**
	 * Fixed id for Java serialization; changing it makes stored serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 8773567310899765923L;
	private boolean canMassInfiltrate;
	private int espionageLevel;
	private int espionageLevelAlliance;
	private int espionageLevelEmperor;
	private int espionageLevelOwn;
	private boolean haveSpiesInfiltrated;
	/**
	 * Returned by getHoldings as the same array reference, so changes by a caller show up in this
	 * entity.
	 */
	private HoldingItem[] holdings;
	private boolean isLastReportAvailable;
	private int toOwnerId;

	public final void setCanMassInfiltrate(boolean canMassInfiltrate) {
		this.canMassInfiltrate = canMassInfiltrate;
	}

	public final void setEspionageLevel(int espionageLevel) {
		this.espionageLevel = espionageLevel;
	}

	public final void setEspionageLevelAlliance(int espionageLevelAlliance) {
		this.espionageLevelAlliance = espionageLevelAlliance;
	}

	public final void setEspionageLevelEmperor(int espionageLevelEmperor) {
		this.espionageLevelEmperor = espionageLevelEmperor;
	}

	public final void setEspionageLevelOwn(int espionageLevelOwn) {
		this.espionageLevelOwn = espionageLevelOwn;
	}

	public final void setHaveSpiesInfiltrated(boolean haveSpiesInfiltrated) {
		this.haveSpiesInfiltrated = haveSpiesInfiltrated;
	}

	public final void setHoldings(HoldingItem[] holdings) {
		this.holdings = holdings;
	}

	public final void setLastReportAvailable(boolean isLastReportAvailable) {
		this.isLastReportAvailable = isLastReportAvailable;
	}

	public final void setToOwnerId(int toOwnerId) {
		this.toOwnerId = toOwnerId;
	}

	@Override
	public final boolean isCanMassInfiltrate() {
		return canMassInfiltrate;
	}

	@Override
	public final int getEspionageLevelAlliance() {
		return espionageLevelAlliance;
	}

	@Override
	public final int getEspionageLevelEmperor() {
		return espionageLevelEmperor;
	}

	@Override
	public final int getEspionageLevelOwn() {
		return espionageLevelOwn;
	}

	@Override
	public final boolean isHaveSpiesInfiltrated() {
		return haveSpiesInfiltrated;
	}

	@Override
	public final HoldingItem[] getHoldings() {
		return holdings;
	}

	@Override
	public final boolean isLastReportAvailable() {
		return isLastReportAvailable;
	}

	/**
	 * Not part of IEspionageEntity, so callers need this concrete type to read it.
	 */
	public final int getToOwnerId() {
		return toOwnerId;
	}

	/**
	 * Always null here, so any caller using the interface must check for null before using the
	 * result.
	 */
	@Override
	public final SpyUser getSpyUser() {
		return null;
	}

	@Override
	public final SpyAlliance getSpyAlliance() {
		return null;
	}
}
