/*
 * Holds the results of a player search as an array of SearchResultsItem, each with a name,
 * alliance name, points, distance, id and coordinates. The array is stored and returned as is,
 * with no copy or null check.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchPlayersEntity extends BaseEntity {

	private static final long serialVersionUID = 1179630219716244376L;
	private SearchResultsItem[] searchResults;

	public static class SearchResultsItem implements Serializable {

		private static final long serialVersionUID = 856274237925176143L;
		private String name;
		private String allianceName;
		/**
		 * An int, so points above Integer.MAX_VALUE cannot be held; the combined search in
		 * MapSearchPlayersAndAlliancesEntity uses a long for the same value.
		 */
		private int points;
		private int distance;
		/**
		 * Has a setter but no getter in this class.
		 */
		private int id;
		private int x;
		private int y;

		public final String getAllianceName() {
            return allianceName;
        }

		public final void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

		public final void setDistance(int distance) {
			this.distance = distance;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final int getDistance() {
			return distance;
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

		public final String getName() {
            return name;
        }

        public final void setY(int y) {
			this.y = y;
		}

		public final int getPoints() {
            return points;
        }

        public final int getY() {
            return y;
        }

        public final int getX() {
            return x;
        }
    }

	public final SearchResultsItem[] getSearchResults() {
		return searchResults;
	}

	public final void setSearchResults(SearchResultsItem[] searchResults) {
		this.searchResults = searchResults;
	}
}
