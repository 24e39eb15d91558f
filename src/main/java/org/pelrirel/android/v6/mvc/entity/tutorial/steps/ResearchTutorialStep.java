/*
 * Village tutorial step holding research ids as a boxed Integer array, whose elements may be null.
 * It also holds a research purpose that has a setter but no getter.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

public class ResearchTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = 836027131755181536L;
	private String researchPurpose;
	private Integer[] researchIds;

	public final Integer[] getResearchIds() {
		return researchIds;
	}

	public final void setResearchIds(Integer[] researchIds) {
		this.researchIds = researchIds;
	}

	public final void setResearchPurpose(String researchPurpose) {
		this.researchPurpose = researchPurpose;
	}
}
