/*
 * General tab of a great person's profile, identified by tab type 2. The first load goes through
 * the controller's tab controller for the inherited personId. Left and right swipes instead start
 * a new asynchronous general-tab load for the previous or next person id, with a
 * GovernorPersonTabCallback that reports to the controller's listener. All three paths call
 * disableRootView and disableLayout before any request is made.
 */
package app.greatpeople.profile;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.GeneralGovernorTabAsyncService;
import app.greatpeoplecallbacks.GovernorPersonTabCallback;

public class GeneralTabFragment extends GeneralGovernorTabView {
    @Override
    public final int getTabType() {
        return 2;
    }

    @Override
    public final void onRightSwipe() {
        disableRootView();
        disableLayout();
        // The views are disabled before this check, so a swipe with no model disables them but
        // sends nothing.
        if (model != null) {
            AsyncServiceFactory.createAsyncService(
                    GeneralGovernorTabAsyncService.class, new GovernorPersonTabCallback(
                            model.getNextPersonId(),
                            controller.listener))
            .loadGeneralTab(model.getNextPersonId());
        }
    }

    @Override
    public final void onLeftSwipe() {
        disableRootView();
        disableLayout();
        if (model != null) {
            AsyncServiceFactory.createAsyncService(
                    GeneralGovernorTabAsyncService.class, new GovernorPersonTabCallback(
                            model.getPrevPersonId(),
                            controller.listener))
            .loadGeneralTab(model.getPrevPersonId());
        }
    }

    @Override
    public final void loadData(Bundle bundle) {
        disableRootView();
        disableLayout();
        // The tab controller is looked up by person id and tab type 2, the same value getTabType
        // returns.
        controller.getTabController(personId, 2).loadGeneralTab(personId);
    }
}
