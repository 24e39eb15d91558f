/*
 * Holds the data of the my-alliance tab of the map search: the player's alliance name, a list of
 * alliance groups at war, filters, a tab number and a scouting flag. Each AlliancesInWarItem has
 * an id, a name and its own array of AlliancesItem entries that hold only a name. The filters, the
 * tab and several nested ids and names are write-only here.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchTabMyAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = 3302727513757803058L;
	private String allianceName;
	private AlliancesInWarItem[] alliancesInWar;
	private FiltersItem[] filters;
	private int tab;
	private boolean hasScouting;

	public static class AlliancesInWarItem implements Serializable {

		private static final long serialVersionUID = 9021295683092270460L;

		private String name;
		private AlliancesItem[] alliances;
		private int id;

		public final AlliancesItem[] getAlliances() {
			return alliances;
		}

		public final void setAlliances(AlliancesItem[] alliances) {
			this.alliances = alliances;
		}

		public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Nested inside AlliancesInWarItem, so its full name is AlliancesInWarItem.AlliancesItem;
         * it is unrelated to MapSearchPlayersAndAlliancesEntity.AlliancesItem.
         */
        public static class AlliancesItem implements Serializable {

			private static final long serialVersionUID = -8639942031841298578L;
			private String name;

			public final void setName(String name) {
				this.name = name;
			}

			public final String getName() {
				return name;
			}
		}
	}

	/**
	 * A separate type from the FiltersItem classes in MapSearchTabDetailsEntity and
	 * MapSearchTabScoutingEntity despite the shared name and shape, so an array of one cannot be
	 * assigned to a field of another.
	 */
	public static class FiltersItem implements Serializable {

		private static final long serialVersionUID = 535880136301883692L;
		private int id;
		private String name;
		private OptionsItem[] options;

		public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOptions(OptionsItem[] options) {
            this.options = options;
        }

        public static class OptionsItem implements Serializable {

			private static final long serialVersionUID = 5769809467265984936L;
			private String name;
			private int id;

			public final void setId(int id) {
				this.id = id;
			}

			public final void setName(String name) {
				this.name = name;
			}
		}
	}

	public final String getAllianceName() {
		return allianceName;
	}

	/**
	 * Returns the stored array itself; null until setAlliancesInWar is called.
	 */
	public final AlliancesInWarItem[] getAlliancesInWar() {
		return alliancesInWar;
	}

	public final boolean isHasScouting() {
		return hasScouting;
	}

	public final void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public final void setAlliancesInWar(AlliancesInWarItem[] alliancesInWar) {
		this.alliancesInWar = alliancesInWar;
	}

	public final void setFilters(FiltersItem[] filters) {
		this.filters = filters;
	}

	public final void setHasScouting(boolean hasScouting) {
		this.hasScouting = hasScouting;
	}

	public final void setTab(int tab) {
		this.tab = tab;
	}
}
