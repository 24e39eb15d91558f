package org.pelrirel.android.v6.mvc.entity.wonders;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The entity of the wonders list
 * 
 */
public class WondersListEntity extends BaseEntity {
	/**
	 * Bump this value whenever the serialized fields change, or instances saved under the old
	 * layout will fail to deserialize.
	 */
	private static final long serialVersionUID = -2520117792596262529L;

	/** The ID of the selected wonder */
	private int selectedWonder;

	/** Every WondersItem contains details about a wonder */
	private WondersItem[] wonders;

	/**
	 * @return the selectedWonder
	 */
	public final int getSelectedWonder() {
		return selectedWonder;
	}

	/**
	 * @return the wonders array containing specific details for each wonder
	 */
	public final WondersItem[] getWonders() {
		// Returns the stored array itself, which may be null, and changes to its elements show up
		// in this entity.
		return wonders;
	}

	/**
	 * Sets the ID of the selected wonder
	 * 
	 * @param selectedWonder
	 *            The selected wonder to set
	 */
	public final void setSelectedWonder(int selectedWonder) {
		this.selectedWonder = selectedWonder;
	}

	/**
	 * Sets the wonders array
	 * 
	 * @param wonders
	 *            The wonders array to set
	 */
	public final void setWonders(WondersItem[] wonders) {
		this.wonders = wonders;
	}

	/**
	 * One entry of the wonders list; it repeats most of the fields of WonderEntity.Wonder but
	 * holds its coordinates as ints.
	 */
	public static class WondersItem implements Serializable {
		private static final long serialVersionUID = 8038223675602724667L;

		/** A flag to set if wonder can be activated */
		private boolean canActivateWonder;

		/** The maximum level of the wonder */
		private int currentMaxLevel;

		/** The description of the wonder */
		private String description;

		/** The wonder's ID */
		private int id;

		/** The coordinates of the wonder */
		private int[] mapCoordinates;

		/** The wonder's name */
		private String name;
		
		/** The own level of the wonder */
		private int ownLevel;

		/** The name of the owner of the wonder */
		private String ownerName;
		
		/** The resource of the wonder */
		private Resource resource;

		/** Flag to see if the wonder is alliance's */
		private boolean isAlly;

		/** Flag to see if its the owner of the wonder */
		private boolean isOwn;

		/** Flag to see if its a sufficient resource */
		private boolean isSufficientResource;
		
		/**
		 * @return the currentMaxLevel
		 */
		public final int getCurrentMaxLevel() {
			return currentMaxLevel;
		}

		/**
		 * @return the description
		 */
		public final String getDescription() {
			return description;
		}

		/**
		 * @return the mapCoordinates
		 */
		public final int[] getMapCoordinates() {
			// Returns the stored array itself; the code does not check how long it is, so callers
			// must not assume two elements.
			return mapCoordinates;
		}

		/**
		 * @return the ownLevel
		 */
		public final int getOwnLevel() {
			return ownLevel;
		}

		/**
		 * @return the resource
		 */
		public final Resource getResource() {
			return resource;
		}
		
		/**
		 * @return the isAlly
		 */
		public final boolean isAlly() {
			return isAlly;
		}

		/**
		 * @return the canActivateWonder
		 */
		public final boolean getCanActivateWonder() {
			// Uses a get prefix for a boolean, unlike isAlly, isOwn and isSufficientResource.
			return canActivateWonder;
		}
		
		/**
		 * @return the ID of the wonder
		 */
		public final int getId() {
			return id;
		}

		/**
		 * @return the wonder's name
		 */
		public final String getName() {
			return name;
		}

		/**
		 * @return the isOwn
		 */
		public final boolean isOwn() {
			return isOwn;
		}

		/**
		 * @return the isSufficientResource
		 */
		public final boolean isSufficientResource() {
			return isSufficientResource;
		}
		
		/**
		 * Sets the isAlly
		 * @param isAlly
		 */
		public final void setAlly(boolean isAlly) {
			// The name leaves out the "is" prefix of the field, following the bean naming style
			// for boolean setters.
			this.isAlly = isAlly;
		}
		/**
		 * Sets the canActivateWonder
		 * @param canActivateWonder
		 */
		public final void setCanActivateWonder(boolean canActivateWonder) {
			this.canActivateWonder = canActivateWonder;
		}

		/**
		 * Sets the currentMaxLevel
		 * @param currentMaxLevel
		 */
		public final void setCurrentMaxLevel(int currentMaxLevel) {
			this.currentMaxLevel = currentMaxLevel;
		}

		/**
		 * Sets the description
		 * @param description
		 */
		public final void setDescription(String description) {
			this.description = description;
		}

		/**
		 * Sets the wonder's ID
		 */
		public final void setId(int id) {
			this.id = id;
		}
		
		/**
		 * Sets the mapCoordinates
		 * @param mapCoordinates
		 */
		public final void setMapCoordinates(int[] mapCoordinates) {
			// Keeps the caller's array rather than a copy, so later changes to it show up in this
			// item.
			this.mapCoordinates = mapCoordinates;
		}

		/**
		 * Sets the name of the wonder
		 */
		public final void setName(String name) {
			this.name = name;
		}

		/**
		 * Sets the flag isOwn
		 * @param isOwn
		 */
		public final void setOwn(boolean isOwn) {
			this.isOwn = isOwn;
		}

		/**
		 * Sets the ownLevel
		 * @param ownLevel
		 */
		public final void setOwnLevel(int ownLevel) {
			this.ownLevel = ownLevel;
		}

		/**
		 * Sets the name of the owner of the wonder
		 * @param ownerName
		 */
		public final void setOwnerName(String ownerName) {
			// The owner name has a setter but no getter here, so it cannot be read back through
			// this class.
			this.ownerName = ownerName;
		}
		
		/**
		 * Sets the resources of the wonder
		 * @param resource
		 */
		public final void setResource(Resource resource) {
			this.resource = resource;
		}
		
		/**
		 * Sets the flag isSufficientResource
		 * @param isSufficientResource
		 */
		public final void setSufficientResource(boolean isSufficientResource) {
			this.isSufficientResource = isSufficientResource;
		}
	}

	/**
	 * The amount is a long so that large resource totals do not overflow; it is separate from
	 * WonderEntity.Wonder.Resource, which uses an int.
	 */
	public static class Resource implements Serializable {
		private static final long serialVersionUID = -3972137187732954591L;

		/** The amount of the resource */
		private long amount;

		/** The type of the resource */
		private int type;

		/**
		 * @return the amount
		 */
		public final long getAmount() {
			return amount;
		}

		/**
		 * @return the type
		 */
		public final int getType() {
			return type;
		}
		
		/**
		 * Sets the amount of the resource
		 * @param amount
		 */
		public final void setAmount(long amount) {
			this.amount = amount;
		}
		
		/**
		 * Sets the type of the resource
		 * @param type
		 */
		public final void setType(int type) {
			this.type = type;
		}

	}
}
