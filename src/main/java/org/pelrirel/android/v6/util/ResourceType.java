/*
 * Lists resource kinds, each described by its lowercase code, so GOLD gives "gold".
 */
package org.pelrirel.android.v6.util;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

public enum ResourceType implements WheelOfFortuneEntity.Describable {
	IRON("iron"),
	WOOD("wood"),
	STONE("stone"),
	GOLD("gold"),
	DIAMOND("diamond"),
	POPULATION("population");	
	
	private String code;
	
	private ResourceType(String code) {
		this.code = code;		
	}

	@Override
	public String describe() {
		return code;
	}
}
