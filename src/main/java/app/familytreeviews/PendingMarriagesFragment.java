/*
 * Pending-marriages list. Its action opens the marry candidates for the chosen person by calling
 * openMarry with that person's id. The same service call is made by MarryFragment and by
 * startMarry, but this one uses a different callback, which gets the view's params and the
 * controller's listener.
 */
package app.familytreeviews;

import app.callbacks.familytree.MarriageBundleCallback;
import named.NamedItem;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.MarryAsyncService;

public class PendingMarriagesFragment extends PendingOtherSetsView {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.great_people_pending_marriages);
    }

    @Override
    public final String getButtonText() {
        return getLabel(R.string.great_people_marry);
    }

    @Override
    public final void onPersonAction(NamedItem person) {
        AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
                new MarriageBundleCallback(params, controller.listener)
        ).openMarry(person.getId());
    }
}
