/*
 * Holds two separate lists of blocked players, players and playersFromChat, as arrays of id and
 * name pairs. The lists are filled through setters and read back through getters, and neither list
 * is derived from the other.
 */
package org.pelrirel.android.v6.mvc.entity.settings.blocklist;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BlockListEntity extends BaseEntity {

	private static final long serialVersionUID = -6342693866026341141L;
	/**
	 * The getters and setters pass the array reference itself, so a caller's later changes to its
	 * elements show up here. Each array is null until its setter runs.
	 */
	private PlayersItem[] players;
	private PlayersItem[] playersFromChat;
	
	public final PlayersItem[] getPlayers() {
		return players;
	}
	public final PlayersItem[] getPlayersFromChat() {
		return playersFromChat;
	}
	public final void setPlayers(PlayersItem[] players) {
		this.players = players;
	}
	public final void setPlayersFromChat(PlayersItem[] playersFromChat) {
		this.playersFromChat = playersFromChat;
	}
	
	public static class PlayersItem implements Serializable {
		
		private static final long serialVersionUID = -2106881761154128588L;
		private int playerId;
		private String playerName;
		
		public final String getPlayerName() {
			return playerName;
		}
		public final void setPlayerId(int playerId) {
			this.playerId = playerId;
		}
		public final void setPlayerName(String playerName) {
			this.playerName = playerName;
		}
		public final int getPlayerId() {
			return playerId;
		}

	}

}
