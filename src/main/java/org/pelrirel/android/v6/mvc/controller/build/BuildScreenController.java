package org.pelrirel.android.v6.mvc.controller.build;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance7.AllianceResearchScreen;
import app.build.EconomyResearchFragment;
import app.build.EconomyScreen;
import app.build.MilitaryConstructionsFragment;
import app.build.MilitaryResearchFragment;
import app.build.MilitaryUniversityFragment;
import app.build.TownHallScreen;
import app.build.UniversityFragment;
import app.build.callbacks.BuildScreenClassCallback;
import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;

/**
 * Controller of the build screens (town hall, universities, economy and military buildings,
 * researches). Each build category has its screen; a category's result opens (or refreshes) that
 * screen.
 */
public final class BuildScreenController extends BaseController {

    /** The category whose service this screen used last; confirm builds in it. */
    public int category;

    /** The screen's state sent with an item use, so the answer is the same screen. */
    public static final class BuildScreenOldParams implements Serializable {
        public final int buildCategory;

        public BuildScreenOldParams(int buildCategory) {
            this.buildCategory = buildCategory;
        }
    }

    /** The screen of a build category (as each screen's getBuildCategory names it). */
    public static Class getScreenClass(int category) {
        switch (category) {
            case 0:
                return TownHallScreen.class;
            case 1:
                return UniversityFragment.class;
            case 2:
                return MilitaryUniversityFragment.class;
            case 3:
                return EconomyScreen.class;
            case 4:
                return MilitaryConstructionsFragment.class;
            case 5:
                return EconomyResearchFragment.class;
            case 6:
                return MilitaryResearchFragment.class;
            case 8:
                return AllianceResearchScreen.class;
            default:
                return null;
        }
    }

    /** The build service whose answer opens the category's screen with the arguments. */
    public static BuildScreenAsyncService createService(int category, Bundle arguments, ControllerCallbacks listener) {
        return AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
                new BuildScreenClassCallback(listener, getScreenClass(category), arguments));
    }

    /** The build service of this screen's category; its answer shows the screen again. */
    public BuildScreenAsyncService getService(int category) {
        this.category = category;
        return createService(category, null, listener);
    }

    /** The missing-requirements dialog was confirmed: the item is built in the current category. */
    public void confirm(int itemId) {
        getService(category).buildItem(category, itemId, 1);
    }
}
