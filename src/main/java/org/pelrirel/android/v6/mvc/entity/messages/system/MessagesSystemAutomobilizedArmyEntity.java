/*
 * Groups army units by location for a system message, as an array of locations, each with a name
 * and the ArmyItem rows found there. The rows keep a name, type, count and descriptionArray
 * through setters, but only count and type have getters here. Selection calls are accepted and
 * ignored.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

public class MessagesSystemAutomobilizedArmyEntity extends BaseEntity {
	private static final long serialVersionUID = 3388196152522862086L;
	private LocationsItem[] locations;

	public final LocationsItem[] getLocations() {
		return locations;
	}

	public final void setLocations(LocationsItem[] locations) {
		this.locations = locations;
	}

	/**
	 * One named location and its units; the army array is null until setArmy runs.
	 */
	public static class LocationsItem implements Serializable {
		private static final long serialVersionUID = -3632894831458015257L;
		private ArmyItem[] army;
		private String name;

		public final ArmyItem[] getArmy() {
			return army;
		}

		public final void setArmy(ArmyItem[] army) {
			this.army = army;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final String getName() {
			return name;
		}

		/**
		 * A lighter unit row than in the other messages: it has no combat stats, only a name,
		 * type, count and description text.
		 */
		public static class ArmyItem implements Serializable, IUnits {
			private static final long serialVersionUID = 4041807217420072117L;
			private String name;
			private String descriptionArray;
			private String type;
			private int count;

			/**
			 * The argument is ignored, and isSelected below returns false on every call.
			 */
			@Override
			public final void setSelected(boolean isSelected) {
			}

			@Override
			public final boolean isSelected() {
				return false;
			}

			public final void setCount(int count) {
				this.count = count;
			}

			public final void setDescriptionArray(String descriptionArray) {
				this.descriptionArray = descriptionArray;
			}

			public final void setName(String name) {
				this.name = name;
			}

			public final void setType(String type) {
				this.type = type;
			}

			@Override
			public final int getCount() {
				return count;
			}

			@Override
			public final String getType() {
				return type;
			}
		}
	}

}
