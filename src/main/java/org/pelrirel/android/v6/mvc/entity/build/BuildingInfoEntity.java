/*
 * Feeds a building's name, description and level to BuildInfoDialog through BuildItemInfo. Where
 * ItemsItem reads fields, it gives fixed answers: requirements null, never upgradeable, bonus
 * level 0. Whether the neutral button shows comes straight from showLevels, which is set by
 * setShowLevels.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import app.build.BuildInfoDialog;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BuildingInfoEntity extends BaseEntity implements
		BuildInfoDialog.BuildItemInfo {

	private String description;
	private boolean isScience;
	private int level;
	private int maxLevel;
	private String name;
	private boolean showLevels;
	private int typeId;

	public final boolean getScience() {
		return this.isScience;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The id reported to the dialog is typeId.
	 */
	@Override
	public final int getId2() {
		return this.typeId;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	@Override
	public final BuildScreenEntity.ItemsItem.RequirementsItem[] getRequirements() {
		return null;
	}

	@Override
	public final boolean isUpgradeable() {
		return false;
	}

	@Override
	public final int getBonusLevel() {
		return 0;
	}

	public final void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final boolean showsNeutralButton() {
		return this.showLevels;
	}

	@Override
	public final String getDescription() {
		return this.description;
	}

	@Override
	public final int getLevel() {
		return this.level;
	}

	@Override
	public final String getName() {
		return this.name;
	}

	public final void setScience(boolean isScience) {
		this.isScience = isScience;
	}

	public final void setShowLevels(boolean showLevels) {
		this.showLevels = showLevels;
	}

	public final void setTypeId(int typeId) {
		this.typeId = typeId;
	}
}
