/*
 * Holds an array of HoldingsItem rows with name, x, y and distance. This HoldingsItem is a
 * separate type from the one in SearchHoldingsAllianceEntity.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchRallyPointsEnemyEntity extends BaseEntity {
	private static final long serialVersionUID = 4874361329061918339L;
	private HoldingsItem[] holdings;

	public static class HoldingsItem implements Serializable {
		private static final long serialVersionUID = -4532087064501989834L;
		private String name;
		private int x;
		private int y;
		private int distance;
	}
}
