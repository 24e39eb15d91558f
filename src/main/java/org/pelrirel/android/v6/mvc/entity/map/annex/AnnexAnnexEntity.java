/*
 * Holds the result of an annexation lookup as plain data: two flags, plus two arrays of nested
 * items, one of terrain bonuses and one of terrain types. Every field here is filled through a
 * setter. TerrainBonusesItem exposes its text, value and contributing flag through the
 * TerrainBonus interface, so other code can read a bonus without depending on this class.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class AnnexAnnexEntity extends BaseEntity {

	private static final long serialVersionUID = -4989320236902831874L;
	private boolean hasModifiers;
	private boolean hasNPC;
	/**
	 * Both array setters store the caller's array reference, not a copy, so later edits to that
	 * array show here; each field stays null until its setter runs.
	 */
	private TerrainBonusesItem[] terrainBonuses;
	private TerrainTypesItem[] terrainTypes;

	public final void setHasModifiers(boolean hasModifiers) {
		this.hasModifiers = hasModifiers;
	}

	public final void setHasNPC(boolean hasNPC) {
		this.hasNPC = hasNPC;
	}

	public final void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
		this.terrainBonuses = terrainBonuses;
	}

	public final void setTerrainTypes(TerrainTypesItem[] terrainTypes) {
		this.terrainTypes = terrainTypes;
	}

	public static class TerrainTypesItem implements Serializable {

		private static final long serialVersionUID = -4818961094407082138L;
		private String id;
		private String terrainName;

		public final void setId(String id) {
			this.id = id;
		}

		public final void setTerrainName(String terrainName) {
			this.terrainName = terrainName;
		}
	}

	public static class TerrainBonusesItem implements Serializable,
			TerrainBonus {

		private static final long serialVersionUID = -7380264972931908281L;
		/**
		 * Defaults to false until setContributing is called; isContributing returns it unchanged.
		 */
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
