/*
 * Navigates to BattlesOfTheDayFragment with the battles-of-the-day result as its entity and no
 * extra arguments, but only when the inherited callback is set.
 */
package app.politics3;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.politics2.BattlesOfTheDayFragment;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BattlesOfTheDayCallback extends AbstractAsyncServiceCallback {

    public BattlesOfTheDayCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast to PoliticsBattlesOfTheDayEntity throws ClassCastException for any other
            // result type, while a null entity passes through unchanged.
            NavigationRequest request = new NavigationRequest<>(BattlesOfTheDayFragment.class, (PoliticsBattlesOfTheDayEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
