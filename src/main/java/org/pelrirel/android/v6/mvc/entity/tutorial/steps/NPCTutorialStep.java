/*
 * Village tutorial step aimed at an NPCData target. It tracks three independent flags:
 * mobilizationDone, attackIsGoing and reportAvailable. Each starts false and is set on its own, so
 * this class enforces no order among them. The npc object is kept by reference, so edits to it
 * after setNpc show through getNpc.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;

public class NPCTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = -4407258418453353111L;
	private NPCData npc;
	private boolean mobilizationDone;
	private boolean attackIsGoing;
	private boolean reportAvailable;

	public final NPCData getNpc() {
		return npc;
	}

	public final boolean isAttackIsGoing() {
		return attackIsGoing;
	}

	public final boolean isMobilizationDone() {
		return mobilizationDone;
	}

	public final boolean isReportAvailable() {
		return reportAvailable;
	}

	public final void setAttackIsGoing(boolean attackIsGoing) {
		this.attackIsGoing = attackIsGoing;
	}

	public final void setMobilizationDone(boolean mobilizationDone) {
		this.mobilizationDone = mobilizationDone;
	}

	public final void setNpc(NPCData npc) {
		this.npc = npc;
	}

	public final void setReportAvailable(boolean reportAvailable) {
		this.reportAvailable = reportAvailable;
	}
}
