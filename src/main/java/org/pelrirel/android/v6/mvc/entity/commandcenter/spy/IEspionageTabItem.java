/*
 * Read-only view of one espionage tab entry: identity, level, position, spy counts against the
 * limit, and availability and state flags.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public interface IEspionageTabItem extends Serializable {
	int getCount();

	int getDistance();

	int getEspionageLevel();

	int getId();

	int getLevel();

	String getName();

	int getSpyCount();

	int getSpyCountOwn();

	int getSpyLimit();

	int getTerrainType();

	int getType();

	boolean isAvailable();

	boolean isBoxed();

	boolean isPillaged();
}
