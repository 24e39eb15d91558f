/*
 * Governor tab of a great person's profile, identified by tab type 1; it follows the general tab's
 * flow but calls loadGovernorTab with a GovernorPersonCallback.
 */
package app.greatpeople.profile;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.GeneralGovernorTabAsyncService;
import app.greatpeoplecallbacks.GovernorPersonCallback;

public class GovernorTabFragment extends GeneralGovernorTabView {

    @Override
    public final int getTabType() {
        return 1;
    }

    @Override
    public final void onRightSwipe() {
        // Unlike the general tab, the views are disabled only once a model exists, so a swipe
        // before the first load leaves the tab untouched.
        if (model != null) {
            disableRootView();
            disableLayout();
            AsyncServiceFactory.createAsyncService(
                    GeneralGovernorTabAsyncService.class, new GovernorPersonCallback(model.getNextPersonId(), controller.listener)).loadGovernorTab(model.getNextPersonId());
        }
    }

    @Override
    public final void onLeftSwipe() {
        if (model != null) {
            disableRootView();
            disableLayout();
            AsyncServiceFactory.createAsyncService(
                    GeneralGovernorTabAsyncService.class, new GovernorPersonCallback(model.getPrevPersonId(), controller.listener)).loadGovernorTab(model.getPrevPersonId());
        }
    }

    @Override
    public final void loadData(Bundle bundle) {
        disableRootView();
        disableLayout();
        // The first load keys the tab controller by the inherited personId and tab type 1.
        controller.getTabController(personId, 1).loadGovernorTab(personId);
    }

}
