/*
 * Carries a list of position choices, each an int id and a name, as a plain container with no
 * validation; the array is stored and returned by reference and is null until set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AvailablePositionsEntity extends BaseEntity {

    private static final long serialVersionUID = -3421999054312350730L;

	private AvailablePositionsItem[] availablePositions;

	public final AvailablePositionsItem[] getAvailablePositions() {
		return availablePositions;
	}

	public final void setAvailablePositions(AvailablePositionsItem[] availablePositions) {
		this.availablePositions = availablePositions;
	}

	/**
	 * Static nested and Serializable with its own fixed serialVersionUID, so items serialize
	 * without the outer entity.
	 */
	static public class AvailablePositionsItem implements Serializable {

        private static final long serialVersionUID = 144231998998088757L;

        private int id;

        private String name;

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}

    }
}
