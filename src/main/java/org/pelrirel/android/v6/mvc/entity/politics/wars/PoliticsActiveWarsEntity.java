/*
 * Keeps current wars as a Route array. Each WarsItem adapts one war to Route and Location2: the
 * aggressor becomes the origin, the defender the destination, and the end string the label.
 * Aggressor and Defender both map allianceRelationId to getId and militaryPoints to getRank. The
 * setters take a Location2 but cast it, so the argument must be an instance of the matching nested
 * class.
 */
package org.pelrirel.android.v6.mvc.entity.politics.wars;

import java.io.Serializable;

import route.Location2;
import route.Route;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PoliticsActiveWarsEntity extends BaseEntity implements IWarsEntity {

	private static final long serialVersionUID = 8297478548916881592L;
	/**
	 * Typed as Route rather than WarsItem, so any Route implementation can be stored here,
	 * including items from the ended wars entity.
	 */
	private Route[] wars;

	@Override
	public final Route[] getWars() {
		return wars;
	}

	public final void setWars(Route[] wars) {
		this.wars = wars;
	}

	public static class WarsItem implements Serializable, Route {

		private static final long serialVersionUID = 3860597247471660166L;
		private Aggressor aggressor;
		private Defender defender;
		private String end;
		private String start;

		@Override
		public final Location2 getOrigin() {
			return aggressor;
		}

		@Override
		public final String getLabel() {
			return end;
		}

		@Override
		public final Location2 getDestination() {
			return defender;
		}

		/**
		 * Casts to Aggressor, so passing a Defender or any other Location2 throws
		 * ClassCastException. A null argument passes the cast and leaves the field null.
		 */
		public final void setAggressor(Location2 aggressor) {
			this.aggressor = (Aggressor) aggressor;
		}

		/**
		 * Anything that is not a Defender, null aside, throws ClassCastException here.
		 */
		public final void setDefender(Location2 defender) {
			this.defender = (Defender) defender;
		}

		public final void setEnd(String endDate) {
			end = endDate;
		}

		public final void setStart(String startDate) {
			start = startDate;
		}

		@Override
		public final String getStart() {
			return start;
		}

		public static class Aggressor implements Serializable, Location2 {

			private static final long serialVersionUID = 3454632369935414767L;
			private int allianceRelationId;
			private int militaryPoints;
			private String name;

			@Override
			public final int getId() {
				return allianceRelationId;
			}

			public final void setAllianceRelationId(int allianceRelationId) {
				this.allianceRelationId = allianceRelationId;
			}

			public final void setName(String name) {
				this.name = name;
			}

			public final void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}

			@Override
			public final String getName() {
				return name;
			}

			@Override
			public final int getRank() {
				return militaryPoints;
			}
		}

		public static class Defender implements Serializable, Location2 {

			private static final long serialVersionUID = -1995112337768134387L;
			private int allianceRelationId;
			private int militaryPoints;
			private String name;

			@Override
			public final int getId() {
				return allianceRelationId;
			}

			public final void setAllianceRelationId(int allianceRelationId) {
				this.allianceRelationId = allianceRelationId;
			}

			public final void setName(String name) {
				this.name = name;
			}

			public final void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}

			@Override
			public final String getName() {
				return name;
			}

			@Override
			public final int getRank() {
				return militaryPoints;
			}
		}
	}
}
