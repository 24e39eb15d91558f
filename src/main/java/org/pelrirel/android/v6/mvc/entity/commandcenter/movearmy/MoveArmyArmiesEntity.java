/*
 * Carries a set of units split into field and garrison groups. Units holds one FieldItems and one
 * GarrisonItems. Each of these wraps an array of items and exposes it to MoveArmyArmiesView
 * through the Army interface's getUnits, which returns the array itself as IUnits[]. FieldItem and
 * GarrisonItem have the same fields and both implement IUnits, so a view can read count and type
 * and toggle a selection flag on either kind alike. The selection flag lives on the item itself,
 * so a change made through one reference is seen by every holder of the same array.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyArmiesView;

public class MoveArmyArmiesEntity extends BaseEntity {

	private static final long serialVersionUID = -8435674774231350222L;
	private Units units;

	public static class Units implements Serializable {

		private static final long serialVersionUID = -5917001460095237961L;
		private FieldItems field;
		private GarrisonItems garrison;

		public FieldItems getField() {
			return field;
		}

		public GarrisonItems getGarrison() {
			return garrison;
		}

		public void setField(FieldItems field) {
			this.field = field;
		}

		public void setGarrison(GarrisonItems garrison) {
			this.garrison = garrison;
		}
	}

	public static class GarrisonItems implements Serializable, MoveArmyArmiesView.Army {

		private static final long serialVersionUID = -4388021726031376831L;
		private GarrisonItem[] garrisonItem;

		public void setGarrisonItem(GarrisonItem[] garrisonItem) {
			this.garrisonItem = garrisonItem;
		}

		@Override
		public IUnits[] getUnits() {
			// Returns the stored array, not a copy, so selection changes made through it show on
			// this object; it is null until setGarrisonItem runs.
			return garrisonItem;
		}
	}
	
	public static class GarrisonItem implements Serializable, IUnits {

		private static final long serialVersionUID = -8605622343507292398L;
		private int count;
		private String name;
		private String type;
		/**
		 * Starts false, so each item begins unselected until setSelected is called.
		 */
		private boolean isSelected;
		@Override
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		@Override
		public boolean isSelected() {
			return isSelected;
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

	public static class FieldItems implements Serializable, MoveArmyArmiesView.Army {

		private static final long serialVersionUID = 1753999743853026851L;
		private FieldItem[] fieldItem;

		public void setFieldItem(FieldItem[] fieldItem) {
			this.fieldItem = fieldItem;
		}

		@Override
		public IUnits[] getUnits() {
			// Works as in GarrisonItems: the FieldItem array itself is returned as IUnits[], which
			// Java's covariant arrays allow without copying.
			return fieldItem;
		}
	}
	
	public static class FieldItem implements Serializable, IUnits {

		private static final long serialVersionUID = 4581386105801338689L;
		private int count;
		private String name;
		private String type;
		private boolean isSelected;
		@Override
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		@Override
		public boolean isSelected() {
			return isSelected;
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

	public Units getUnits() {
		return units;
	}

	public void setUnits(Units units) {
		this.units = units;
	}
}
