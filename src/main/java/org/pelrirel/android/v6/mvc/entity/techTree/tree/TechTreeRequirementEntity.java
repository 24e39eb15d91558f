/*
 * Mutable carrier behind TechTreeRequirementModel: setters store id, name and level as given and
 * the final getters return them unchanged, so the ints read zero and name null until set.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

/**
 * A requirement as the server sends it: id, name and level.
 */
public class TechTreeRequirementEntity implements TechTreeRequirementModel {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private int level;

	@Override
	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	@Override
	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}
}
