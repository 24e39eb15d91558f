/*
 * Turns a non-null asynchronous service result into a navigation request for
 * SanctuariesTabFragment, with the result as the request's payload, sent through the controller
 * callbacks kept by the base class.
 */
package app.callback2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.sanctuary.SanctuariesTabFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ThirdModelResultCallback extends AbstractAsyncServiceCallback
{
    public ThirdModelResultCallback(final Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }
    
    @Override
    public final <E extends Serializable> void onServiceResult(final E e) {
        // A null result is dropped without navigating.
        if (e != null) {
            this.callback.onNavigate(new NavigationRequest(SanctuariesTabFragment.class, e, null));
        }
    }
}
