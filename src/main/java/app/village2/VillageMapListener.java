package app.village2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.badlogic.gdx.graphics.Texture;

import org.pelrirel.village.platform.IOListener;

/**
 * The player's village's engine callbacks (IOVillageView): a tapped building opens its screen
 * through the village's controller, a finished building timer reloads the village, and the
 * village loaded lifts the curtains. Engine callbacks arrive on the render thread, so the work is
 * posted to the UI thread.
 */
public final class VillageMapListener implements IOListener {
    public final VillageView villageView;

    public VillageMapListener(VillageView villageView) {
        this.villageView = villageView;
    }

    public final void runOnUiThread(Runnable action) {
        FragmentActivity activity = villageView.getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    @Override
    public final void onBuildingTap(final int gid) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // A tap while another screen is being requested is dropped, as the menu's are.
                if (villageView.controller != null && !villageView.requestInProgress && !villageView.isLoading) {
                    villageView.controller.openBuilding(gid);
                }
            }
        });
    }

    @Override
    public final void onBuildingTimerFinished(int gid, boolean isWallBuildingLocked) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                villageView.reloadVillage(false);
            }
        });
    }

    @Override
    public final void onVillageLoaded() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                villageView.leftCurtain.setVisibility(View.GONE);
                villageView.overlayPanel.setVisibility(View.GONE);
            }
        });
    }

    /** The village renders only while no other screen is stacked over it. */
    @Override
    public final boolean onVillageResume() {
        FragmentManager manager = villageView.getFragmentManager();
        return manager == null || manager.getBackStackEntryCount() == 0;
    }

    @Override
    public final void willDispose() {
    }

    /** No name texture is drawn over the buildings; the engine shows none. */
    @Override
    public final Texture requestBuildingName(int gid, int level) {
        return null;
    }

    @Override
    public final void onManTap(String tag) {
    }

    @Override
    public final void onTintEnd() {
    }
}
