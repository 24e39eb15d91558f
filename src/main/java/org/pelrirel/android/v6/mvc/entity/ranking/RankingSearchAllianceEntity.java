/*
 * Holds an array of alliance rows, each with an int id, a member count and a name, all filled
 * through setters.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingSearchAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = -8927879364687171864L;

	private AlliancesItem[] alliances;

	public final void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	/**
	 * Each field starts at 0 or null until its setter runs.
	 */
	public static class AlliancesItem implements Serializable {
		private static final long serialVersionUID = -552499149752039167L;

		private int id;
		private int memberCount;
		private String name;

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		public final void setName(String name) {
			this.name = name;
		}
	}
}
