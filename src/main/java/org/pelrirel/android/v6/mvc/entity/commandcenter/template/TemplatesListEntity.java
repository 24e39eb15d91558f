/*
 * Holds an ArmyPresets object with a maximum preset count and a free slot count, the same preset
 * fields TemplateEntity has, but without army lists or formations; every accessor reads or writes
 * its field directly.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.template;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TemplatesListEntity extends BaseEntity {

	private static final long serialVersionUID = 3575881731520546302L;

	private ArmyPresets armyPresets;
	private int maxPresets;
	private int freeSlots;

	public final ArmyPresets getArmyPresets() {
		return armyPresets;
	}

	public final int getFreeSlots() {
		return freeSlots;
	}

	public final void setArmyPresets(ArmyPresets armyPresets) {
		this.armyPresets = armyPresets;
	}

	public final void setFreeSlots(int freeSlots) {
		this.freeSlots = freeSlots;
	}

	public final void setMaxPresets(int maxPresets) {
		this.maxPresets = maxPresets;
	}

}
