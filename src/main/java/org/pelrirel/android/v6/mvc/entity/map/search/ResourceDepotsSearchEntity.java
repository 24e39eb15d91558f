/*
 * Holds the result of a depot search: an array of ResourceDepot rows, each with distance, id,
 * level, name, type, army amounts and state flags, plus a CityInfo with an x and y pair. Values
 * come in only through setters and are read back through getters. Nothing is computed or checked,
 * so the entity reflects exactly what its filler set. Fields never set keep Java defaults: zero,
 * false or null.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ResourceDepotsSearchEntity extends BaseEntity {

	private static final long serialVersionUID = -8365004110584246517L;

	/**
	 * Stored and returned by reference, since setCamps keeps the caller's array itself. Later
	 * edits to that array show through getCamps, and it stays null until set.
	 */
	private ResourceDepot[] camps;
	private CityInfo cityInfo;

	public final ResourceDepot[] getCamps() {
		return camps;
	}

	public final void setCamps(ResourceDepot[] resourceDepots) {
		camps = resourceDepots;
	}

	public final void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}

	public static class ResourceDepot implements Serializable {

		private int distance;

		private int id;

		private int level;

		private String name;

		private int type;

		/**
		 * maxArmyAmount and realAmount are long, so amounts above Integer.MAX_VALUE fit. Nothing
		 * here keeps realAmount at or below maxArmyAmount.
		 */
		private long maxArmyAmount;

		private long realAmount;

		/**
		 * Kept as a byte, so only values from -128 to 127 can be stored.
		 */
		private byte busynessType;

		private boolean isUnderAttack;

		private boolean canRecall;

		public final int getDistance() {
			return distance;
		}

		public final int getId() {
			return id;
		}

		public final int getLevel() {
			return level;
		}

		public final String getName() {
			return name;
		}

		public final int getType() {
			return type;
		}

		public final void setDistance(int distance) {
			this.distance = distance;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final void setMaxArmyAmount(long maxArmyAmount) {
			this.maxArmyAmount = maxArmyAmount;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRealAmount(long realAmount) {
			this.realAmount = realAmount;
		}

		public final void setType(int type) {
			this.type = type;
		}

		public final boolean isCanRecall() {
			return canRecall;
		}

		public final byte getBusynessType() {
			return busynessType;
		}

		public final long getMaxArmyAmount() {
			return maxArmyAmount;
		}

		public final long getRealAmount() {
			return realAmount;
		}

		public final boolean isUnderAttack() {
			return isUnderAttack;
		}

		public final void setUnderAttack(boolean isUnderAttack) {
			this.isUnderAttack = isUnderAttack;
		}

		public final void setBusynessType(byte busynessType) {
			this.busynessType = busynessType;
		}

		public final void setCanRecall(boolean canRecall) {
			this.canRecall = canRecall;
		}
	}

	public static class CityInfo implements Serializable {

		private int x;

		private int y;

		public final void setX(int x) {
			this.x = x;
		}

		public final void setY(int y) {
			this.y = y;
		}
	}
}
