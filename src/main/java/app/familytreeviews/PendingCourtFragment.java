/*
 * Pending-court list in the family tree views. Its action button accepts the chosen person to the
 * court by calling acceptToCourt through the other-sets async service with that person's id, and
 * passes the view's params and the controller's listener to the callback.
 */
package app.familytreeviews;

import app.callbacks.familytree.PendingBundleCallback;
import named.NamedItem;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.OtherSetsAsyncService;

public class PendingCourtFragment extends PendingOtherSetsView {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.great_people_pending_court);
    }

    @Override
    public final String getButtonText() {
        return getLabel(R.string.great_people_accept);
    }

    @Override
    public final void onPersonAction(NamedItem person) {
        AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                new PendingBundleCallback(params, controller.listener)
        ).acceptToCourt(person.getId());
    }
}
