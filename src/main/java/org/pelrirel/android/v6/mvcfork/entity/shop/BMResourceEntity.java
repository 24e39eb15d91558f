/*
 * Holds the offer for buying resource packs with diamonds: the diamonds available, today's
 * purchase count and a daily limit with an info text, and four ResourcePack arrays, one each for
 * wood, stone, iron and gold. Each ResourcePack carries a diamond cost, an item quantity, an
 * optional display quantity and an int type. The entity also inherits the last purchase list from
 * LastPurchaseEntity, and all values are stored and returned unchanged.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

import java.io.Serializable;

public class BMResourceEntity extends LastPurchaseEntity
{

	private static final long serialVersionUID = 5869390605383512530L;
	private int availableDiamonds;
	private String limitInfo;
	/**
	 * Today's count and the daily limit are separate ints and are not compared here. A caller
	 * wanting the purchases left works it out: for example, a limit of 5 with 3 bought today
	 * leaves 2.
	 */
	private int todayPurchasesCount;
	private int dailyLimitPurchasesCount;
	/**
	 * Each resource has its own array, and a resource whose setter was never called stays null
	 * rather than empty.
	 */
	private ResourcePack[] woodPacks;
	private ResourcePack[] stonePacks;
	private ResourcePack[] ironPacks;
	private ResourcePack[] goldPacks;

	public final void setStonePacks(ResourcePack[] stonePacks)
	{
		this.stonePacks = stonePacks;
	}

	public final void setTodayPurchasesCount(int todayPurchasesCount)
	{
		this.todayPurchasesCount = todayPurchasesCount;
	}

	public final void setWoodPacks(ResourcePack[] woodPacks)
	{
		this.woodPacks = woodPacks;
	}

	public final int getAvailableDiamonds()
	{
		return availableDiamonds;
	}

	public final int getDailyLimitPurchasesCount()
	{
		return dailyLimitPurchasesCount;
	}

	public final ResourcePack[] getGoldPacks()
	{
		return goldPacks;
	}

	public final ResourcePack[] getIronPacks()
	{
		return ironPacks;
	}

	public final String getLimitInfo()
	{
		return limitInfo;
	}

	public final ResourcePack[] getStonePacks()
	{
		return stonePacks;
	}

	public final int getTodayPurchasesCount()
	{
		return todayPurchasesCount;
	}

	public final ResourcePack[] getWoodPacks()
	{
		return woodPacks;
	}

	public final void setAvailableDiamonds(int availableDiamonds)
	{
		this.availableDiamonds = availableDiamonds;
	}

	public final void setDailyLimitPurchasesCount(int dailyLimitPurchasesCount)
	{
		this.dailyLimitPurchasesCount = dailyLimitPurchasesCount;
	}

	public final void setGoldPacks(ResourcePack[] goldPacks)
	{
		this.goldPacks = goldPacks;
	}

	public final void setIronPacks(ResourcePack[] ironPacks)
	{
		this.ironPacks = ironPacks;
	}

	public final void setLimitInfo(String limitInfo)
	{
		this.limitInfo = limitInfo;
	}

	public static class ResourcePack implements Serializable
	{
		private static final long serialVersionUID = -7197698721988424395L;

		private int diamondsCost;
		private int itemQuantity;
		/**
		 * Uses a boxed Long rather than long, so it is null when no display quantity was set.
		 * Unboxing the getter's result without a null check throws a NullPointerException.
		 */
		private Long quantityVisual;
		private int type;

		public final int getDiamondsCost()
		{
			return diamondsCost;
		}

		public final int getItemQuantity()
		{
			return itemQuantity;
		}

		public final Long getQuantityVisual()
		{
			return quantityVisual;
		}

		public final void setDiamondsCost(int diamondsCost)
		{
			this.diamondsCost = diamondsCost;
		}

		public final void setItemQuantity(int itemQuantity)
		{
			this.itemQuantity = itemQuantity;
		}

		public final void setQuantityVisual(Long quantityVisual)
		{
			this.quantityVisual = quantityVisual;
		}

		public final void setType(int type)
		{
			this.type = type;
		}

		public final int getType()
		{
			return type;
		}
	}
}
