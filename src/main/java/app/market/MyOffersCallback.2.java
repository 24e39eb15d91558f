package app.market;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import market2.MyOffersFragment;

import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Casts the service result to MyOffersEntity and navigates to MyOffersFragment with it as the
 * model.
 */
public final class MyOffersCallback extends AbstractAsyncServiceCallback {
    
    public MyOffersCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no callbacks attached the result is ignored.
        if (callback != null) {
            // A result of another type makes this cast throw.
            MyOffersEntity model = (MyOffersEntity) result;
            NavigationRequest<MyOffersEntity> request = new NavigationRequest<MyOffersEntity>(MyOffersFragment.class, model, null); 
            callback.onNavigate(request);
        }
    }

}
