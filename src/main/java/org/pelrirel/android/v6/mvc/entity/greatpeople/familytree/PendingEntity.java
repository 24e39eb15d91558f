/*
 * Lists a user's pending great people and hands them out as NamedItem entries through getItems.
 * Each GreatPeopleItem exposes its image path as code, rarity as label and exile as special; every
 * other predicate is a constant, with isOwned true and the rest false, so pending items never show
 * as locked, ready, paused, linked, tradable or removable.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.familytree;

import named.NamedItem;
import named.NamedItemContainer;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PendingEntity extends BaseEntity implements NamedItemContainer {
	private static final long serialVersionUID = 4781122068765281879L;
	private GreatPeopleItem[] greatPeople;
	private String userName;

	public final String getUserName() {
		return userName;
	}

	public final void setGreatPeople(GreatPeopleItem[] greatPeople) {
		this.greatPeople = greatPeople;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public final NamedItem[] getItems() {
		return greatPeople;
	}

	public static class GreatPeopleItem implements Serializable, NamedItem {
		private static final long serialVersionUID = -3930381140849614774L;
		private String imgPath;
		private boolean isBaby;
		private String name;
		private String rarity;
		private boolean isExiled;
		private int id;

		@Override
		public final String getCode() {
			return imgPath;
		}

		@Override
		public final int getId() {
			return id;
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

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRarity(String rarity) {
			this.rarity = rarity;
		}

		public final void setIsExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * The only predicate on this item that depends on stored state.
		 */
		@Override
		public final boolean isSpecial() {
			return isExiled;
		}

		/**
		 * Fixed false even when setIsBaby(true) was called; no method here reads isBaby.
		 */
		@Override
		public final boolean isVisible() {
			return false;
		}

		@Override
		public final boolean isOwned() {
			return true;
		}

		@Override
		public final boolean isLocked() {
			return false;
		}

		@Override
		public final boolean isReady() {
			return false;
		}

		@Override
		public final boolean isRemovable() {
			return false;
		}

		@Override
		public final boolean isPaused() {
			return false;
		}

		@Override
		public final boolean isLinked() {
			return false;
		}

		@Override
		public final boolean isTradable() {
			return false;
		}
	}
}
