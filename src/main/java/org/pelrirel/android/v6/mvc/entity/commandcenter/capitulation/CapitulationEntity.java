/*
 * Carries capitulation data: a diamond balance, two hour counts and a list of players, each with a
 * price, point totals, alliance and name. CapitulationEntity and its nested PlayersItem have no
 * logic of their own. Values go in through the setters and come back unchanged through the
 * getters, so any range checks or conversions happen outside these classes.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CapitulationEntity extends BaseEntity {
	private static final long serialVersionUID = 2233712201009908010L;
	private int availableDiamonds;
	private int hoursCantCapitulate;
	private int hoursCapitulationLasts;
	/**
	 * Stored as given, so a null array stays null and callers must check it before iterating.
	 */
	private PlayersItem[] players;

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final int getHoursCantCapitulate() {
		return hoursCantCapitulate;
	}

	public final int getHoursCapitulationLasts() {
		return hoursCapitulationLasts;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this entity.
	 */
	public final PlayersItem[] getPlayers() {
		return players;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setHoursCantCapitulate(int hoursCantCapitulate) {
		this.hoursCantCapitulate = hoursCantCapitulate;
	}

	public final void setHoursCapitulationLasts(int hoursCapitulationLasts) {
		this.hoursCapitulationLasts = hoursCapitulationLasts;
	}

	public final void setPlayers(PlayersItem[] players) {
		this.players = players;
	}

	/**
	 * Static nested class, so it needs no outer instance and is serialized on its own with its own
	 * serialVersionUID.
	 */
	public static class PlayersItem implements Serializable {
		private static final long serialVersionUID = 2993411426143666191L;
		private String alliance;
		/**
		 * Held as an int, like availableDiamonds in the outer class, so the two compare directly
		 * without conversion.
		 */
		private int capitulationPrice;
		private int id;
		private int militaryPoints;
		private String name;
		private int points;

		public final String getAlliance() {
			return alliance;
		}

		public final int getCapitulationPrice() {
			return capitulationPrice;
		}

		public final int getMilitaryPoints() {
			return militaryPoints;
		}

		public final void setAlliance(String alliance) {
			this.alliance = alliance;
		}

		public final void setCapitulationPrice(int capitulationPrice) {
			this.capitulationPrice = capitulationPrice;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final int getPoints() {
			return points;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

	}
}
