/*
 * Holds the list of annex modifiers for one terrain, and each ModifiersItem exposes its id, text
 * and value through the AnnexModifierItem interface.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import app.model2.AnnexModifierItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexModifiersEntity extends BaseEntity {

	private static final long serialVersionUID = 4812548800166594686L;
	/**
	 * Null until setModifiers is called; the getter returns the stored array itself, not a copy.
	 */
	private ModifiersItem[] modifiers;
	private int terrainId;

	public final ModifiersItem[] getModifiers() {
		return modifiers;
	}

	public final void setModifiers(ModifiersItem[] modifiers) {
		this.modifiers = modifiers;
	}

	public final void setTerrainId(int terrainId) {
		this.terrainId = terrainId;
	}

	public static class ModifiersItem implements Serializable,
			AnnexModifierItem {

		private static final long serialVersionUID = -1877827059367994308L;
		private int id;
		private String text;
		private String value;

		/**
		 * Always true whatever data was set, so every modifier counts as contributing for code
		 * that reads it through the interface.
		 */
		@Override
		public final boolean isContributing() {
			return true;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setText(String text) {
			this.text = text;
		}

		public final void setValue(String value) {
			this.value = value;
		}

		@Override
		public final int getId() {
			return id;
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
