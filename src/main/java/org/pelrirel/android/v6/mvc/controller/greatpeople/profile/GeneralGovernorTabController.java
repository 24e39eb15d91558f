package org.pelrirel.android.v6.mvc.controller.greatpeople.profile;

import java.io.Serializable;

import app.greatpeoplecallbacks.GeneralGovernorTabCallback;
import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.GeneralGovernorTabAsyncService;

/**
 * Controller of a great person's general and governor tabs: the tab's service answers to the
 * screen (its update listener), and reloadData asks again for the tab last asked for.
 */
public final class GeneralGovernorTabController extends BaseController {

    public int personId;
    /** 2 for the general tab, 1 for the governor tab. */
    public int tabType;

    /** The screen's state sent with an item use. */
    public static final class OldParams implements Serializable {
        public final int personId;

        public OldParams(int personId) {
            this.personId = personId;
        }
    }

    public GeneralGovernorTabAsyncService getTabController(int personId, int tabType) {
        this.personId = personId;
        this.tabType = tabType;
        return AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class,
                new GeneralGovernorTabCallback(this, listener));
    }

    public void reloadData() {
        if (tabType == 2) {
            getTabController(personId, tabType).loadGeneralTab(personId);
        } else if (tabType == 1) {
            getTabController(personId, tabType).loadGovernorTab(personId);
        }
    }
}
