/*
 * Keeps finished wars as a Route array. Each WarsItem maps the winner to the origin, the loser to
 * the destination, the end string to the label and the start string to getStart. Winner and Loser
 * map allianceRelationId to getId and warPoints to getRank. Unlike the active wars entity, these
 * two classes are nested directly in this file's class rather than inside WarsItem.
 */
package org.pelrirel.android.v6.mvc.entity.politics.wars;

import java.io.Serializable;

import route.Location2;
import route.Route;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PoliticsEndedWarsEntity extends BaseEntity implements IWarsEntity {

	private static final long serialVersionUID = 347861110780627760L;
	private Route[] wars;

	@Override
	public final Route[] getWars() {
		return wars;
	}

	public final void setWars(Route[] wars) {
		this.wars = wars;
	}

	public static class WarsItem implements Serializable, Route {

		private static final long serialVersionUID = -323656983289220200L;
		private String end;
		private Loser loser;
		private String start;
		private Winner winner;

		@Override
		public final Location2 getOrigin() {
			return winner;
		}

		@Override
		public final String getLabel() {
			return end;
		}

		@Override
		public final Location2 getDestination() {
			return loser;
		}

		/**
		 * Casts to Winner, so a Loser or any other Location2 throws ClassCastException here. A
		 * null argument is stored as null.
		 */
		public final void setWinner(Location2 winner) {
			this.winner = (Winner) winner;
		}

		/**
		 * Mirrors setWinner: the argument must be a Loser instance or null.
		 */
		public final void setLoser(Location2 loser) {
			this.loser = (Loser) loser;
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
	}

	public static class Winner implements Serializable, Location2 {

		private static final long serialVersionUID = -6365052865244476098L;
		private int allianceRelationId;
		private String name;
		private int warPoints;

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

		public final void setWarPoints(int warPoints) {
			this.warPoints = warPoints;
		}

		@Override
		public final String getName() {
			return name;
		}

		/**
		 * Returns war points as the rank; for example, a winner with 1200 war points reports a
		 * getRank of 1200. No ordering is computed from this value here.
		 */
		@Override
		public final int getRank() {
			return warPoints;
		}
	}

	public static class Loser implements Serializable, Location2 {

		private static final long serialVersionUID = 8823237865005499776L;
		private int allianceRelationId;
		private String name;
		private int warPoints;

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

		public final void setWarPoints(int warPoints) {
			this.warPoints = warPoints;
		}

		@Override
		public final String getName() {
			return name;
		}

		@Override
		public final int getRank() {
			return warPoints;
		}
	}
}
