/*
 * Holds one user's family tree: couples as a list of Person lists, the emperors, several yes or no
 * states about court and marriages, a count of broken marital peace, and the user's id and name.
 * Accessors store and return values as given, with no checks between them. hasFirstGeneration can
 * be set but has no getter here.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.familytree;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FamilyTreeEntity extends BaseEntity {
	private static final long serialVersionUID = 3807088690765981761L;
	/**
	 * Each inner list is one couple; nothing here limits its size, so a reader should not assume
	 * exactly two persons.
	 */
	private ArrayList<ArrayList<Person>> couples;
	private Person[] emperors;
	private boolean hasFirstGeneration;
	private boolean hasPendingInCourtPerson;
	private boolean hasPersonInCourt;
	private boolean havePendingMarriages;
	private boolean haveRelatives;
	/**
	 * Plain int with no bounds check; a negative value is stored as given.
	 */
	private int maritalPeaceBrokenCount;
	private int userId;
	private String userName;

	public final void setHaveRelatives(boolean haveRelatives) {
		this.haveRelatives = haveRelatives;
	}

	public final void setMaritalPeaceBrokenCount(int maritalPeaceBrokenCount) {
		this.maritalPeaceBrokenCount = maritalPeaceBrokenCount;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller show up in this entity.
	 */
	public final ArrayList<ArrayList<Person>> getCouples() {
		return couples;
	}

	public final Person[] getEmperors() {
		return emperors;
	}

	public final boolean hasPendingInCourtPerson() {
		return hasPendingInCourtPerson;
	}

	public final boolean hasPersonInCourt() {
		return hasPersonInCourt;
	}

	public final boolean havePendingMarriages() {
		return havePendingMarriages;
	}

	public final boolean haveRelatives() {
		return haveRelatives;
	}

	public final int getMaritalPeaceBrokenCount() {
		return maritalPeaceBrokenCount;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setCouples(ArrayList<ArrayList<Person>> couples) {
		this.couples = couples;
	}

	public final void setEmperors(Person[] emperors) {
		this.emperors = emperors;
	}

	public final void setHasFirstGeneration(boolean hasFirstGeneration) {
		this.hasFirstGeneration = hasFirstGeneration;
	}

	public final void setHasPendingInCourtPerson(
			boolean hasPendingInCourtPerson) {
		this.hasPendingInCourtPerson = hasPendingInCourtPerson;
	}

	public final void setHasPersonInCourt(boolean hasPersonInCourt) {
		this.hasPersonInCourt = hasPersonInCourt;
	}

	public final void setHavePendingMarriages(boolean havePendingMarriages) {
		this.havePendingMarriages = havePendingMarriages;
	}
}
