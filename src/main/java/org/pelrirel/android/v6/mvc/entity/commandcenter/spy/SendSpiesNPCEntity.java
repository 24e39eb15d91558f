/*
 * Result of sending spies against a non-player target, exposed through ISendSpies: espionage
 * levels from each source, the spy count sent and the target holdings. The target is not a player
 * or alliance, so getSpyUser and getSpyAlliance return null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SendSpiesNPCEntity extends BaseEntity implements ISendSpies {

	private static final long serialVersionUID = 316358001331445321L;
	/**
	 * Set through its setter but not part of ISendSpies, so it has no getter here.
	 */
	private int espionageLevel;
	private int espionageLevelAlliance;
	private int espionageLevelEmperor;
	private int espionageLevelOwn;
	/**
	 * Handed back by getHoldings as the same array, not a copy.
	 */
	private HoldingItem[] holdings;
	private int spyCount;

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

	public final void setHoldings(HoldingItem[] holdings) {
		this.holdings = holdings;
	}

	public final void setSpyCount(int spyCount) {
		this.spyCount = spyCount;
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
	public final int getEspionageLevelAlliance() {
		return espionageLevelAlliance;
	}

	@Override
	public final int getSpyCount() {
		return spyCount;
	}

	@Override
	public final HoldingItem[] getHoldings() {
		return holdings;
	}

	/**
	 * Always null for this type; code working through ISendSpies has to handle that before using
	 * the user.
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
