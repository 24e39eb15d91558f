/*
 * Runs a deferred navigation at most once when a dialog reports it is ready: with arguments it
 * shows the global map screen built from them, and otherwise the fragment's default screen.
 */
package app.village2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.dialog.BaseDialogFragment;
import app.ui.map.GlobalMapFragment;

import org.pelrirel.android.v6.activity.MainGameActivity;

public final class PendingNavigation implements BaseDialogFragment.ReadyCallback {
    public final Bundle args;
    public final BarracksUpgradeListener fragment;
    public boolean done;

    public PendingNavigation(BarracksUpgradeListener frag, Bundle args) {
        this.fragment = frag;
        this.args = args;
        done = false;
    }

    @Override
    public final void run() {
        if (done) {
            return;
        }
        // done is set before anything else, so later calls return at once, even when no suitable
        // activity was found and nothing was shown.
        done = true;
        if (args != null) {
            FragmentActivity act = fragment.getActivity();
            if (act != null && act instanceof MainGameActivity) {
                MainGameActivity mga = (MainGameActivity) act;
                // The pending request is cleared before showing, and the new fragment is tagged
                // with GlobalMapFragment's canonical name.
                mga.pendingRequest = null;
                String tag = GlobalMapFragment.class.getCanonicalName();
                mga.show(mga.createFragment(args, tag), tag,
                        mga.getSafeFragmentManager());
            }
        } else {
            BarracksUpgradeListener.showDefaultScreen(fragment);
        }
    }

}
