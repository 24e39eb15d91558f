/*
 * Service callback that forwards any result, unchanged, to the temple tabs view together with the
 * bundle given at construction.
 */
package temple;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.temple.TempleTabsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BundleResultCallback extends AbstractAsyncServiceCallback
{
    public final Bundle bundle;

    public BundleResultCallback(Bundle bundle, Controller.ControllerCallbacks listener)
    {
        super(listener);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result)
    {
        // When the inherited callback is null, the result is dropped without navigating.
        if (callback != null)
        {
            callback.onNavigate(new NavigationRequest<E>(TempleTabsView.class, result, bundle));
        }
    }
}
