/*
 * Holds the rows returned by a filtered map search. Each SearchResultsItem mixes fields for names,
 * alliance names, bonuses, levels, points, member counts, avatars and coordinates, and
 * markAsAllianceSearchItem flags a row as an alliance entry. The same item type is reused for
 * recommendedTargets in MapSearchTabDetailsEntity, so changing its fields affects both entities.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchByFilterEntity extends BaseEntity {

	private static final long serialVersionUID = -7906923299106274075L;
	private SearchResultsItem[] searchResults;

	public static class SearchResultsItem implements Serializable {

		private static final long serialVersionUID = 7751294740927313793L;
		private String name;
		private String allianceName;
		private String bonus;
		private String type;
		private String avatarUrl;
		/**
		 * Kept as a String, not an int as in the other search results here, so callers must treat
		 * it as text or parse it themselves.
		 */
		private String level;
		private String specialResImageId;
		private int distance;
		private int membersCount;
        private int x;
		private int y;
		/**
		 * A long, so point totals beyond the int range fit without overflow; for example
		 * 3000000000 is stored exactly.
		 */
		private long points;
		/**
		 * Starts false and can only become true through markAsAllianceSearchItem; nothing in this
		 * class sets it back to false.
		 */
		private boolean isAllianceSearchItem;

        public final String getAllianceName() {
            return allianceName;
        }

        public final String getAvatarUrl() {
            return avatarUrl;
        }

        public final String getBonus() {
            return bonus;
        }

        public final String getLevel() {
            return level;
        }

        public final int getDistance() {
			return distance;
		}

		public final int getMembersCount() {
			return membersCount;
		}

		public final long getPoints() {
			return points;
		}

		public final String getSpecialResImageId() {
            return specialResImageId;
        }

        public final String getName() {
            return name;
        }

		public final String getType() {
			return type;
		}

		public final boolean isAllianceSearchItem() {
			return isAllianceSearchItem;
		}

		public final int getY() {
            return y;
        }

		public final void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

        /**
         * A one-way marker: calling it twice has the same effect as calling it once.
         */
        public final void markAsAllianceSearchItem() {
			this.isAllianceSearchItem = true;
		}

        public final void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public final void setBonus(String bonus) {
            this.bonus = bonus;
        }

		public final void setDistance(int distance) {
			this.distance = distance;
		}

		public final void setLevel(String level) {
            this.level = level;
        }

		public final void setMembersCount(int membersCount) {
			this.membersCount = membersCount;
		}

		public final void setName(String name) {
			this.name = name;
		}

        public final void setPoints(long points) {
            this.points = points;
        }

		public final void setSpecialResImageId(String specialResImageId) {
            this.specialResImageId = specialResImageId;
        }

		public final void setType(String type) {
			this.type = type;
		}

		public final void setX(int x) {
            this.x = x;
        }

        public final int getX() {
            return x;
        }

        public final void setY(int y) {
            this.y = y;
        }
    }

	public final SearchResultsItem[] getSearchResults() {
		return searchResults;
	}

	public final void setSearchResults(SearchResultsItem[] searchResults) {
		this.searchResults = searchResults;
	}
}
