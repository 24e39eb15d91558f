/*
 * Holds a player search result as an array of player records; unlike the other search holders, it
 * has getters for the array and for each record's id, name, alliance name and points.
 */
package org.pelrirel.android.v6.mvc.entity.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchPlayerEntity extends BaseEntity {

	private static final long serialVersionUID = 6362698447502136106L;
	private UsersItem[]		  users;

	public final UsersItem[] getUsers() {
		return users;
	}

	public final void setUsers(UsersItem[] users) {
		this.users = users;
	}

	public static class UsersItem implements Serializable {

		private static final long serialVersionUID = 5001837924748888397L;
		private String			  allianceName;
		private int				  id;
		private String			  name;
		/**
		 * Points are stored as a long, so totals above 2147483647 fit here, which the int points
		 * of the other search records could not hold.
		 */
		private long			  points;

		public final String getAllianceName() {
			return allianceName;
		}

		public final long getPoints() {
			return points;
		}

		public final void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPoints(long points) {
			this.points = points;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

	}
}
