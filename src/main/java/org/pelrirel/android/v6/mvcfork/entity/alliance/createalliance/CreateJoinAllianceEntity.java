/*
 * Holds data for creating or joining an alliance: a gold price, a flag for whether opened
 * alliances exist and an array of nested Alliance entries. Each entry has an id, a name, a current
 * player count and a player cap. Values pass through final setters and getters unchanged. Any
 * check such as whether an alliance is full, for example 20 players against a cap of 20, is left
 * to the caller comparing getPlayers with getMaxPlayers.
 */
package org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CreateJoinAllianceEntity extends BaseEntity
{
	public static class Alliance implements Serializable{
		
		private static final long serialVersionUID = -8105056170463338888L;
		private String name;
		private int maxPlayers;
		private int id;
		private int players;
		public final int getMaxPlayers()
		{
			return maxPlayers;
		}
		public final int getPlayers()
		{
			return players;
		}
		public final void setId(int id)
		{
			this.id = id;
		}
		public final void setMaxPlayers(int maxPlayers)
		{
			this.maxPlayers = maxPlayers;
		}
		public final void setName(String name)
		{
			this.name = name;
		}
		public final void setPlayers(int players)
		{
			this.players = players;
		}
		public final int getId()
		{
			return id;
		}
		public final String getName()
		{
			return name;
		}
	}

	private static final long serialVersionUID = -5848831618293746322L;
	private int goldPrice;
	private boolean hasOpenedAlliances;
	private Alliance[] alliancesList;

	public final Alliance[] getAlliancesList()
	{
		return alliancesList;
	}
	public final int getGoldPrice()
	{
		return goldPrice;
	}
	/**
	 * The getter name repeats the is prefix because the field itself is named hasOpenedAlliances.
	 */
	public final boolean isHasOpenedAlliances()
	{
		return hasOpenedAlliances;
	}
	public final void setAlliancesList(Alliance[] alliancesList)
	{
		this.alliancesList = alliancesList;
	}
	public final void setGoldPrice(int goldPrice)
	{
		this.goldPrice = goldPrice;
	}
	public final void setHasOpenedAlliances(boolean hasOpenedAlliances)
	{
		this.hasOpenedAlliances = hasOpenedAlliances;
	}


}
