/*
 * Holds the data for a marriage choice: one great person and the people available to marry, with
 * only the candidates exposed through getItems. GreatPerson and AvailablePeopleForMarriageItem map
 * their stored fields onto NamedItem predicates in the same way: exile as special, heir as locked,
 * pending general training as linked, pending general skills as tradable, pending governor
 * training as paused and pending governor skills as removable, with isReady and isVisible fixed to
 * false and isOwned fixed to true. Changing the mapping in one class and not the other makes the
 * two kinds of entry report different states for the same flags.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.familytree;

import named.NamedItem;
import named.NamedItemContainer;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarryEntity extends BaseEntity implements NamedItemContainer {
	/**
	 * Fixed serial ids let Java deserialization accept streams written before a field was added,
	 * filling the new field with its default; changing an id makes older streams fail to load.
	 */
	private static final long serialVersionUID = 2884579800864474804L;

	/**
	 * The person being married off; it is not part of getItems, so code listing the container
	 * never sees it.
	 */
	private GreatPerson greatPerson;
	private AvailablePeopleForMarriageItem[] availablePeopleForMarriage;

	public final GreatPerson getGreatPerson() {
		return greatPerson;
	}

	public final void setAvailablePeopleForMarriage(
			AvailablePeopleForMarriageItem[] availablePeopleForMarriage) {
		this.availablePeopleForMarriage = availablePeopleForMarriage;
	}

	public final void setGreatPerson(GreatPerson greatPerson) {
		this.greatPerson = greatPerson;
	}

	// ==========NamedItemContainer==============
	@Override
	public final NamedItem[] getItems() {
		return availablePeopleForMarriage;
	}

	// ==========GreatPerson=====================
	public static class GreatPerson implements Serializable, NamedItem {
		private static final long serialVersionUID = 1880932699603001582L;
		private String gender;
		private boolean hasPendingGeneralSkills;
		private boolean hasPendingGeneralTraining;
		private boolean hasPendingGovernorSkills;
		private boolean hasPendingGovernorTraining;
		private int id;
		private String imgPath;
		private boolean isBaby;
		private boolean isEmperor;
		private boolean isExiled;
		private boolean isHeir;
		private String name;
		private String rarity;

		// =========NamedItem Interface=========
		@Override
		public final int getId() {
			return id;
		}

		@Override
		public final String getName() {
			return name;
		}

		@Override
		public final String getCode() {
			return imgPath;
		}

		@Override
		public final String getLabel() {
			return rarity;
		}

		/**
		 * The great person counts as owned regardless of its flags.
		 */
		@Override
		public final boolean isOwned() {
			return true;
		}

		@Override
		public final boolean isLocked() {
			return isHeir;
		}

		@Override
		public final boolean isLinked() {
			return hasPendingGeneralTraining;
		}

		@Override
		public final boolean isTradable() {
			return hasPendingGeneralSkills;
		}

		/**
		 * Fixed false: this type has no mission flag, unlike the court member.
		 */
		@Override
		public final boolean isReady() {
			return false;
		}

		@Override
		public final boolean isPaused() {
			return hasPendingGovernorTraining;
		}

		@Override
		public final boolean isSpecial() {
			return isExiled;
		}

		@Override
		public final boolean isRemovable() {
			return hasPendingGovernorSkills;
		}

		/**
		 * Fixed false even when setIsBaby(true) was called.
		 */
		@Override
		public final boolean isVisible() {
			return false;
		}

		// ===========Setters========================
		public final void setId(int id) {
			this.id = id;
		}

		public final void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		public final void setIsBaby(boolean isBaby) {
			this.isBaby = isBaby;
		}

		public final void setIsEmperor(boolean isEmperor) {
			this.isEmperor = isEmperor;
		}

		public final void setIsHeir(boolean isHeir) {
			this.isHeir = isHeir;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRarity(String rarity) {
			this.rarity = rarity;
		}

		public final void setIsExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		public final void setGender(String gender) {
			this.gender = gender;
		}

		public final void setHasPendingGeneralSkills(
				boolean hasPendingGeneralSkills) {
			this.hasPendingGeneralSkills = hasPendingGeneralSkills;
		}

		public final void setHasPendingGeneralTraining(
				boolean hasPendingGeneralTraining) {
			this.hasPendingGeneralTraining = hasPendingGeneralTraining;
		}

		public final void setHasPendingGovernorSkills(
				boolean hasPendingGovernorSkills) {
			this.hasPendingGovernorSkills = hasPendingGovernorSkills;
		}

		public final void setHasPendingGovernorTraining(
				boolean hasPendingGovernorTraining) {
			this.hasPendingGovernorTraining = hasPendingGovernorTraining;
		}

	}

	// ===============AvailablePeopleForMarriageItem======================
	public static class AvailablePeopleForMarriageItem implements Serializable,
			NamedItem {
		private static final long serialVersionUID = 2413098471377368290L;

		private String imgPath;
		private boolean isBaby;
		private boolean isEmperor;
		private boolean isHeir;
		private String name;
		private String rarity;
		private boolean isExiled;

		private boolean hasPendingGeneralSkills;
		private boolean hasPendingGeneralTraining;
		private boolean hasPendingGovernorSkills;
		private boolean hasPendingGovernorTraining;
		private int id;

		// ==========NamePart=============
		@Override
		public final String getCode() {
			return imgPath;
		}

		@Override
		public final String getName() {
			return name;
		}

		@Override
		public final String getLabel() {
			return rarity;
		}

		public final void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		public final void setIsBaby(boolean isBaby) {
			this.isBaby = isBaby;
		}

		public final void setIsEmperor(boolean isEmperor) {
			this.isEmperor = isEmperor;
		}

		public final void setIsHeir(boolean isHeir) {
			this.isHeir = isHeir;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRarity(String rarity) {
			this.rarity = rarity;
		}

		public final void setIsExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		// =======SpecialPart===========
		@Override
		public final boolean isSpecial() {
			return isExiled;
		}

		// ========ReadyPart===========
		@Override
		public final boolean isReady() {
			return false;
		}

		/**
		 * Like GreatPerson, returns false regardless of the stored isBaby value.
		 */
		@Override
		public final boolean isVisible() {
			return false;
		}

		// ==========ProgressPart=======

		public final boolean isEmperor() {
			return isEmperor;
		}

		@Override
		public final boolean isPaused() {
			return hasPendingGovernorTraining;
		}

		@Override
		public final boolean isLinked() {
			return hasPendingGeneralTraining;
		}

		public final void setHasPendingGeneralSkills(
				boolean hasPendingGeneralSkills) {
			this.hasPendingGeneralSkills = hasPendingGeneralSkills;
		}

		public final void setHasPendingGeneralTraining(
				boolean hasPendingGeneralTraining) {
			this.hasPendingGeneralTraining = hasPendingGeneralTraining;
		}

		public final void setHasPendingGovernorSkills(
				boolean hasPendingGovernorSkills) {
			this.hasPendingGovernorSkills = hasPendingGovernorSkills;
		}

		public final void setHasPendingGovernorTraining(
				boolean hasPendingGovernorTraining) {
			this.hasPendingGovernorTraining = hasPendingGovernorTraining;
		}

		@Override
		public final int getId() {
			return id;
		}

		public final void setId(int id) {
			this.id = id;
		}

		// ===========NamedItem==============================
		@Override
		public final boolean isLocked() {
			return isHeir;
		}

		@Override
		public final boolean isOwned() {
			return true;
		}

		@Override
		public final boolean isRemovable() {
			return hasPendingGovernorSkills;
		}

		@Override
		public final boolean isTradable() {
			return hasPendingGeneralSkills;
		}
	}
}
