/*
 * Holds a units array and an isInAllianceHolding flag. Each UnitsItem implements IUnits, so its
 * count, type and selection flag can be used through that interface, while campaignCount is
 * reachable only through the concrete class.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MoveArmyCurrentEntity extends BaseEntity {

	private static final long serialVersionUID = -2902094802260856835L;
	private boolean isInAllianceHolding;
	/**
	 * Null until setUnits runs; the getter hands back this same array.
	 */
	private UnitsItem[] units;

	public static class UnitsItem implements Serializable, IUnits {

		private static final long serialVersionUID = -275889548452592517L;
		private int campaignCount;
		private int count;
		private String name;
		private String type;
		/**
		 * Named selected here, but exposed through the same setSelected and isSelected pair as the
		 * other IUnits items; it starts false.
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

	public boolean isInAllianceHolding() {
		return isInAllianceHolding;
	}

	public UnitsItem[] getUnits() {
		return units;
	}

	public void setInAllianceHolding(boolean isInAllianceHolding) {
		this.isInAllianceHolding = isInAllianceHolding;
	}

	public void setUnits(UnitsItem[] units) {
		this.units = units;
	}
}
