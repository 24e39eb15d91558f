/*
 * Holds send-spies data for a rally-point target, which is tied to an alliance rather than to one
 * player. It keeps the same espionage levels, spy count and holdings as the province variant. The
 * owner comes out as a SpyAlliance built from three separately set fields, and getSpyUser returns
 * null every time.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SendSpiesRallyPointEntity extends BaseEntity implements ISendSpies {
	private static final long serialVersionUID = 2041832620085793493L;
	private int espionageLevel;
	private int espionageLevelEmperor;
	private int espionageLevelOwn;
	private int espionageLevelAlliance;
	private int spyCount;
	private int allianceId;
	private String allianceName;
	private long alliancePoints;
	/**
	 * Cache for getSpyAlliance; it stays null until that getter first runs and is then reused.
	 */
	private SpyAlliance alliance;
	private HoldingItem[] holdings;

	@Override
	public final int getEspionageLevelEmperor() {
		return espionageLevelEmperor;
	}

	public final void setEspionageLevel(int espionageLevel) {
		this.espionageLevel = espionageLevel;
	}

	@Override
	public final int getEspionageLevelOwn() {
		return espionageLevelOwn;
	}

	public final void setEspionageLevelAlliance(int espionageLevelAlliance) {
		this.espionageLevelAlliance = espionageLevelAlliance;
	}

	public final void setEspionageLevelEmperor(int espionageLevelEmperor) {
		this.espionageLevelEmperor = espionageLevelEmperor;
	}

	@Override
	public final int getEspionageLevelAlliance() {
		return espionageLevelAlliance;
	}

	public final void setEspionageLevelOwn(int espionageLevelOwn) {
		this.espionageLevelOwn = espionageLevelOwn;
	}

	@Override
	public final SpyUser getSpyUser() {
		return null;
	}

	@Override
	public final int getSpyCount() {
		return spyCount;
	}

	public final void setSpyCount(int spyCount) {
		this.spyCount = spyCount;
	}

	public final void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public final void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public final void setAlliancePoints(long alliancePoints) {
		this.alliancePoints = alliancePoints;
	}

	/**
	 * Builds the SpyAlliance once from allianceId, allianceName and alliancePoints and returns the
	 * same object on later calls, so setter calls made after the first get do not show up.
	 * Example: setAllianceId(7), getSpyAlliance(), then setAllianceId(9); the returned alliance
	 * still carries 7 because the cache is never reset.
	 */
	@Override
	public final SpyAlliance getSpyAlliance() {
		if (alliance == null) {
			alliance = new SpyAlliance(allianceId, allianceName, alliancePoints);
		}

		return alliance;
	}

	@Override
	public final HoldingItem[] getHoldings() {
		return holdings;
	}

	public final void setHoldings(HoldingItem[] holdings) {
		this.holdings = holdings;
	}

}
