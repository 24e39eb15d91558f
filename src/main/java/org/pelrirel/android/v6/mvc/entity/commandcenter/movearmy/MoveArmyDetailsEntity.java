/*
 * Gives per-holding army details: an array of Holding, each with its id, name, number and type
 * code, plus two ArrayLists of ArmyUnit for field and garrison. ArmyUnit resolves its Unit kind
 * from the type string when setType runs and compares by that kind's ordinal. Sorting a field or
 * garrison list therefore orders units by Unit declaration order.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.util.Unit;

public class MoveArmyDetailsEntity extends BaseEntity {

	private static final long serialVersionUID = -4710942828473681747L;
	private Holding[] holdings;

	public static class Holding implements Serializable {

		private static final long serialVersionUID = -2114125092898536390L;
		private ArrayList<ArmyUnit> field;
		private ArrayList<ArmyUnit> garrison;
		private int holdingId;
		private String holdingName;
		private int holdingNum ;
		private int holdingType;

		public ArrayList<ArmyUnit> getField() {
			return field;
		}

		public ArrayList<ArmyUnit> getGarrison() {
			return garrison;
		}

		public int getHoldingId() {
			return holdingId;
		}

		public String getHoldingName() {
			return holdingName;
		}

		public int getHoldingNum() {
			return holdingNum;
		}

		public int getHoldingType() {
			return holdingType;
		}

		public void setField(ArrayList<ArmyUnit> field) {
			this.field = field;
		}

		public void setGarrison(ArrayList<ArmyUnit> garrison) {
			this.garrison = garrison;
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
	}

	public static class ArmyUnit implements Serializable, Comparable {

		private static final long serialVersionUID = -6339224384231056511L;
		private int count;
		private String name;
		private String type;
		private Unit unit;

		// Orders units by the ordinal of their unit kind
		@Override
		public int compareTo(@NonNull Object another) {
			// Throws ClassCastException if the other object is not an ArmyUnit, because Comparable
			// is used raw here.
			ArmyUnit anotherUnit = (ArmyUnit) another;
			// Compares the ordinals directly, so a null unit on either side, as when setType was
			// never called, throws NullPointerException. For example, ordinals 1 here and 4 on the
			// other unit give -1, so this unit sorts first.
			return (anotherUnit.unit.ordinal() > unit.ordinal()) ? -1
					: (anotherUnit.unit.ordinal() < unit.ordinal()) ? 1 : 0;
		}

		public Unit getUnit() {
			return unit;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
			// The unit is derived here and nowhere else, so type and unit stay in step only if
			// type is always set through this setter.
			this.unit = Unit.fromCode(type);
		}

		public int getCount() {
			return count;
		}

		public String getType() {
			return type;
		}
	}

	public Holding[] getHoldings() {
		return holdings;
	}

	public void setHoldings(Holding[] holdings) {
		this.holdings = holdings;
	}
}
