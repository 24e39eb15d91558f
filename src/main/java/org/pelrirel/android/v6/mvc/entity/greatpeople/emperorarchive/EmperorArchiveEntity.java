/*
 * Holds one page of emperor records, each exposed both through its own getters and through
 * ItemStatus, so list code written for status items can show it. The outer entity only stores the
 * array and the page flag; nothing here fetches, sorts or pages. Fields stay at Java defaults
 * until set, so an unset array is null rather than empty.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.emperorarchive;

import app.model.ItemStatus;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * One page of archived emperors; isLastPage tells the caller whether another page follows.
 */
public class EmperorArchiveEntity extends BaseEntity {

	private static final long serialVersionUID = 3092416882656789720L;
	/**
	 * Null until setEmperors is called, so callers must check it before iterating.
	 */
	private EmperorsItem[] emperors;
	private boolean isLastPage;

	public final EmperorsItem[] getEmperors() {
		return emperors;
	}

	public final void setEmperors(EmperorsItem[] emperors) {
		this.emperors = emperors;
	}

	/**
	 * Named setIsLastPage while the reader is isLastPage(), so bean introspection treats them as
	 * two properties, isLastPage and lastPage.
	 */
	public final void setIsLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public final boolean isLastPage() {
		return isLastPage;
	}

	/**
	 * Maps emperor fields onto ItemStatus: img is the code, rarity the label, exile the special
	 * flag. Every other status query always returns false.
	 */
	public static class EmperorsItem implements Serializable, ItemStatus {
		private static final long serialVersionUID = -1230371903716891822L;
		/**
		 * Dates are kept as strings, so no parsing or date ordering happens here.
		 */
		private String birthDate;
		private String dateOfDeath;
		private String img;
		private boolean isExiled;
		private String name;
		private String rarity;
		private int id;

		public final void setImg(String img) {
			this.img = img;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRarity(String rarity) {
			this.rarity = rarity;
		}

		public final String getBirthDate() {
			return birthDate;
		}

		public final String getDateOfDeath() {
			return dateOfDeath;
		}

		public final void setBirthDate(String birthDate) {
			this.birthDate = birthDate;
		}

		public final void setDateOfDeath(String dateOfDeath) {
			this.dateOfDeath = dateOfDeath;
		}

		@Override
		public final String getCode() {
			// The image string doubles as the item code, so two emperors with the same image
			// report the same code.
			return img;
		}

		@Override
		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		@Override
		public final String getLabel() {
			return rarity;
		}

		@Override
		public final boolean isSpecial() {
			// Exile is the only field that can make any ItemStatus query return true.
			return isExiled;
		}

		public final void setIsExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}

		public final void setId(int id) {
			this.id = id;
		}

		@Override
		public final boolean isPaused() {
			return false;
		}

		@Override
		public final boolean isOwned() {
			return false;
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
		public final boolean isLinked() {
			return false;
		}

		@Override
		public final boolean isVisible() {
			return false;
		}

		@Override
		public final boolean isRemovable() {
			return false;
		}

		@Override
		public final boolean isTradable() {
			return false;
		}
	}
}
