/*
 * Lists the members of a user's court and hands them out as NamedItem entries through getItems.
 * Each CourtMembersItem maps its own fields onto the generic NamedItem predicates, so what a
 * caller sees as special, locked or ready is decided by that mapping rather than by the predicate
 * names. The user name is carried for display and no method here reads it.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.familytree;

import named.NamedItem;
import named.NamedItemContainer;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CourtEntity extends BaseEntity implements NamedItemContainer {
	private static final long serialVersionUID = -7498547308766065717L;
	private CourtMembersItem[] courtMembers;
	private String userName;

	public final String getUserName() {
		return userName;
	}

	public final void setCourtMembers(CourtMembersItem[] courtMembers) {
		this.courtMembers = courtMembers;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public final NamedItem[] getItems() {
		return courtMembers;
	}

	/**
	 * Mapping: exiled gives isSpecial, heir gives isLocked, on mission gives isReady, baby gives
	 * isVisible, pending governor skills give isRemovable, pending general skills give isTradable,
	 * pending governor training gives isPaused and pending general training gives isLinked;
	 * imgPath is the code and rarity the label.
	 */
	public static class CourtMembersItem implements Serializable, NamedItem {
		private static final long serialVersionUID = 1544067926911070985L;
		private String imgPath;
		private boolean isBaby;
		private boolean isHeir;
		private boolean isOnMission;
		private String name;
		private String rarity;
		private boolean hasPendingGovernorSkills;
		private boolean hasPendingGeneralTraining;
		private boolean isExiled;
		private boolean hasPendingGeneralSkills;
		private int id;
		private boolean hasPendingGovernorTraining;

		/**
		 * The image path, not the name, serves as the item's code.
		 */
		@Override
		public final String getCode() {
			return imgPath;
		}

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

		public final void setIsHeir(boolean isHeir) {
			this.isHeir = isHeir;
		}

		public final void setIsOnMission(boolean isOnMission) {
			this.isOnMission = isOnMission;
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
		public final boolean isSpecial() {
			return isExiled;
		}

		@Override
		public final boolean isLocked() {
			return isHeir;
		}

		@Override
		public final boolean isReady() {
			return isOnMission;
		}

		@Override
		public final boolean isVisible() {
			return isBaby;
		}

		@Override
		public final boolean isRemovable() {
			return hasPendingGovernorSkills;
		}

		@Override
		public final boolean isTradable() {
			return hasPendingGeneralSkills;
		}

		@Override
		public final boolean isPaused() {
			return hasPendingGovernorTraining;
		}

		@Override
		public final boolean isLinked() {
			return hasPendingGeneralTraining;
		}

		/**
		 * Every court member counts as owned, whatever its flags.
		 */
		@Override
		public final boolean isOwned() {
			return true;
		}
	}
}
