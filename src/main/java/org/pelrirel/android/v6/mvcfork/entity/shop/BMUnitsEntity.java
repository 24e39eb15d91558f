/*
 * Holds the offer for buying army units with diamonds. It has the available diamonds, today's
 * purchase count and a daily limit with an info text, and five UnitPack arrays for archers,
 * cavalry, infantry, siege and spy units. It also inherits the last purchase list from
 * LastPurchaseEntity, and every value is stored and returned unchanged.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

public class BMUnitsEntity extends LastPurchaseEntity
{
	private static final long serialVersionUID = 7089420896227201089L;

	private int availableDiamonds;
	private String limitInfo;
	/**
	 * Count and limit are separate ints with no check between them in this class, so holding, for
	 * example, 6 against a limit of 5 is not prevented here.
	 */
	private int todayPurchasesCount;
	private int dailyLimitPurchasesCount;
	/**
	 * Each unit category has its own array, and a category whose setter was never called stays
	 * null rather than empty.
	 */
	private UnitPack[] archers;
	private UnitPack[] cavalry;
	private UnitPack[] infantry;
	private UnitPack[] siege;
	private UnitPack[] spy;

	public final void setInfantry(UnitPack[] infantry)
	{
		this.infantry = infantry;
	}

	public final void setLimitInfo(String limitInfo)
	{
		this.limitInfo = limitInfo;
	}

	public final void setSiege(UnitPack[] siege)
	{
		this.siege = siege;
	}

	public final void setSpy(UnitPack[] spy)
	{
		this.spy = spy;
	}

	public final void setTodayPurchasesCount(int todayPurchasesCount)
	{
		this.todayPurchasesCount = todayPurchasesCount;
	}

	public final UnitPack[] getArchers()
	{
		return archers;
	}

	public final int getAvailableDiamonds()
	{
		return availableDiamonds;
	}

	public final UnitPack[] getCavalry()
	{
		return cavalry;
	}

	public final int getDailyLimitPurchasesCount()
	{
		return dailyLimitPurchasesCount;
	}

	public final UnitPack[] getInfantry()
	{
		return infantry;
	}

	public final String getLimitInfo()
	{
		return limitInfo;
	}

	public final UnitPack[] getSiege()
	{
		return siege;
	}

	public final UnitPack[] getSpy()
	{
		return spy;
	}

	public final int getTodayPurchasesCount()
	{
		return todayPurchasesCount;
	}

	public final void setArchers(UnitPack[] archers)
	{
		this.archers = archers;
	}

	public final void setAvailableDiamonds(int availableDiamonds)
	{
		this.availableDiamonds = availableDiamonds;
	}

	public final void setCavalry(UnitPack[] cavalry)
	{
		this.cavalry = cavalry;
	}

	public final void setDailyLimitPurchasesCount(int dailyLimitPurchasesCount)
	{
		this.dailyLimitPurchasesCount = dailyLimitPurchasesCount;
	}

}
