/*
 * Status of field scouting: how many spies are scouting and on the field, the province they came
 * from, whether field intelligence is running or being done for the first time, the gold flag, the
 * last full scouting time and when a new report will be ready. Each getter returns what its setter
 * last stored.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageScoutingEntity extends BaseEntity {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 7342487037341074676L;
	private String fromProvince;

	private boolean isFieldIntelligenceUndergoing;
	private boolean isFirstFieldIntelligence;
	private boolean isGoldPositive;
	/**
	 * Kept as an unparsed string; any date or time handling is left to the caller.
	 */
	private String lastFullScouting;
	/**
	 * A raw int count until the next report; this class does not define its unit and lets it go to
	 * zero or below.
	 */
	private int newReportAvailableIn;
	private int spiesOnField;

	/**
	 * Stored apart from spiesOnField; the two counts are not checked against each other here.
	 */
	private int spiesScouting;

	public final void setSpiesScouting(int spiesScouting) {
		this.spiesScouting = spiesScouting;
	}

	public final String getFromProvince() {
		return fromProvince;
	}

	public final boolean isFieldIntelligenceUndergoing() {
		return isFieldIntelligenceUndergoing;
	}

	public final boolean isFirstFieldIntelligence() {
		return isFirstFieldIntelligence;
	}

	public final boolean isGoldPositive() {
		return isGoldPositive;
	}

	public final String getLastFullScouting() {
		return lastFullScouting;
	}

	public final int getNewReportAvailableIn() {
		return newReportAvailableIn;
	}

	public final int getSpiesOnField() {
		return spiesOnField;
	}

	public final int getSpiesScouting() {
		return spiesScouting;
	}

	public final void setFromProvince(String fromProvince) {
		this.fromProvince = fromProvince;
	}

	public final void setFieldIntelligenceUndergoing(boolean isFieldIntelligenceUndergoing) {
		this.isFieldIntelligenceUndergoing = isFieldIntelligenceUndergoing;
	}

	public final void setFirstFieldIntelligence(boolean isFirstFieldIntelligence) {
		this.isFirstFieldIntelligence = isFirstFieldIntelligence;
	}

	public final void setGoldPositive(boolean isGoldPositive) {
		this.isGoldPositive = isGoldPositive;
	}

	public final void setLastFullScouting(String lastFullScouting) {
		this.lastFullScouting = lastFullScouting;
	}

	public final void setNewReportAvailableIn(int newReportAvailableIn) {
		this.newReportAvailableIn = newReportAvailableIn;
	}

	public final void setSpiesOnField(int spiesOnField) {
		this.spiesOnField = spiesOnField;
	}
}
