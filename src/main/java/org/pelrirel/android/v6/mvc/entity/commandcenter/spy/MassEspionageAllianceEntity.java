/*
 * Mass espionage result for an alliance target: the shared fields plus the alliance's id, name and
 * points.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

public class MassEspionageAllianceEntity extends MassEspionageAbstractEntity {

	private static final long serialVersionUID = 7338831587549995408L;
	private int allianceId;
	private String allianceName;
	/**
	 * Points are a long, so large totals that would overflow an int still fit.
	 */
	private long alliancePoints;

	public final int getAllianceId() {
		return allianceId;
	}

	public final String getAllianceName() {
		return allianceName;
	}

	public final long getAlliancePoints() {
		return alliancePoints;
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
}
