/*
 * Holds the two result lists of a combined search: matching users and matching alliances, each as
 * its own array of nested items. The arrays are independent, so either may be null if never set,
 * and setting one leaves the other untouched. The getters return the stored arrays directly.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchPlayersAndAlliancesEntity extends BaseEntity {

	private static final long serialVersionUID = -4033260581719466113L;
	private UsersItem[] users;
	private AlliancesItem[] alliances;

	public static class UsersItem implements Serializable {

		private static final long serialVersionUID = 9165399222062270444L;
		private String name;
		private String allianceName;
		/**
		 * A long here, while MapSearchPlayersEntity stores player points as an int.
		 */
		private long points;
        private int id;
		private int distance;
		/**
		 * x and y have setters only, so coordinates stored here cannot be read back through this
		 * class.
		 */
		private int x;
		private int y;

		public final String getAllianceName() {
            return allianceName;
        }

		public final long getPoints() {
            return points;
        }

		public final void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

        public final void setDistance(int distance) {
			this.distance = distance;
		}

        public final int getDistance() {
            return distance;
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

		public final void setX(int x) {
			this.x = x;
		}

		public final void setY(int y) {
			this.y = y;
		}
	}

	/**
	 * Holds only an alliance's name, id and member count; unlike UsersItem it has no coordinates
	 * or distance.
	 */
	public static class AlliancesItem implements Serializable {

		private static final long serialVersionUID = -885658212525469544L;

		private String name;
		private int id;
		private int memberCount;

		public final int getMemberCount() {
            return memberCount;
        }

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public final void setName(String name) {
			this.name = name;
		}

		public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }
	}

	public final AlliancesItem[] getAlliances() {
		return alliances;
	}

	public final UsersItem[] getUsers() {
		return users;
	}

	public final void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public final void setUsers(UsersItem[] users) {
		this.users = users;
	}
}
