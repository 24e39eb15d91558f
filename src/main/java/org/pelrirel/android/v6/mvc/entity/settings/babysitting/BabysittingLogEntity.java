package org.pelrirel.android.v6.mvc.entity.settings.babysitting;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Its nested BabysittingItem shares a name with the one in BabysittingEntity but holds date and
 * name only; imports must pick the right one.
 */
public class BabysittingLogEntity extends BaseEntity {

	private static final long serialVersionUID = -384432586363444081L;
	private BabysittingItem[] babysitting;

	public final BabysittingItem[] getBabysitting() {
		return babysitting;
	}

	public final void setBabysitting(BabysittingItem[] babysitting) {
		this.babysitting = babysitting;
	}

	public static class BabysittingItem implements Serializable {
		private static final long serialVersionUID = 7322775083911006611L;
		/**
		 * Kept as a String, so no parsing or time zone is applied here.
		 */
		private String date;
		private String name;

		public final void setDate(String date) {
			this.date = date;
		}
		public final void setName(String name) {
			this.name = name;
		}
		public final String getName() {
			return name;
		}
		public final String getDate() {
			return date;
		}

	}

}
