/*
 * Holds one wonder's ranking: the wonder's name and bonus text, a selected wonder position, and an
 * array of player rows with each player's id, name, level, alliance, rank and their own wonder
 * level and bonus. Values go in through setters and come out through getters unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingWondersEntity extends BaseEntity {

	private static final long serialVersionUID = -8360497722319536695L;

	private PlayersRankingItem[] playersRanking;
	/**
	 * Stored as given; nothing here checks it against the length of any array.
	 */
	private int selectedWonderPosition;
	/**
	 * The entity-level wonderBonus and the per-row wonderBonus are separate fields, and setting
	 * one never touches the other.
	 */
	private String wonderBonus;
	private String wonderName;

	public static class PlayersRankingItem implements Serializable {

		private static final long serialVersionUID = -709499640546775843L;

		private int allianceId;
		private String allianceName;
		private int playerId;
		private int playerLevel;
		private String playerName;
		private int rank;
		private String wonderBonus;
		private int wonderLevel;

		public final int getAllianceId() {
			return allianceId;
		}

		public final String getAllianceName() {
			return allianceName;
		}

		public final int getPlayerLevel() {
			return playerLevel;
		}

		public final String getPlayerName() {
			return playerName;
		}

		public final String getWonderBonus() {
			return wonderBonus;
		}

		public final int getWonderLevel() {
			return wonderLevel;
		}

		public final void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public final void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public final void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public final void setPlayerLevel(int playerLevel) {
			this.playerLevel = playerLevel;
		}

		public final void setPlayerName(String playerName) {
			this.playerName = playerName;
		}

		public final void setRank(int rank) {
			this.rank = rank;
		}

		public final int getPlayerId() {
			return playerId;
		}

		public final void setWonderBonus(String wonderBonus) {
			this.wonderBonus = wonderBonus;
		}

		public final void setWonderLevel(int wonderLevel) {
			this.wonderLevel = wonderLevel;
		}
	}

	/**
	 * Returns the stored array itself, so edits to it change this entity; it is null until
	 * setPlayersRanking runs.
	 */
	public final PlayersRankingItem[] getPlayersRanking() {
		return playersRanking;
	}

	public final int getSelectedWonderPosition() {
		return selectedWonderPosition;
	}

	public final String getWonderBonus() {
		return wonderBonus;
	}

	public final String getWonderName() {
		return wonderName;
	}

	public final void setPlayersRanking(PlayersRankingItem[] playersRanking) {
		this.playersRanking = playersRanking;
	}

	public final void setSelectedWonderPosition(int selectedWonderPosition) {
		this.selectedWonderPosition = selectedWonderPosition;
	}

	public final void setWonderBonus(String wonderBonus) {
		this.wonderBonus = wonderBonus;
	}

	public final void setWonderName(String wonderName) {
		this.wonderName = wonderName;
	}
}
