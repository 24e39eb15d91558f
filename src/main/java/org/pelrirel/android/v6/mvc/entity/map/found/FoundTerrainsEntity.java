package org.pelrirel.android.v6.mvc.entity.map.found;

import app.model2.AnnexTerrainItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

/**
 * Wraps the list of terrains that can be chosen; each item has its own bonus list and modifier
 * flag.
 */
public class FoundTerrainsEntity extends BaseEntity {
	private static final long serialVersionUID = -8830343043917738793L;
	private TerrainsItem[] terrains;

	/**
	 * Returns the stored array itself, or null if it was never set.
	 */
	public final TerrainsItem[] getTerrains() {
		return terrains;
	}

	/**
	 * @param terrains
	 *            the terrains to set
	 */
	public final void setTerrains(TerrainsItem[] terrains) {
		this.terrains = terrains;
	}

	/**
	 * hasModifiers and modifierId are stored on their own; nothing here keeps them consistent, so
	 * a caller can see a modifierId while hasModifiers is false.
	 */
	public static class TerrainsItem implements Serializable,AnnexTerrainItem {
		private static final long serialVersionUID = -3667913181622865020L;
		private BonusesItem[] bonuses;
		private boolean hasModifiers;
		private int id;
		private int modifierId;
		private String name;

		@Override
		public final boolean hasModifiers() {
			return hasModifiers;
		}

		/**
		 * Returns the BonusesItem array typed as TerrainBonus[], through array covariance. Writing
		 * any other TerrainBonus type into the returned array throws ArrayStoreException.
		 */
		@Override
		public final TerrainBonus[] getBonuses() {
			return bonuses;
		}

		@Override
		public final int getModifierId() {
			return modifierId;
		}

		/**
		 * @param bonuses
		 *            the bonuses to set
		 */
		public final void setBonuses(BonusesItem[] bonuses) {
			this.bonuses = bonuses;
		}

		/**
		 * @param hasModifiers
		 *            the hasModifiers to set
		 */
		public final void setHasModifiers(boolean hasModifiers) {
			this.hasModifiers = hasModifiers;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * @param modifierId
		 *            the modifierId to set
		 */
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

		/**
		 * @param name
		 *            the name to set
		 */
		public final void setName(String name) {
			this.name = name;
		}

		/**
		 * A distinct TerrainBonus type, nested per terrain. Each terrain has its own array, so a
		 * bonus set on one terrain does not show on another.
		 */
		public static class BonusesItem implements Serializable,TerrainBonus {
			private static final long serialVersionUID = -8089745949499553889L;
			private boolean isContributing;
			private String text;
			private String value;

			@Override
			public final boolean isContributing() {
				return isContributing;
			}

			/**
			 * @param isContributing
			 *            the isContributing to set
			 */
			public final void setContributing(boolean isContributing) {
				this.isContributing = isContributing;
			}

			/**
			 * @param text
			 *            the text to set
			 */
			public final void setText(String text) {
				this.text = text;
			}

			/**
			 * @param value
			 *            the value to set
			 */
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
