/*
 * Holds an alliance search result as an array of records, each with an id, member count, name and
 * points, filled only through setters.
 */
package org.pelrirel.android.v6.mvc.entity.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = 6513242156322415758L;

	/**
	 * This is null until setAlliances runs; the setter keeps the caller's array itself, so later
	 * edits to that array show through here.
	 */
	private AlliancesItem[] alliances;

	public final void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public static class AlliancesItem implements Serializable {

		private static final long serialVersionUID = 5652131313693506391L;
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
}
