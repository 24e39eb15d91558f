/*
 * Holds two lists of babysitting settings data. babysatAccounts entries each hold an id and a
 * name. babysitting entries each hold an id, a name and a full-rights flag. Getters return the
 * stored arrays themselves, and each is null until its setter runs.
 */
package org.pelrirel.android.v6.mvc.entity.settings.babysitting;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BabysittingEntity extends BaseEntity {
	
	private static final long serialVersionUID = -8434085026007745585L;
	private BabysatAccountsItem[] babysatAccounts;
	private BabysittingItem[] babysitting;
	
	public final BabysatAccountsItem[] getBabysatAccounts() {
		return babysatAccounts;
	}
	public final BabysittingItem[] getBabysitting() {
		return babysitting;
	}
	public final void setBabysatAccounts(BabysatAccountsItem[] babysatAccounts) {
		this.babysatAccounts = babysatAccounts;
	}
	public final void setBabysitting(BabysittingItem[] babysitting) {
		this.babysitting = babysitting;
	}
	
	public static class BabysatAccountsItem implements Serializable {

		private static final long serialVersionUID = 255461359088402188L;
		private int id;
		private String name;
		
		public final void setId(int id) {
			this.id = id;
		}
		public final void setName(String name) {
			this.name = name;
		}
		public final int getId() {
			return id;
		}
		public final String getName() {
			return name;
		}
		
	}
	
	/**
	 * Unlike BabysatAccountsItem, this also carries hasFullRights, which is read through
	 * getHasFullRights and is false until set.
	 */
	public static class BabysittingItem implements Serializable {

		private static final long serialVersionUID = -968517570384821183L;
		private boolean hasFullRights;
		private int id;
		private String name;
		
		public final boolean getHasFullRights() {
			return hasFullRights;
		}
		public final void setHasFullRights(boolean hasFullRights) {
			this.hasFullRights = hasFullRights;
		}
		public final void setId(int id) {
			this.id = id;
		}
		public final void setName(String name) {
			this.name = name;
		}
		public final int getId() {
			return id;
		}
		public final String getName() {
			return name;
		}
		
	}
	
}
