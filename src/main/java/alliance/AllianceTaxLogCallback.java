/*
 * Sends a tax log service result to the tax fragment. The entity's rights flag goes along in a
 * bundle under hasRights.
 */
package alliance;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.tax.AllianceTaxFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceTaxLogCallback extends AbstractAsyncServiceCallback {
    public AllianceTaxLogCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A null result passes this cast but then throws NullPointerException at getHasRights.
            // A wrong type throws ClassCastException.
            AllianceTaxLogEntity allianceTaxLogEntity = (AllianceTaxLogEntity) result;
            Bundle b = new Bundle();
            b.putBoolean("hasRights", allianceTaxLogEntity.getHasRights());
            // The uncast result is forwarded, and the bundle carries only the rights flag.
            Class fragmentClass = AllianceTaxFragment.class;
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, b));
        }
    }
}
