/*
 * Carries one page of results from a quick barbarian search: an array of SearchResult rows and a
 * flag telling whether this is the last page. Each row holds army, distance, level, ids, a name
 * and coordinates, filled through setters and read through getters with no checks.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BarbarianFastSearchEntity extends BaseEntity {

	private static final long serialVersionUID = -1101612391321490032L;

	private SearchResult[] searchResults;
	/**
	 * isLastPage reports false until setLastPage(true) is called.
	 */
	private boolean isLastPage;

	public static class SearchResult implements Serializable {
		
		private static final long serialVersionUID = -518116010741863900L;

		private int army;
        private int distance;
		private int level;
		private int subId;
	    private int typeId;
	    private int x;
		private int y;
		/**
		 * The id is a String while subId and typeId are ints, so callers comparing rows by id must
		 * use equals rather than ==.
		 */
		private String id;
		private String name;

		public final int getArmy() {
            return army;
        }

		public final String getId() {
            return id;
        }

        public final int getSubId() {
            return subId;
        }

        public final int getTypeId() {
            return typeId;
        }

		public final int getDistance() {
			return distance;
		}

		public final void setArmy(int army) {
			this.army = army;
		}

		public final void setDistance(int distance) {
			this.distance = distance;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final int getLevel() {
            return level;
        }

        public final String getName() {
            return name;
        }

		public final void setLevel(int level) {
            this.level = level;
        }

        public final int getY() {
            return y;
        }

		public final void setName(String name) {
            this.name = name;
        }

        public final void setSubId(int subId) {
            this.subId = subId;
        }

        public final void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public final void setX(int x) {
            this.x = x;
        }

		public final void setY(int y) {
            this.y = y;
        }

        public final int getX() {
            return x;
        }
    }

	/**
	 * Returns the stored array itself, which is null when nothing was set, so callers must check
	 * before iterating.
	 */
	public final SearchResult[] getSearchResults() {
		return searchResults;
	}

	public final boolean isLastPage() {
		return isLastPage;
	}

	public final void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public final void setSearchResults(SearchResult[] searchResults) {
		this.searchResults = searchResults;
	}
}
