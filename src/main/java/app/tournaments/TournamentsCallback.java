/*
 * Opens TournamentsView with the async result cast to TournamentsEntity, and only when the result
 * is non-null. A null result produces no navigation. A result of another type throws
 * ClassCastException.
 */
package app.tournaments;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.tournaments.TournamentsView;

public final class TournamentsCallback extends AbstractAsyncServiceCallback {
    public TournamentsCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (result != null) {
            callback.onNavigate(new NavigationRequest<>(TournamentsView.class, (TournamentsEntity) result, null));
        }
    }
}
