/*
 * Holds an influence ranking: an alliance relation id, a lords string, a lordsFor count and an
 * array of alliance entries, each with an id, a castle count, a name and a percent. The accessors
 * assign and return fields unchanged. Nothing checks that the percents add up or fall within any
 * range.
 */
package org.pelrirel.android.v6.mvc.entity.politics.influencerange;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PoliticsInfluenceRangeEntity extends BaseEntity {

	private static final long serialVersionUID = -5659758634260814718L;
	private int allianceRelationId;
	private AlliancesItem[] alliances;
	private String currentLordsOfRealm;
	private int lordsFor;

	public final int getAllianceRelationId() {
		return allianceRelationId;
	}

	public final AlliancesItem[] getAlliances() {
		return alliances;
	}

	public final String getCurrentLordsOfRealm() {
		return currentLordsOfRealm;
	}

	public final int getLordsFor() {
		return lordsFor;
	}

	public final void setAllianceRelationId(int allianceRelationId) {
		this.allianceRelationId = allianceRelationId;
	}

	public final void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public final void setCurrentLordsOfRealm(String currentLordsOfRealm) {
		this.currentLordsOfRealm = currentLordsOfRealm;
	}

	public final void setLordsFor(int lordsFor) {
		this.lordsFor = lordsFor;
	}

	/**
	 * Serializable so that the entries in the alliances array can be written by Java
	 * serialization.
	 */
	public static class AlliancesItem implements Serializable {

		private static final long serialVersionUID = -2687258474205490289L;
		private int allianceId;
		private int castles;
		private String name;
		/**
		 * Stored as a double, so fractional shares such as 12.5 keep their decimal part. The class
		 * does not round or clamp the value.
		 */
		private double percent;

		public final int getAllianceId() {
			return allianceId;
		}

		public final int getCastles() {
			return castles;
		}

		public final double getPercent() {
			return percent;
		}

		public final void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public final void setCastles(int castles) {
			this.castles = castles;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPercent(double percent) {
			this.percent = percent;
		}

		public final String getName() {
			return name;
		}
	}
}
