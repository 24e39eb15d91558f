/*
 * Village tutorial step for building work. It adds a building id, a purpose text and two progress
 * flags. buildStarted and buildFinished are independent booleans, both false by default, and
 * nothing here ties one to the other. Any ordering between them is left to the code that sets
 * them.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

public class BuildTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = -4372635129880201695L;
	private int buildingId;
	private String buildingPurpose;
	private boolean buildStarted;
	private boolean buildFinished;

	public final int getBuildingId() {
		return buildingId;
	}

	public final String getBuildingPurpose() {
		return buildingPurpose;
	}

	public final boolean isBuildFinished() {
		return buildFinished;
	}

	public final boolean isBuildStarted() {
		return buildStarted;
	}

	public final void setBuildFinished(boolean buildFinished) {
		this.buildFinished = buildFinished;
	}

	public final void setBuildStarted(boolean buildStarted) {
		this.buildStarted = buildStarted;
	}

	public final void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public final void setBuildingPurpose(String buildingPurpose) {
		this.buildingPurpose = buildingPurpose;
	}
}
