package org.pelrirel.android.v6.mvc.entity.techTree.caclulator;

import java.io.Serializable;

import app.model5.IdentifiedItem;

/**
 * What the calculator screens read from a tech calculator reply: the research and building lists
 * and the academies, universities and guild whose levels speed them up.
 */
public interface TechCalcModel extends Serializable {

	IdentifiedItem getMilitaryAcademy();

	IdentifiedItem getGildOfBuilders();

	IdentifiedItem[] getResearches();

	IdentifiedItem[] getBuildings();

	IdentifiedItem getScienceAcademy();

	IdentifiedItem getUniversity();

	IdentifiedItem getArchitecture();

	IdentifiedItem getMilitaryUniversity();
}
