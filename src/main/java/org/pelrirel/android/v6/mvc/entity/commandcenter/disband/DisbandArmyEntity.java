/*
 * Holds the army list for disbanding: one ArmyItem per unit type, each with a count, a name, iron
 * and wood prices and a selection flag. ArmyItem fulfils IUnits through its count, type and
 * selection accessors. Code written against that interface can read counts and toggle selection
 * without knowing this class.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.disband;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class DisbandArmyEntity extends BaseEntity {
	private static final long serialVersionUID = 4353615642098800796L;
	private ArmyItem[] army;
	
	public final ArmyItem[] getArmy() {
		return army;
	}
	
	public final void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public static class ArmyItem implements Serializable, IUnits {
		private static final long serialVersionUID = -8760086488731546463L;
		private int count;
		/**
		 * The prices are doubles while count is an int. Nothing here multiplies them, so any total
		 * cost is computed by callers.
		 */
		private double ironPrice;
		/**
		 * Starts false, so a newly created item stays unselected until setSelected(true) runs.
		 */
		private boolean isSelected;
		private String name;
		private String type;
		private double woodPrice;
		
		@Override
		public final void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public final boolean isSelected() {
			return isSelected;
		}

		public final double getIronPrice() {
			return ironPrice;
		}

		public final double getWoodPrice() {
			return woodPrice;
		}

		public final void setCount(int count) {
			this.count = count;
		}

		public final void setIronPrice(double ironPrice) {
			this.ironPrice = ironPrice;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final void setWoodPrice(double woodPrice) {
			this.woodPrice = woodPrice;
		}

		@Override
		public final int getCount() {
			return count;
		}

		public final String getName() {
			return name;
		}

		@Override
		public final String getType() {
			return type;
		}
	}
}
