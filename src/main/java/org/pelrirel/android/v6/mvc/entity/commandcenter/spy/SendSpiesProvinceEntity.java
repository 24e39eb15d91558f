/*
 * Holds what the send-spies screen needs when the target is a province owned by a single player:
 * espionage levels from three sources, the spy count, the owner as a SpyUser and the list of
 * holdings. Values go in through the setters and come out through the ISendSpies getters, which
 * return the stored values as they are, so anything never set reads 0 or null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SendSpiesProvinceEntity extends BaseEntity implements ISendSpies {

	private static final long serialVersionUID = 6950488596983216050L;

	private int espionageLevel;
	private int espionageLevelEmperor;
	private int espionageLevelOwn;
	private int espionageLevelAlliance;
	private int spyCount;

	/**
	 * The target's owner; getSpyUser hands back this same reference, so it stays null until
	 * setUser runs.
	 */
	private SpyUser user;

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
		return user;
	}

	@Override
	public final int getSpyCount() {
		return spyCount;
	}

	public final void setSpyCount(int spyCount) {
		this.spyCount = spyCount;
	}

	public final void setUser(SpyUser user) {
		this.user = user;
	}

	@Override
	public final HoldingItem[] getHoldings() {
		return holdings;
	}

	public final void setHoldings(HoldingItem[] holdings) {
		this.holdings = holdings;
	}

	/**
	 * A province target carries a user rather than an alliance, so this returns null every time;
	 * it mirrors SendSpiesRallyPointEntity, where getSpyUser is the one that returns null.
	 */
	@Override
	public final SpyAlliance getSpyAlliance() {
		return null;
	}
}
