/*
 * Holds a terrain id, kept as a string, and an array of special terrain bonus lines, each carrying
 * an id, text, value and contributing flag; setters store values as given and getters return them
 * unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.map.found;

import app.model2.AnnexModifierItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FoundModifiersEntity extends BaseEntity {
	private static final long serialVersionUID = -3727392215099981046L;
	/**
	 * Null until set; stored and returned by reference, so element changes made by a caller show
	 * in this entity.
	 */
	private SpecialTerrainBonusesItem[] specialTerrainBonuses;
	private String terrainId;


	public final SpecialTerrainBonusesItem[] getSpecialTerrainBonuses() {
		return specialTerrainBonuses;
	}

	/**
	 * @param specialTerrainBonuses
	 *            the specialTerrainBonuses to set
	 */
	public final void setSpecialTerrainBonuses(SpecialTerrainBonusesItem[] specialTerrainBonuses) {
		this.specialTerrainBonuses = specialTerrainBonuses;
	}

	/**
	 * @param terrainId
	 *            the terrainId to set
	 */
	public final void setTerrainId(String terrainId) {
		this.terrainId = terrainId;
	}

	/**
	 * Implements AnnexModifierItem, so code typed against that interface reads the id, text, value
	 * and contributing flag from it.
	 */
	public static class SpecialTerrainBonusesItem implements Serializable,AnnexModifierItem {
		private static final long serialVersionUID = 7686196833249591626L;
		private int id;
		/**
		 * False until setContributing(true) is called.
		 */
		private boolean isContributing;
		private String text;
		private String value;

		@Override
		public final boolean isContributing() {
			return isContributing;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public final void setId(int id) {
			this.id = id;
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
