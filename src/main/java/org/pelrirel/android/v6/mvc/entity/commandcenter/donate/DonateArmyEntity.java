/*
 * Holds the army units on the field as a serializable entity, with each unit's counts, name, type
 * and a selection flag. Items implement IUnits, so code written against that interface can read
 * each unit's count and type and toggle its selection.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.donate;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class DonateArmyEntity extends BaseEntity {

	private static final long serialVersionUID = 1015747619439060272L;
	/**
	 * Null until setArmyOnField is called. The getter and setter pass the array reference itself.
	 */
	private ArmyOnFieldItem[] armyOnField;

	public static class ArmyOnFieldItem implements Serializable, IUnits {

		private static final long serialVersionUID = 2116872722905606482L;
		/**
		 * Kept apart from count and not part of IUnits.
		 */
		private int campaignCount;
		private int count;
		private String name;
		private String type;
		/**
		 * Starts false.
		 */
		private boolean selected;
		@Override
		public void setSelected(boolean isSelected) {
			this.selected = isSelected;
		}
		@Override
		public boolean isSelected() {
			return selected;
		}
		public int getCampaignCount() {
			return campaignCount;
		}
		public void setCampaignCount(int campaignCount) {
			this.campaignCount = campaignCount;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setType(String type) {
			this.type = type;
		}
		@Override
		public int getCount() {
			return count;
		}
		@Override
		public String getType() {
			return type;
		}
	}

	public ArmyOnFieldItem[] getArmyOnField() {
		return armyOnField;
	}

	public void setArmyOnField(ArmyOnFieldItem[] armyOnField) {
		this.armyOnField = armyOnField;
	}
}
