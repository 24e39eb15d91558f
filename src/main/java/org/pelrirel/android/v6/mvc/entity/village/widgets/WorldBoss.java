/*
 * A village widget for a world boss whose constructor switches on the inherited timer flag. Its
 * type, type name, time status and boss name are then filled through setters.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class WorldBoss extends VillageWidget {
	private int type;
	private String typeName;
	private int timeStatus;
	private String bossName;

	public WorldBoss() {
		setHasTimer(true);
	}

	public final int getType() {
		return type;
	}

	public final int getTimeStatus() {
		return timeStatus;
	}

	public final void setBossName(String bossName) {
		this.bossName = bossName;
	}

	public final void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
