/*
 * Holds field and garrison armies inside one Units object. Each Army records a count, an integer
 * type, the holding it belongs to by id, number, type and name, and a selection flag. Unlike the
 * other army classes, type is an int fixed by the constructor with no setter, so it cannot change
 * after creation.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MoveArmyHoldingsEntity extends BaseEntity {

	private static final long serialVersionUID = 654012087955020911L;
	private Units units;

	public static class Units implements Serializable {

		private static final long serialVersionUID = 2947754840775039417L;
		private Army[] field;
		private Army[] garrison;

		public static class Army implements Serializable {

			private static final long serialVersionUID = 2625324070947811714L;
			private int count;
			private int type;
			private int holdingNum;
			private int holdingType;
			private int holdingId;
			private String holdingName;
			/**
			 * Starts false; setSelected and isSelected are plain methods here, not an interface
			 * override.
			 */
			private boolean isSelected;
			
			/**
			 * The only constructor needs the type, so code that builds an Army must know the type
			 * up front; there is no no-argument constructor.
			 */
			public Army(int type) {
				this.type = type;
			}
			
			public void setSelected(boolean isSelected) {
				this.isSelected = isSelected;
			}
			
			public boolean isSelected() {
				return isSelected;
			}
			
			public int getHoldingNum() {
				return holdingNum;
			}

			public int getHoldingType() {
				return holdingType;
			}

			public int getHoldingId() {
				return holdingId;
			}

			public void setCount(int count) {
				this.count = count;
			}

			public void setHoldingId(int holdingId) {
				this.holdingId = holdingId;
			}

			public void setHoldingName(String holdingName) {
				this.holdingName = holdingName;
			}

			public void setHoldingNum(int holdingNum) {
				this.holdingNum = holdingNum;
			}

			public void setHoldingType(int holdingType) {
				this.holdingType = holdingType;
			}

			public int getCount() {
				return count;
			}

			public int getType() {
				return type;
			}
		}

		public Army[] getField() {
			return field;
		}

		public Army[] getGarrison() {
			return garrison;
		}

		public void setField(Army[] field) {
			this.field = field;
		}

		public void setGarrison(Army[] garrison) {
			this.garrison = garrison;
		}
	}

	public Units getUnits() {
		return units;
	}

	public void setUnits(Units units) {
		this.units = units;
	}
}
