/*
 * Holds a list of terrains, each with an id, a name, a modifier flag, a modifier id and an array
 * of bonuses. TerrainsItem implements AnnexTerrainItem and BonusesItem implements TerrainBonus, so
 * other code can read terrains and their bonuses through those interfaces.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import app.model2.AnnexTerrainItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class AnnexTerrainsEntity extends BaseEntity {

	private static final long serialVersionUID = -1051520215367192938L;
	/**
	 * Null until setTerrains runs; the getter returns the stored array, not a copy.
	 */
	private TerrainsItem[] terrains;

	public final TerrainsItem[] getTerrains() {
		return terrains;
	}

	public final void setTerrains(TerrainsItem[] terrains) {
		this.terrains = terrains;
	}

	public static class TerrainsItem implements Serializable,
			AnnexTerrainItem {

		private static final long serialVersionUID = 3348232429472605204L;
		private BonusesItem[] bonuses;
		private boolean hasModifiers;
		private int id;
		/**
		 * Defaults to 0 when never set, so within this class the hasModifiers flag is what tells
		 * an unset id apart from an id of 0.
		 */
		private int modifierId;
		private String name;

		@Override
		public final boolean hasModifiers() {
			return hasModifiers;
		}

		/**
		 * Returns the BonusesItem array typed as TerrainBonus[]; storing any other TerrainBonus
		 * implementation into that array throws ArrayStoreException at run time.
		 */
		@Override
		public final TerrainBonus[] getBonuses() {
			return bonuses;
		}

		@Override
		public final int getModifierId() {
			return modifierId;
		}

		public final void setBonuses(BonusesItem[] bonuses) {
			this.bonuses = bonuses;
		}

		public final void setHasModifiers(boolean hasModifiers) {
			this.hasModifiers = hasModifiers;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setModifierId(int modifierId) {
			this.modifierId = modifierId;
		}

		@Override
		public final int getId() {
			return id;
		}

		@Override
		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		/**
		 * Repeats the text, value and contributing bonus shape of the other bonus classes;
		 * contributing defaults to false.
		 */
		public static class BonusesItem implements Serializable, TerrainBonus {

			private static final long serialVersionUID = 1650762740862599490L;
			private boolean isContributing;
			private String text;
			private String value;

			@Override
			public final boolean isContributing() {
				return isContributing;
			}

			public final void setContributing(boolean isContributing) {
				this.isContributing = isContributing;
			}

			public final void setText(String text) {
				this.text = text;
			}

			public final void setValue(String value) {
				this.value = value;
			}

			@Override
			public final String getText() {
				return text;
			}

			@Override
			public final String getValue() {
				return value;
			}
		}
	}
}
