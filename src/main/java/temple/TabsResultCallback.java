/*
 * Service callback that forwards any result unchanged to the temple tabs view with no extras
 * bundle, and does nothing when no callback is set.
 */
package temple;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.temple.TempleTabsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TabsResultCallback extends AbstractAsyncServiceCallback
{
    public TabsResultCallback(Controller.ControllerCallbacks listener)
    {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result)
    {
        if (callback != null)
        {
            callback.onNavigate(new NavigationRequest<E>(TempleTabsView.class, result, null));
        }
    }
}
