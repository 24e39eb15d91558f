/*
 * Carries template data as a BaseEntity subclass: two ArmyItem lists, one on the field and one in
 * total, the available formations as id and name pairs, an ArmyPresets object, a maximum preset
 * count and a free slot count. Each member is a plain field accessor with no checks, so null
 * values pass through unchanged and callers receive the same list objects that were stored.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.template;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

public class TemplateEntity extends BaseEntity {

	/**
	 * Serializable so it can be serialized inside the formations list; id defaults to 0 and name
	 * to null until set.
	 */
	public static class Formation implements Serializable {
		private static final long serialVersionUID = 7744979690884296716L;
		private int id;
		private String name;

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}
	}

	private static final long serialVersionUID = -2968909620657790881L;
	private ArrayList<ArmyItem> armyOnField;
	private ArrayList<ArmyItem> totalArmy;
	private ArrayList<Formation> formations;
	/**
	 * Same ArmyPresets type that TemplatesListEntity holds, so both entities carry preset data in
	 * one shape.
	 */
	private ArmyPresets armyPresets;
	private int maxPresets;
	private int freeSlots;

	public final ArrayList<ArmyItem> getArmyOnField() {
		return armyOnField;
	}

	public final ArmyPresets getArmyPresets() {
		return armyPresets;
	}

	public final ArrayList<Formation> getFormations() {
		return formations;
	}

	public final int getFreeSlots() {
		return freeSlots;
	}

	public final int getMaxPresets() {
		return maxPresets;
	}

	public final ArrayList<ArmyItem> getTotalArmy() {
		return totalArmy;
	}

	public final void setArmyOnField(ArrayList<ArmyItem> armyOnField) {
		this.armyOnField = armyOnField;
	}

	public final void setArmyPresets(ArmyPresets armyPresets) {
		this.armyPresets = armyPresets;
	}

	public final void setFormations(ArrayList<Formation> formations) {
		this.formations = formations;
	}

	public final void setFreeSlots(int freeSlots) {
		this.freeSlots = freeSlots;
	}

	public final void setMaxPresets(int maxPresets) {
		this.maxPresets = maxPresets;
	}

	public final void setTotalArmy(ArrayList<ArmyItem> totalArmy) {
		this.totalArmy = totalArmy;
	}
}
