/*
 * Holds a search result as an array of PlayersItem rows, each carrying an alliance, name, id,
 * points, x and y position and distance as private fields.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchAbandonedDefaultEntity extends BaseEntity {
	private static final long serialVersionUID = 2608813500671570243L;
	private PlayersItem[] players;

	public static class PlayersItem implements Serializable {
		private static final long serialVersionUID = -7925164592679418643L;

		private String alliance;
		private int distance;
		private String name;

		private int id;

		private int points;

		private int x;

		private int y;

	}
}
