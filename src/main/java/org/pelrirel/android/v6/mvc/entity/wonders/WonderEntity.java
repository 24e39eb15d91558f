package org.pelrirel.android.v6.mvc.entity.wonders;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The entity of a Wonder City Phase
 * 
 */
public class WonderEntity extends BaseEntity {
	/**
	 * Bump this value whenever the serialized fields change, or instances saved under the old
	 * layout will fail to deserialize.
	 */
	private static final long serialVersionUID = 401130420421093596L;

	/** A flag to set if wonder can be activated */
	private boolean canActivateWonder;

	/** The Wonder in the city */
	private Wonder wonder;

	/** Array to hold the owners at the wonder */
	private WonderOwnersItem[] wonderOwners;

	/** The wonder's title */
	private String wonderTitle;

	/**
	 * Every field of this class has a setter only; nothing shown here reads the values back.
	 */
	public static class Wonder implements Serializable {
		private static final long serialVersionUID = 4081766341345147082L;

		/** The current max level of the wonder */
		private int currentMaxLevel;

		/** The description of the wonder */
		private String description;

		/** The wonder's ID */
		private int id;

		/** A flag to set if there is sufficient resource */
		private boolean isSufficientResource;

		/** The wonder's location (x-y coordinates) */
		private MapCoordinates mapCoordinates;

		/** The name of the wonder */
		private String name;

		/** The wonder's own level */
		private int ownLevel;

		/** The owner's name of the wonder */
		private String ownerName;

		/** The resource of the wonder */
		private Resource resource;

		/** The image state of the wonder */
		private int stateImage;

		/**
		 * This Resource is separate from the one in WondersListEntity and stores its amount as an
		 * int, not a long.
		 */
		public static class Resource implements Serializable {
			private static final long serialVersionUID = -8124329104886187882L;

			/** The amount of the wonder's resource */
			private int amount;

			/** The resource's type */
			private int type;

			public final void setAmount(int amount) {
				this.amount = amount;
			}

			public final void setType(int type) {
				this.type = type;
			}

		}

		/**
		 * Both coordinates are held as strings, while WondersListEntity keeps them as an int
		 * array.
		 */
		public static class MapCoordinates implements Serializable {
			/**
			 * A fixed version of 1 means that any change to the fields must raise this value to
			 * keep old copies from loading.
			 */
			private static final long serialVersionUID = 1L;

			/** The x coordinate */
			private String x;

			/** The y coordinate */
			private String y;

			public final void setX(String x) {
				this.x = x;
			}

			public final void setY(String y) {
				this.y = y;
			}

		}

		public final void setCurrentMaxLevel(int currentMaxLevel) {
			this.currentMaxLevel = currentMaxLevel;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * The name leaves out the "is" prefix of the field, following the bean naming style for
		 * boolean setters.
		 */
		public final void setSufficientResource(boolean isSufficientResource) {
			this.isSufficientResource = isSufficientResource;
		}

		public final void setMapCoordinates(MapCoordinates mapCoordinates) {
			this.mapCoordinates = mapCoordinates;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setOwnLevel(int ownLevel) {
			this.ownLevel = ownLevel;
		}

		public final void setOwnerName(String ownerName) {
			this.ownerName = ownerName;
		}

		public final void setResource(Resource resource) {
			this.resource = resource;
		}

		public final void setStateImage(int stateImage) {
			this.stateImage = stateImage;
		}
	}

	/**
	 * Like Wonder, this class has setters only, so its values can be set but not read through the
	 * code shown.
	 */
	public static class WonderOwnersItem implements Serializable {
		private static final long serialVersionUID = -1923080036566907964L;

		/** If the owner is active */
		private boolean isActive;

		/** The level of the wonder */
		private int level;

		/** If the owner is the current player */
		private boolean isOwn;

		/** The name of the wonder's owner */
		private String userName;

		/**
		 * The name leaves out the "is" prefix of the field, following the bean naming style for
		 * boolean setters.
		 */
		public final void setActive(boolean isActive) {
			this.isActive = isActive;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final void setOwn(boolean isOwn) {
			this.isOwn = isOwn;
		}

		public final void setUserName(String userName) {
			this.userName = userName;
		}

	}

	public final void setCanActivateWonder(boolean canActivateWonder) {
		this.canActivateWonder = canActivateWonder;
	}

	public final void setWonder(Wonder wonder) {
		this.wonder = wonder;
	}

	public final void setWonderOwners(WonderOwnersItem[] wonderOwners) {
		this.wonderOwners = wonderOwners;
	}

	public final void setWonderTitle(String wonderTitle) {
		this.wonderTitle = wonderTitle;
	}

}
