/*
 * Holds two parties, each with an id, name, avatar URL, member count, points, military points and
 * standings. Attacker and Defender are identical and implement NamedEntity, whose getters are
 * mapped onto these fields under other names. Code that works on NamedEntity can therefore list
 * either side without knowing its class. Any change to one mapping must be made in both classes to
 * keep them reading the same way.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import app.entity.NamedEntity;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class StartFreeWarEntity extends BaseEntity {
	private static final long serialVersionUID = 1763443298403680867L;
	private Attacker attacker;
	private Defender defender;

	public final Attacker getAttacker() {
		return attacker;
	}

	public final Defender getDefender() {
		return defender;
	}

	public final void setAttacker(Attacker attacker) {
		this.attacker = attacker;
	}

	public final void setDefender(Defender defender) {
		this.defender = defender;
	}

	/**
	 * Through NamedEntity, getType gives the points, getDescription the avatar URL, getOwnerId the
	 * military points, getCount the standings and getDistance the member count. For example, a
	 * side with points 120 and members 8 reports getType 120 and getDistance 8.
	 */
	public static class Defender implements Serializable, NamedEntity {
		private static final long serialVersionUID = 1317059391401918453L;
		private String avatarURL;
		private int id;
		private int members;
		private int militaryPoints;
		private String name;
		private int points;
		private int standings;

		public final void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMembers(int members) {
			this.members = members;
		}

		public final void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

		public final void setStandings(int standings) {
			this.standings = standings;
		}

		@Override
		public final int getId() {
			return id;
		}

		@Override
		public final String getName() {
			return name;
		}

		/**
		 * Returns points, so a NamedEntity reader asking for the type receives the score value.
		 */
		@Override
		public final int getType() {
			return points;
		}

		@Override
		public final String getDescription() {
			return avatarURL;
		}

		@Override
		public final int getOwnerId() {
			// Hands out the military points count, not an id.
			return militaryPoints;
		}

		@Override
		public final int getCount() {
			return standings;
		}

		@Override
		public final int getDistance() {
			return members;
		}
	}

	/**
	 * Has the same fields and the same NamedEntity mapping as Defender. The two are separate
	 * classes, so one variable can hold either only when typed as NamedEntity or Serializable.
	 */
	public static class Attacker implements Serializable, NamedEntity {
		private static final long serialVersionUID = -8554155766351530529L;
		private String avatarURL;
		private int id;
		private int members;
		private int militaryPoints;
		private String name;
		private int points;
		private int standings;

		public final void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMembers(int members) {
			this.members = members;
		}

		public final void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

		public final void setStandings(int standings) {
			this.standings = standings;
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
		public final int getType() {
			return points;
		}

		@Override
		public final String getDescription() {
			return avatarURL;
		}

		@Override
		public final int getOwnerId() {
			return militaryPoints;
		}

		@Override
		public final int getCount() {
			return standings;
		}

		@Override
		public final int getDistance() {
			return members;
		}
	}
}
