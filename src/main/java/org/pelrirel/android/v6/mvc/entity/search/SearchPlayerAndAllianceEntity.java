/*
 * Holds a combined search result: one array of player records and one of alliance records, each
 * filled separately through its own setter, with no link enforced between the two.
 */
package org.pelrirel.android.v6.mvc.entity.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchPlayerAndAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = -8703160340172641340L;

	private UsersItem[]	      users;
	/**
	 * Either array stays null if its setter is never called, and both setters keep the passed
	 * array by reference rather than copying it.
	 */
	private AlliancesItem[]	  alliances;

	public final void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public final void setUsers(UsersItem[] users) {
		this.users = users;
	}

	/**
	 * This is a separate type from SearchAllianceEntity.AlliancesItem despite having identical
	 * fields, so records of one cannot be stored in arrays of the other.
	 */
	public static class AlliancesItem implements Serializable {

		private static final long serialVersionUID = 8208108399867927896L;
		private int		  id;
		private int		  memberCount;
		private String	  name;
		private int		  points;

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

	}

	public static class UsersItem implements Serializable {

		private static final long serialVersionUID = 4517923635694273929L;
		/**
		 * The alliance is held here as a plain name string, not as an id or a nested record.
		 */
		private String			  alliance;
		private int				  id;
		private String			  name;
		private int				  points;
		private int				  x;
		private int				  y;

		public final void setAlliance(String alliance) {
			this.alliance = alliance;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

		public final void setX(int x) {
			this.x = x;
		}

		public final void setY(int y) {
			this.y = y;
		}
	}
}
