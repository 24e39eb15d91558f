/*
 * Maps each troop kind to a short code and a tier, and finds units by code.
 */
package org.pelrirel.android.v6.util;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

public enum Unit implements WheelOfFortuneEntity.Describable {	
	LIGHT_SPEARMAN("P1", UnitType.LIGHT),
	LIGHT_ARCHER("S1", UnitType.LIGHT),
	LIGHT_SWORDSMAN("M1", UnitType.LIGHT),
	LIGHT_CAVALRY("K1", UnitType.LIGHT),
	LIGHT_BATTERING_RAM("C1", UnitType.LIGHT),
	LIGHT_SPY("KS", UnitType.LIGHT),
	LIGHT_CART("CT", UnitType.LIGHT),
	
	HEAVY_SPEARMAN("P2", UnitType.HEAVY),
	HEAVY_ARCHER("S2", UnitType.HEAVY),
	HEAVY_SWORDSMAN("M2", UnitType.HEAVY),
	HEAVY_CAVALRY("K2", UnitType.HEAVY),
	HEAVY_CATAPULT("C2", UnitType.HEAVY),
	HEAVY_BALISTA("C4", UnitType.HEAVY),
	
	ELITE_SPEARMAN("P3", UnitType.ELITE),
	ELITE_ARCHER("S3", UnitType.ELITE),
	ELITE_SWORDSMAN("M3", UnitType.ELITE),
	ELITE_CAVALRY("K3", UnitType.ELITE),
	ELITE_TREBUCHET("C3", UnitType.ELITE),
	
	HEROIC_SPEARMAN("P4", UnitType.HEROIC),
	HEROIC_ARCHER("S4", UnitType.HEROIC),
	HEROIC_SWORDSMAN("M4", UnitType.HEROIC),
	HEROIC_CAVALRY("K4", UnitType.HEROIC);

    private String code;
    private UnitType type;

    public static enum UnitType {
    	LIGHT, HEAVY, ELITE, HEROIC
    }

    Unit(String unitCode, UnitType type) {
    	this.code = unitCode;  
    	this.type = type;
    }

    /**
     * Linear search that ignores case, so "p1" and "P1" both give LIGHT_SPEARMAN; an unknown or
     * null code gives null.
     */
    public static Unit fromCode(String pCode) {
    	for (Unit unitEnum : values()) {
    		if (unitEnum.code.equalsIgnoreCase(pCode)) {
    			return unitEnum;
    		}
    	}
    	return null;
    }

	/**
	 * Returns the short code, such as "C4" for HEAVY_BALISTA, not the constant name.
	 */
	@Override
	public String describe() {
		return code;
	}

	public UnitType getType() {
		return type;
	}
}
