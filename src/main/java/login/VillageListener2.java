/*
 * Village engine IO listener for the village fragment that ignores building, man, tint and
 * disposal events and supplies no building-name textures. When the village loads it clears the Gdx
 * input processor, so the scene takes no input. onVillageResume reports true only when the
 * fragment's back stack is empty or there is no fragment manager.
 */
package login;

import androidx.fragment.app.FragmentManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import org.pelrirel.village.platform.IOListener;

public final class VillageListener2 implements IOListener {
    public final VillageFragment owner;

    public VillageListener2(VillageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onBuildingTap(int buildingId) {
    }

    @Override
    public final void onBuildingTimerFinished(int buildingId, boolean finished) {
    }

    @Override
    public final void onManTap(String man) {
    }

    @Override
    public final void onTintEnd() {
    }

    @Override
    public final void onVillageLoaded() {
        ((com.badlogic.gdx.backends.android.AndroidInput) Gdx.input).setInputProcessor(null);
    }

    @Override
    public final boolean onVillageResume() {
        FragmentManager fragmentManager = this.owner.getFragmentManager();
        // A missing fragment manager counts as zero entries: no manager gives true, and two
        // stacked entries give false.
        return (fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0) == 0;
    }

    @Override
    public final Texture requestBuildingName(int buildingId, int level) {
        return null;
    }

    @Override
    public final void willDispose() {
    }
}
