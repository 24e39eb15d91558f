/*
 * Serializable data holders for profile badges and medals. Badges groups three Badge arrays and
 * Medals groups three Medal arrays. Each Badge or Medal has a title, image URL, count and an array
 * of Receivement records, and a Badge also has progress values.
 */
package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ProfileBadgesMedalsEntity extends BaseEntity {

    public static class Receivement implements Serializable
	{
		public String title;
		public String description;
		/**
		 * Kept as a String, and no parsing of it happens in this class.
		 */
		public String dateReceived;
	}

	public static class Medal implements Serializable
	{
		public String title;
		public String imageUrl;
		public int count;
		public Receivement[] receivements;

		public String getTitle() {
			return title;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public int getCount() {
			return count;
		}

		/**
		 * Returns the array itself, so changes the caller makes to it show in this medal.
		 */
		public Receivement[] getReceivements() {
			return receivements;
		}
	}

	public static class Badge implements Serializable
	{
		public String title;
		/**
		 * getLevel returns this field and getMaxLevel returns countToNext, so a badge with
		 * progress 3 and countToNext 5 reports level 3 of 5.
		 */
		public int progress;
		public String imageUrl;
		public int countToNext;
		public int count;
		public Receivement[] receivements;

		public String getTitle() {
			return title;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public int getCount() {
			return count;
		}

		/** The progress reached towards the next badge level. */
		public int getLevel() {
			return progress;
		}

		/** The progress the next badge level needs. */
		public int getMaxLevel() {
			return countToNext;
		}

		public Receivement[] getReceivements() {
			return receivements;
		}
	}

	public static class Medals implements Serializable
	{
		public Medal[] tournamentMedals;
		public Medal[] eventMedals;
		public Medal[] realmMedals;
	}

	public static class Badges implements Serializable
	{
		public Badge[] bronzeBadges;
		public Badge[] goldBadges;
		public Badge[] silverBadges;
	}
}
