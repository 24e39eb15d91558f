/*
 * Takes a units array and an isInAllianceHolding flag through setters. Each UnitsItem keeps a
 * count, name and type, and unlike the other move-army unit classes here it implements only
 * Serializable and has no selection flag.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MoveArmyCurrentMoveEntity extends BaseEntity {

	private static final long serialVersionUID = -6156281039587651451L;
	private boolean isInAllianceHolding;
	private UnitsItem[] units;

	public static class UnitsItem implements Serializable {

		private static final long serialVersionUID = -7340244669566399131L;
		private int count;
		private String name;
		private String type;

		public void setCount(int count) {
			this.count = count;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	public void setInAllianceHolding(boolean isInAllianceHolding) {
		this.isInAllianceHolding = isInAllianceHolding;
	}

	public void setUnits(UnitsItem[] units) {
		this.units = units;
	}
}
