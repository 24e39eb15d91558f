/*
 * Holds the resource caskets screen: the diamond balance, an array of ChestsItem entries and an
 * optional GameOfLuck. Each ChestsItem carries a count, hours, id, image URL, an opened flag and a
 * nested Resources of four int amounts. GameOfLuck carries a count, a description, a gold amount
 * and a winner flag. Every nested class declares its own serialVersionUID. All members are set and
 * read directly, and arrays and nested objects are returned by reference.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>ResourceCasketsEntity</code> holds the information for the
 * available number of caskets and the number of resources in each type.
 * 
 * 
 */
public class ResourceCasketsEntity extends BaseEntity {
	private static final long serialVersionUID = -8513728053149073832L;

	private int availableDiamonds;
	/**
	 * Null on a new instance; the getter returns the same array, so a caller editing it changes
	 * this entity.
	 */
	private ChestsItem[] chests;
	/**
	 * Null on a new instance, so callers must check for null before reading its fields.
	 */
	private GameOfLuck gameOfLuck;

	/**
	 * Simple Constructor
	 */
	public ResourceCasketsEntity() {
	}

	// Getters -------------------------------
	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final ChestsItem[] getChests() {
		return chests;
	}

	public final GameOfLuck getGameOfLuck() {
		return gameOfLuck;
	}

	// Setters ---------------------------------
	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setChests(ChestsItem[] chests) {
		this.chests = chests;
	}

	public final void setGameOfLuck(GameOfLuck gameOfLuck) {
		this.gameOfLuck = gameOfLuck;
	}

	/**
	 * The <code>ChestsItem</code> class holds information for a particular
	 * chest.
	 * 
	 * 
	 */
	public static class ChestsItem implements Serializable {
		/**
		 * An explicit id keeps earlier serialized chests readable after a field is added.
		 */
		private static final long serialVersionUID = -5618753756887364047L;
		private int count;
		private int hours;
		private int id;
		private String imageUrl;
		/**
		 * Defaults to false, so a new chest reads as unopened until setOpened(true) runs.
		 */
		private boolean isOpened;
		/**
		 * Null until setResources runs; callers must check for null before reading the amounts.
		 */
		private Resources resources;

		/**
		 * Simple Constructor
		 */
		public ChestsItem() {
		}

		// Getters ------------------------
		public final int getCount() {
			return count;
		}

		public final int getHours() {
			return hours;
		}

		public final int getId() {
			return id;
		}

		public final String getImageUrl() {
			return imageUrl;
		}

		public final boolean isOpened() {
			return isOpened;
		}

		public final Resources getResources() {
			return resources;
		}

		// Setters -------------------------------
		public final void setCount(int count) {
			this.count = count;
		}

		public final void setHours(int hours) {
			this.hours = hours;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		/**
		 * The setter drops the is prefix, so the bean property name is opened.
		 */
		public final void setOpened(boolean isOpened) {
			this.isOpened = isOpened;
		}

		public final void setResources(Resources resources) {
			this.resources = resources;
		}

		/**
		 * The <code>Resources</code> class holds information for the particular
		 * resources inside a chest.
		 * 
		 * 
		 */
		public static class Resources implements Serializable {
			private static final long serialVersionUID = 558846177440153661L;

			/**
			 * Only the four base resources appear here, each as an int, unlike the wider resource
			 * types of the other premium entities.
			 */
			private int gold;
			private int iron;
			private int stone;
			private int wood;

			/**
			 * Simple Constructor
			 */
			public Resources() {
			}

			// Getters ------------------------------
			public final int getGold() {
				return gold;
			}

			public final int getIron() {
				return iron;
			}

			public final int getStone() {
				return stone;
			}

			public final int getWood() {
				return wood;
			}

			// Setters -------------------------
			public final void setGold(int gold) {
				this.gold = gold;
			}

			public final void setIron(int iron) {
				this.iron = iron;
			}

			public final void setStone(int stone) {
				this.stone = stone;
			}

			public final void setWood(int wood) {
				this.wood = wood;
			}
		}
	}

	/**
	 * The <code>GameOfLuck</code> class hold the information for the game of
	 * luck if its available
	 * 
	 * 
	 */
	public static class GameOfLuck implements Serializable {
		/**
		 * An explicit id, so adding a field keeps earlier serialized instances readable.
		 */
		private static final long serialVersionUID = 413916603754706692L;
		private int count;
		private String description;
		private int gold;
		/**
		 * Defaults to false, so a new instance reads as not a winner.
		 */
		private boolean isWinner;

		/**
		 * Simple Constructor
		 */
		public GameOfLuck() {
		}

		// Getters -----------------------------
		public final int getCount() {
			return count;
		}

		public final String getDescription() {
			return description;
		}

		public final int getGold() {
			return gold;
		}

		public final boolean isWinner() {
			return isWinner;
		}

		// Setters --------------------------------
		public final void setCount(int count) {
			this.count = count;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setGold(int gold) {
			this.gold = gold;
		}

		/**
		 * The setter drops the is prefix, giving the bean property name winner.
		 */
		public final void setWinner(boolean isWinner) {
			this.isWinner = isWinner;
		}
	}
}
