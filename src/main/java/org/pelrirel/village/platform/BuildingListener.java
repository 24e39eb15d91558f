/*
 * Callbacks for a building's timer end, name-texture lookup by level, and tint start and end.
 */
package org.pelrirel.village.platform;

import com.badlogic.gdx.graphics.Texture;

public interface BuildingListener {

	void onTimerFinished(int gid, boolean isWallBuildingLocked);

	Texture requestBuildingName(int gid, int level);

	void onTintStart(int gid);

	void onTintEnd(int gid);


}
