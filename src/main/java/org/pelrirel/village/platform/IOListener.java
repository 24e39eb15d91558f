/*
 * Callbacks for village loading, resume and disposal, taps on buildings by gid and on men by tag,
 * building timer ends, name-texture lookups and tint end.
 */
package org.pelrirel.village.platform;

import com.badlogic.gdx.graphics.Texture;

public interface IOListener {

	void onBuildingTap(int gid);

	void willDispose();

	void onBuildingTimerFinished(int gid, boolean isWallBuildingLocked);

	void onVillageLoaded();

	boolean onVillageResume();

	Texture requestBuildingName(int gid, int level);

	void onManTap(String tag);

	void onTintEnd();


}
