/*
 * One-shot layout callback that points a tutorial arrow at the personal missions panel after the
 * host screen has been laid out. It looks up the panel in the village or global map layout and
 * shows the arrow for the NPC step through the handler. It then removes itself from the layout
 * observer, so it runs only once.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.view.ViewTreeObserver;

import arrows.ArrowInfo;
import app.ui.map.GlobalMapFragment;
import app.village2.VillageView;
import view.GlobalLayoutObserver;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

public final class NpcGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GlobalLayoutObserver layoutObserver;
    public final NPCTutorialStep step;
    public final AbstractView fragment;
    public final View rootView;
    public final NpcTutorialHandler handler;

    public NpcGlobalLayoutListener(NpcTutorialHandler handler, NPCTutorialStep step, AbstractView fragment, View rootView, GlobalLayoutObserver layoutObserver) {
        this.handler = handler;
        this.step = step;
        this.fragment = fragment;
        this.rootView = rootView;
        this.layoutObserver = layoutObserver;
    }

    @Override
    public final void onGlobalLayout() {
        NpcTutorialHandler npcHandler = this.handler;
        NPCTutorialStep npcStep = this.step;
        AbstractView dialogHostFragment = this.fragment;
        npcHandler.getClass();
        View missionAnchor = null;
        // Only VillageView and GlobalMapFragment hosts yield an anchor view.
        if (dialogHostFragment instanceof VillageView) {
            missionAnchor = this.rootView.findViewById(R.id.village_personal_missions_layout);
        } else if (dialogHostFragment instanceof GlobalMapFragment) {
            missionAnchor = this.rootView.findViewById(R.id.global_map_personal_missions_layout);
        }
        // The placement codes flip for right-to-left locales: 2 and 1 normally, 0 and 3 under rtl.
        ArrowInfo arrowInfo = TutorialStepController.createArrowInfo(missionAnchor,
                LocaleManager.rtl ? 0 : 2,
                LocaleManager.rtl ? 3 : 1, false, false);
        npcHandler.showArrows(new ArrowInfo[]{arrowInfo}, npcStep, dialogHostFragment);

        GlobalLayoutObserver globalLayoutObserver = this.layoutObserver;
        // Removing a listener from a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, so a dead observer is replaced by a wrapper around the root
        // view's current one.
        if (!globalLayoutObserver.observer.isAlive()) {
            globalLayoutObserver = new GlobalLayoutObserver(this.rootView.getViewTreeObserver());
        }
        // Removal comes after the arrow is shown; without it the arrow would be rebuilt on every
        // later layout pass.
        globalLayoutObserver.removeListener(this);
    }
}
