/*
 * Serializable view model for one general skill: id, name, description, a percentage flag, two
 * String-to-Integer maps for levels and talent info, and the selected level and talent keys. The
 * entity constructor copies the entity's map entries into new TreeMaps, so the model's maps are
 * sorted by key and are separate map objects; a null entity map becomes an empty one. Identity
 * rests on id alone, and equals and hashCode agree on it.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models;

import java.io.Serializable;
import java.util.TreeMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public class SkillsModel implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized instances be read back as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 4222474522074860907L;
	private String id;
	private String name;
	private String selectedLevel;
	private String selectedTalentInfo;
	private String description;
	private TreeMap<String, Integer> levels;
	private TreeMap<String, Integer> talentInfo;
	private boolean isPercentage;

	public SkillsModel() {
	}

	public final String getId() {
		return id;
	}

	public final TreeMap<String, Integer> getLevels() {
		return levels;
	}

	public final String getSelectedLevel() {
		return selectedLevel;
	}

	public final String getSelectedTalentInfo() {
		return selectedTalentInfo;
	}

	public final TreeMap<String, Integer> getTalentInfo() {
		return talentInfo;
	}

	@Override
	public final boolean equals(Object o) {
		return id.equals(((SkillsModel) o).id);
	}

	public final boolean isPercentage() {
		return isPercentage;
	}

	public final void setSelectedLevel(String selectedLevel) {
		this.selectedLevel = selectedLevel;
	}

	public final void setSelectedTalentInfo(String talentInfo) {
		selectedTalentInfo = talentInfo;
	}

	@Override
	public final int hashCode() {
        return id.hashCode();
    }

	/**
	 * Sets only id; name, description, both maps and both selections stay null, so callers of
	 * getLevels or getTalentInfo must expect null on such instances.
	 */
	public SkillsModel(String id) {
		this.id = id;
	}

	public SkillsModel(SimulatorEntity.GeneralSkill generalSkill, String selectedLevel, String selectedTalentInfo) {
		id = generalSkill.getId();
		name = generalSkill.getName();
		description = generalSkill.getDescription();
		isPercentage = generalSkill.getInPercentage();
		levels = new TreeMap<>();
		if (generalSkill.getLevels() != null) {
			levels.putAll(generalSkill.getLevels());
		}
		talentInfo = new TreeMap<>();
		if (generalSkill.getTalentInfo() != null) {
			talentInfo.putAll(generalSkill.getTalentInfo());
		}
		// Both selections are stored as given and are not checked against the keys of levels or
		// talentInfo.
		this.selectedLevel = selectedLevel;
		this.selectedTalentInfo = selectedTalentInfo;
	}

}
