/*
 * Holds the details of one expansion message: a name, a holding id and type, a terrain type, and
 * three arrays of rows. Each row class implements IExpansionItem, so callers can read every row
 * through getText, getValue and isExpandable whatever its class. The classes differ only in how
 * they answer those calls. DalnoTo gives no value and is never expandable. TerrainModifiersItem
 * reports its isPositive flag through isExpandable. GovernorSkillBonusesItem returns its value but
 * is never expandable.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemExpansionEntity extends BaseEntity {
	private static final long serialVersionUID = 9006869069091273536L;
	private String expansionName;
	private GovernorSkillBonusesItem[] governorSkillBonuses;
	private int holdingId;
	private int holdingType;
	/**
	 * The row arrays are held by reference and stay null when never set, so readers need to check
	 * before iterating.
	 */
	private DalnoTo[] dalnoTo;
	private TerrainModifiersItem[] terrainModifiers;
	private String terrainType;

	public final String getExpansionName() {
		return expansionName;
	}

	public final GovernorSkillBonusesItem[] getGovernorSkillBonuses() {
		return governorSkillBonuses;
	}

	public final int getHoldingType() {
		return holdingType;
	}

	public final int getHoldingId() {
		return holdingId;
	}

	public final DalnoTo[] getDalnoTo() {
		return dalnoTo;
	}

	public final TerrainModifiersItem[] getTerrainModifiers() {
		return terrainModifiers;
	}

	public final String getTerrainType() {
		return terrainType;
	}

	public final void setExpansionName(String expansionName) {
		this.expansionName = expansionName;
	}

	public final void setGovernorSkillBonuses(
			GovernorSkillBonusesItem[] governorSkillBonuses) {
		this.governorSkillBonuses = governorSkillBonuses;
	}

	public final void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public final void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public final void setDalnoTo(DalnoTo[] dalnoTo) {
		this.dalnoTo = dalnoTo;
	}

	public final void setTerrainModifiers(TerrainModifiersItem[] terrainModifiers) {
		this.terrainModifiers = terrainModifiers;
	}

	public final void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	public static class DalnoTo implements IExpansionItem {
		private static final long serialVersionUID = 7500913247049288653L;
		private String text;
		private String title;

		public final String getTitle() {
			return title;
		}

		public final void setText(String text) {
			this.text = text;
		}

		public final void setTitle(String title) {
			this.title = title;
		}

		@Override
		public final String getText() {
			return text;
		}

		@Override
		public final boolean isExpandable() {
			return false;
		}

		@Override
		public final String getValue() {
			// Always null, even when title is set; title is reachable only through getTitle on the
			// concrete class, never through IExpansionItem.
			return null;
		}
	}

	public static class TerrainModifiersItem implements IExpansionItem {
		private static final long serialVersionUID = 202897629903266108L;
		private boolean isPositive;
		private String text;
		private String value;

		public final void setPositive(boolean isPositive) {
			this.isPositive = isPositive;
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

		@Override
		public final boolean isExpandable() {
			// Returns the positive flag, so through IExpansionItem a positive modifier reads as
			// expandable and a negative one as not.
			return isPositive;
		}
	}

	public static class GovernorSkillBonusesItem implements IExpansionItem {
		private static final long serialVersionUID = -1146449909335602661L;
		private String text;
		private String value;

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

		@Override
		public final boolean isExpandable() {
			// Constant false regardless of the text or value held.
			return false;
		}
	}
}
