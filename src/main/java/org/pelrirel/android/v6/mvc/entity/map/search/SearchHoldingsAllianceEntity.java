/*
 * Holds a search result as an array of HoldingsItem rows, each with a name, an x and y position
 * and a distance, all filled through setters.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchHoldingsAllianceEntity extends BaseEntity {
	private static final long serialVersionUID = 5375791202932429848L;
	private HoldingsItem[] holdings;

	/**
	 * Keeps the caller's array itself rather than a copy, so later changes to it affect this
	 * entity.
	 */
	public final void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	public static class HoldingsItem implements Serializable {
		private static final long serialVersionUID = -963852654647438723L;

		private String name;

		private int x;

		private int y;

		private int distance;

		public final void setDistance(int distance) {
			this.distance = distance;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setX(int x) {
			this.x = x;
		}

		public final void setY(int y) {
			this.y = y;
		}
	}
}
