/*
 * Describes one kind of unit on offer: its name, description and type string, an int item type, a
 * float price, a purchase cap and stats such as attack, hit points, carrying capacity, speed,
 * upkeep and pillage strength. BMHealerEntity and BMUnitsEntity both hold arrays of it. Each field
 * is stored and returned unchanged.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

import java.io.Serializable;

public class UnitPack implements Serializable
{
	private static final long serialVersionUID = -2667103595764554657L;

	private int ge;
	private int itemType;
	/**
	 * Price is a float, so large values lose precision; for example, 16777217 stored here reads
	 * back as 16777216.
	 */
	private float price;
	private double pillageStrength;
	/**
	 * Plain int with no bound enforced here. A caller checking a requested amount against it, for
	 * example 30 against a cap of 25, must do so itself.
	 */
	private int maxToBuy;
	private String description;
	private String name;
	/**
	 * Two type fields coexist: this String type with its getter and setter, and the int itemType
	 * set through setItemType.
	 */
	private String type;
	private int attack;
	private int carryingCapacity;
	private int hitPoints;
	private double speed;
	private double upkeep;

	

	public final void setUpkeep(double upkeep)
	{
		this.upkeep = upkeep;
	}

	public final int getAttack()
	{
		return attack;
	}

	public final int getCarryingCapacity()
	{
		return carryingCapacity;
	}

	public final String getDescription()
	{
		return description;
	}

	public final int getHitPoints()
	{
		return hitPoints;
	}

	public final int getMaxToBuy()
	{
		return maxToBuy;
	}

	public final double getPillageStrength()
	{
		return pillageStrength;
	}

	public final float getPrice()
	{
		return price;
	}

	public final String getName()
	{
		return name;
	}

	public final String getType()
	{
		return type;
	}

	public final double getSpeed()
	{
		return speed;
	}

	public final double getUpkeep()
	{
		return upkeep;
	}

	public final void setAttack(int attack)
	{
		this.attack = attack;
	}

	public final void setCarryingCapacity(int carryingCapacity)
	{
		this.carryingCapacity = carryingCapacity;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final void setGe(int ge)
	{
		this.ge = ge;
	}

	public final void setHitPoints(int hitPoints)
	{
		this.hitPoints = hitPoints;
	}

	public final void setItemType(int itemType)
	{
		this.itemType = itemType;
	}

	public final void setMaxToBuy(int maxToBuy)
	{
		this.maxToBuy = maxToBuy;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setPillageStrength(double pillageStrength)
	{
		this.pillageStrength = pillageStrength;
	}

	public final void setPrice(float price)
	{
		this.price = price;
	}

	public final void setSpeed(double speed)
	{
		this.speed = speed;
	}

	public final void setType(String type)
	{
		this.type = type;
	}

}
