/*
 * Adapts one tech entry to the identified-item interface by routing its own fields into that
 * interface's slots, so the calculator can read it like any identified item.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.caclulator;

import java.io.Serializable;

import app.model5.IdentifiedItem;

public class TechCalcItem implements Serializable, IdentifiedItem {

	public final void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final int getId() {
		return id;
	}

	/**
	 * The owner-id slot returns the current level: an entry at level 3 gives getOwnerId() == 3.
	 */
	@Override
	public final int getOwnerId() {
		return currentLevel;
	}

	/**
	 * The order slot returns the maximum level.
	 */
	@Override
	public final int getOrder() {
		return maxLevel;
	}

	@Override
	public final String getName() {
		return name;
	}

	/**
	 * The description slot returns the purpose text set through setPurpose.
	 */
	@Override
	public final String getDescription() {
		return purpose;
	}

	public final void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	private int currentLevel;
	private String name;
	private String purpose;
	private int id;
	private int maxLevel;
}
