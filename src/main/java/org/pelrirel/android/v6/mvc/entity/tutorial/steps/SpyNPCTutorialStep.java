/*
 * Village tutorial step naming an NPCData target, with missionSent and missionArrived flags. All
 * three fields are set-only here, and the two flags default to false independently.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;

public class SpyNPCTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = 6704038439677126552L;
	private NPCData npc;
	private boolean missionSent;
	private boolean missionArrived;

	public final void setMissionArrived(boolean missionArrived) {
		this.missionArrived = missionArrived;
	}

	public final void setMissionSent(boolean missionSent) {
		this.missionSent = missionSent;
	}

	public final void setNpc(NPCData npc) {
		this.npc = npc;
	}
}
