/*
 * Holds two lists of capitulation records, one for each direction, and each record gives an end
 * text, a player name and a user id. The two nested item classes have the same fields and
 * accessors but are separate types. An array of one cannot be passed where the other is expected.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CapitulationHistoryEntity extends BaseEntity {
	private static final long serialVersionUID = -2282915926805742739L;
	/**
	 * Either array is null until its setter runs. Both getters hand back the stored reference, not
	 * a copy.
	 */
	private CapitulatedToMeItem[] capitulatedToMe;
	private MyCapitulationsItem[] myCapitulations;

	public final CapitulatedToMeItem[] getCapitulatedToMe() {
		return capitulatedToMe;
	}

	public final MyCapitulationsItem[] getMyCapitulations() {
		return myCapitulations;
	}

	public final void setCapitulatedToMe(CapitulatedToMeItem[] capitulatedToMe) {
		this.capitulatedToMe = capitulatedToMe;
	}

	public final void setMyCapitulations(MyCapitulationsItem[] myCapitulations) {
		this.myCapitulations = myCapitulations;
	}

	public static class MyCapitulationsItem implements Serializable {
		private static final long serialVersionUID = -5654492150935142414L;
		/**
		 * Kept as text rather than a date type, so any parsing or comparison of this end value is
		 * left to the caller.
		 */
		private String end;
		private String player;
		private int userId;

		public final String getEnd() {
			return end;
		}

		public final String getPlayer() {
			return player;
		}

		public final int getUserId() {
			return userId;
		}

		public final void setEnd(String end) {
			this.end = end;
		}

		public final void setPlayer(String player) {
			this.player = player;
		}

		public final void setUserId(int userId) {
			this.userId = userId;
		}
	}

	public static class CapitulatedToMeItem implements Serializable {
		private static final long serialVersionUID = -7427962432567050408L;
		private String end;
		private String player;
		private int userId;

		public final String getEnd() {
			return end;
		}

		public final String getPlayer() {
			return player;
		}

		public final int getUserId() {
			return userId;
		}

		public final void setEnd(String end) {
			this.end = end;
		}

		public final void setPlayer(String player) {
			this.player = player;
		}

		public final void setUserId(int userId) {
			this.userId = userId;
		}
	}
}
