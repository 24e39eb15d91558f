/*
 * Village platform listener for DiamondBarView. When the village loads, it hides both curtains and
 * clears the input processor, and it allows a resume only when the fragment back stack is empty.
 * The remaining callbacks do nothing or return null.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.Texture;

import org.pelrirel.village.platform.IOListener;

public final class VillageListener implements IOListener
{
    public final DiamondBarView fragment;

    public VillageListener(DiamondBarView f)
    {
        fragment = f;
    }

    @Override public final void onTintEnd() { }
    @Override public final void willDispose() { }
    @Override public final void onVillageLoaded() {
        // Views are changed through runOnUiThread because Android only allows view changes on the
        // UI thread. The input change below runs at once on the calling thread and does not wait
        // for the curtains.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                fragment.leftCurtain.setVisibility(View.GONE);
                fragment.rightCurtain.setVisibility(View.GONE);
            }
        });
        AndroidInput defaultInput =
                (AndroidInput) Gdx.input;
        // Gdx.input must be an AndroidInput or this cast throws. Setting null leaves the village
        // with no input processor after it loads.
        defaultInput.setInputProcessor(null);
    }
    @Override
    public final boolean onVillageResume()
    {
        FragmentManager manager = fragment.getFragmentManager();
        // A missing FragmentManager counts as zero entries, so resuming is allowed. Any entry on
        // the back stack makes this return false.
        int count = manager != null ? manager.getBackStackEntryCount() : 0;
        return count == 0;
    }
    @Override public final Texture requestBuildingName(int type, int index)
    {
        // No texture is supplied for any building type or index.
        return null;
    }

    /**
     * Building taps, timer ends and man taps are all accepted and ignored.
     */
    @Override
    public final void onBuildingTap(int newState)
    {

    }

    @Override
    public final void onBuildingTimerFinished(int houseId, boolean tutorialVisible)
    {

    }

    @Override
    public final void onManTap(String newState)
    {

    }
}
