/*
 * Stores the cities found by an independent-city search, each with a distance, level and
 * coordinates. Every member here is a setter, so values go in through this class and nothing in it
 * reads them back. The array is kept by reference.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchIndependentEntity extends BaseEntity {

	private static final long serialVersionUID = 6760699436591542789L;
	private CitiesItem[] cities;

	public static class CitiesItem implements Serializable {

		private static final long serialVersionUID = 5823257356105812079L;
		private int distance;
		private int level;
		private int x;
		private int y;

		public final void setDistance(int distance) {
			this.distance = distance;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final void setX(int x) {
			this.x = x;
		}

		public final void setY(int y) {
			this.y = y;
		}

	}

	public final void setCities(CitiesItem[] cities) {
		this.cities = cities;
	}
}
