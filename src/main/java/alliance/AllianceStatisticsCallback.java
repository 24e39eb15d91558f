/*
 * Sends an alliance statistics service result to AllianceStatisticsView with no bundle. This
 * happens only while a controller callback is attached.
 */
package alliance;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.alliance.statistics.AllianceStatisticsView;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceStatisticsCallback extends AbstractAsyncServiceCallback {
    public AllianceStatisticsCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be an AllianceStatisticsEntity, or null, otherwise this cast throws
            // ClassCastException and no navigation happens.
            callback.onNavigate(new NavigationRequest<>(AllianceStatisticsView.class, (AllianceStatisticsEntity) result, null));
        }
    }
}
