/*
 * Relays callbacks from the 3D village engine back to the hosting BaseVillageFragment. It lets the
 * village resume only when the fragment manager's back stack is empty, hides the loading curtains
 * once the village has loaded, and leaves the building, tap, timer and tint callbacks as no-ops.
 */
package login;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import org.pelrirel.village.platform.IOListener;

public final class VillageListener implements IOListener {

    public final BaseVillageFragment fragment;

    public VillageListener(BaseVillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onVillageResume() {
        // Resume only when no fragment is on the back stack
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // A null fragment manager counts as an empty back stack, so the village may resume.
        int backStackCount = fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0;
        return backStackCount == 0;
    }

    @Override
    public final void onVillageLoaded() {
        // The load callback may arrive off the UI thread, so view visibility is changed on the UI
        // thread; afterwards the engine's input processor is cleared.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                fragment.leftCurtain.setVisibility(View.GONE);
                fragment.rightCurtain.setVisibility(View.GONE);
            }
        });
        ((com.badlogic.gdx.backends.android.AndroidInput) Gdx.input).setInputProcessor(null);
    }

    @Override
    public final void willDispose() {
    }

    @Override
    public final void onManTap(String name) {
    }

    /**
     * No texture is supplied for building names, so the engine gets null here.
     */
    @Override
    public final Texture requestBuildingName(int position, int tokenId) {
        return null;
    }

    @Override
    public final void onBuildingTap(int buildingId) {
    }

    @Override
    public final void onBuildingTimerFinished(int buildingId, boolean hidePopup) {
    }

    @Override
    public final void onTintEnd() {
    }
}
