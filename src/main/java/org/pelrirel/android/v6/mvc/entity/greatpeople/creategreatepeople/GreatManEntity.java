/*
 * Describes one person offered for creation: age as text, level, talent count, two skill lists,
 * and a male and a female GenderInfo. Each GenderInfo bundles arrays of PersonalityComponent id
 * and name pairs for first names, last names and images, plus a numeric gender code. Skills
 * compare equal by id alone, so any code that matches skills in these arrays goes by id.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GreatManEntity extends BaseEntity {
	private static final long serialVersionUID = -7918073656841692282L;
	/**
	 * Age is kept as a String, so it is shown as given and is neither checked nor parsed.
	 */
	private String age;
	private GenderInfo femaleInfo;
	/**
	 * General and governor skills are separate arrays; the getters hand back the stored arrays
	 * themselves, so a caller that changes an element changes this entity.
	 */
	private Skill[] generalSkills;
	private GenderInfo maleInfo;
	private Skill[] governorSkills;
	private int level;
	private int talentsCount;

	// ================Getters & Setters=====================

	public final String getAge() {
		return age;
	}

	public final GenderInfo getFemaleInfo() {
		return femaleInfo;
	}

	public final Skill[] getGeneralSkills() {
		return generalSkills;
	}

	public final Skill[] getGovernorSkills() {
		return governorSkills;
	}

	public final GenderInfo getMaleInfo() {
		return maleInfo;
	}

	public final int getLevel() {
		return level;
	}

	public final int getTalentsCount() {
		return talentsCount;
	}

	// Setters
	public final void setAge(String age) {
		this.age = age;
	}

	public final void setFemaleInfo(GenderInfo femaleInfo) {
		this.femaleInfo = femaleInfo;
	}

	public final void setGeneralSkills(Skill[] generalSkills) {
		this.generalSkills = generalSkills;
	}

	public final void setGovernorSkills(Skill[] governorSkills) {
		this.governorSkills = governorSkills;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setMaleInfo(GenderInfo maleInfo) {
		this.maleInfo = maleInfo;
	}

	public final void setTalentsCount(int talentsCount) {
		this.talentsCount = talentsCount;
	}

	/**
	 * The gender code is stored through setGender but has no getter, so only the name and image
	 * arrays can be read from an instance.
	 */
	public static class GenderInfo implements Serializable {

		private static final long serialVersionUID = -4332698662635526499L;
		private PersonalityComponent[] firstName;
		private int gender;
		private PersonalityComponent[] images;
		private PersonalityComponent[] lastName;

		public final PersonalityComponent[] getFirstName() {
			return firstName;
		}

		public final PersonalityComponent[] getImages() {
			return images;
		}

		public final PersonalityComponent[] getLastName() {
			return lastName;
		}

		public final void setFirstName(PersonalityComponent[] firstName) {
			this.firstName = firstName;
		}

		public final void setGender(int gender) {
			this.gender = gender;
		}

		public final void setImages(PersonalityComponent[] images) {
			this.images = images;
		}

		public final void setLastName(PersonalityComponent[] lastName) {
			this.lastName = lastName;
		}
	}

	/**
	 * An id with its display name; no equals is defined, so two components compare by identity.
	 */
	public static class PersonalityComponent implements Serializable {

		private static final long serialVersionUID = 6097731702255161578L;
		private int id;
		private String name;

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setName(String name) {
			this.name = name;
		}
	}

	public static class Skill implements Serializable {
		private static final long serialVersionUID = -3699861298831401113L;
		private String description;
		private int level;
		private String name;
		private int id;

		// ==========Getters=================
		public final String getDescription() {
			return description;
		}

		// ==========Setters=================
		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final void setName(String name) {
			this.name = name;
		}

		/**
		 * Compares only id: two skills with id 7 are equal even if their names, levels or
		 * descriptions differ. A null or non-Skill argument skips the branch and returns result,
		 * which is still false.
		 */
		@Override
		public final boolean equals(Object obj) {
			boolean result = false;
			if (obj != null && obj instanceof Skill) {
				Skill other = (Skill) obj;
				return id == other.id;
			}
			return result;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}
	}
}
