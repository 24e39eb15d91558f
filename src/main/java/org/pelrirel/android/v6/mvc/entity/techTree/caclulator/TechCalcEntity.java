/*
 * Bundles the inputs for the tech calculator. There are six single entries (architecture,
 * gildOfBuilders, scienceAcademy, university, militaryAcademy, militaryUniversity) and two arrays,
 * one of researches and one of buildings. All of them are read through the calculator model's
 * getters as identified-item values. The single-entry setters accept only the concrete calculator
 * item, while the two array setters accept any identified-item implementation.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.caclulator;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.model5.IdentifiedItem;

public class TechCalcEntity extends BaseEntity implements TechCalcModel {

	@Override
	public final IdentifiedItem getMilitaryAcademy() {
		return militaryAcademy;
	}

	@Override
	public final IdentifiedItem getGildOfBuilders() {
		return gildOfBuilders;
	}

	@Override
	public final IdentifiedItem[] getResearches() {
		// Returns the stored array itself rather than a copy; null until set.
		return researches;
	}

	@Override
	public final IdentifiedItem[] getBuildings() {
		return buildings;
	}

	@Override
	public final IdentifiedItem getScienceAcademy() {
		return scienceAcademy;
	}

	/**
	 * Accepts the concrete calculator item, but the getter hands it back only as the interface, so
	 * callers that need the setters must keep their own typed reference.
	 */
	public final void setArchitecture(TechCalcItem architecture) {
		this.architecture = architecture;
	}

	@Override
	public final IdentifiedItem getUniversity() {
		return university;
	}

	public final void setBuildings(IdentifiedItem[] buildings) {
		this.buildings = buildings;
	}

	@Override
	public final IdentifiedItem getArchitecture() {
		return architecture;
	}

	public final void setGildOfBuilders(TechCalcItem gildOfBuilders) {
		this.gildOfBuilders = gildOfBuilders;
	}

	public final void setMilitaryAcademy(TechCalcItem militaryAcademy) {
		this.militaryAcademy = militaryAcademy;
	}

    /**
     * Like the other single-entry setters, it takes the concrete item; a getter called before its
     * setter returns null.
     */
    public final void setMilitaryUniversity(TechCalcItem militaryUniversity) {
        this.militaryUniversity = militaryUniversity;
    }

    public final void setResearches(IdentifiedItem[] researches) {
		this.researches = researches;
	}

	public final void setScienceAcademy(TechCalcItem scienceAcademy) {
		this.scienceAcademy = scienceAcademy;
	}

	public final void setUniversity(TechCalcItem university) {
		this.university = university;
	}

	@Override
	public final IdentifiedItem getMilitaryUniversity() {
		return militaryUniversity;
	}

	private IdentifiedItem architecture;
	private IdentifiedItem gildOfBuilders;
	private IdentifiedItem scienceAcademy;
	private IdentifiedItem university;
	private IdentifiedItem militaryAcademy;
	private IdentifiedItem militaryUniversity;
	/**
	 * These arrays are set through interface-typed setters, so they may hold any identified-item
	 * implementation.
	 */
	private IdentifiedItem[] researches;
	private IdentifiedItem[] buildings;
}
