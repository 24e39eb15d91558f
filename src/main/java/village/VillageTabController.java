/*
 * Answers loadTab for RealmInfoTab without any service call, reporting a null result with the tab
 * index to resultListener if one is set.
 */
package village;

import app.mvc.controller.ViewBaseController;

import realms.RealmInfoTab;

public final class VillageTabController extends ViewBaseController<RealmInfoTab> {
    public VillageTabController() {
        super(RealmInfoTab.class);
    }

    @Override
    public void loadTab(int tabIndex) {
        ViewBaseController.ResultListener resultListener = this.resultListener;
        if (resultListener != null) {
            resultListener.onResult(null, tabIndex);
        }
    }
}
