/*
 * Holds the data for healing army units with diamonds: the available diamonds, separate info texts
 * and UnitPack arrays for attack and defence units, and a message for the no-army case. It also
 * inherits the last purchase list from LastPurchaseEntity.
 */
package org.pelrirel.android.v6.mvcfork.entity.shop;

public class BMHealerEntity extends LastPurchaseEntity
{

	private static final long serialVersionUID = -8262881940962639214L;

	private int availableDiamonds;
	private String healInfoAttack;
	private String healInfoDefence;
	private String noArmyToHealMessage;
	/**
	 * Attack and defence units live in separate arrays, each returned as the stored reference, so
	 * the two sides are read and changed independently.
	 */
	private UnitPack[] attackUnits;
	private UnitPack[] defenceUnits;

	public final UnitPack[] getAttackUnits()
	{
		return attackUnits;
	}

	public final int getAvailableDiamonds()
	{
		return availableDiamonds;
	}

	public final UnitPack[] getDefenceUnits()
	{
		return defenceUnits;
	}

	public final String getHealInfoAttack()
	{
		return healInfoAttack;
	}

	public final String getHealInfoDefence()
	{
		return healInfoDefence;
	}

	public final String getNoArmyToHealMessage()
	{
		return noArmyToHealMessage;
	}
	
	public final void setAttackUnits(UnitPack[] attackUnits)
	{
		this.attackUnits = attackUnits;
	}
	
	public final void setAvailableDiamonds(int availableDiamonds)
	{
		this.availableDiamonds = availableDiamonds;
	}
	
	public final void setDefenceUnits(UnitPack[] defenceUnits)
	{
		this.defenceUnits = defenceUnits;
	}
	
	public final void setHealInfoAttack(String healInfoAttack)
	{
		this.healInfoAttack = healInfoAttack;
	}

	public final void setHealInfoDefence(String healInfoDefence)
	{
		this.healInfoDefence = healInfoDefence;
	}
	
	public final void setNoArmyToHealMessage(String noArmyToHealMessage)
	{
		this.noArmyToHealMessage = noArmyToHealMessage;
	}
}
