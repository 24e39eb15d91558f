/*
 * Handles a tap on the game of luck row's button: plays the caskets view's sound and asks the
 * caskets async service for the game of luck prize.
 */
package premium2;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.ResourceCasketsAsyncService;
import app.mvc.controller.BaseController;
import app.premium4.EmptyPremiumActionD;
import app.premium4.ResourceCasketsSecondaryCallback;

public final class GameOfLuckClickListener implements View.OnClickListener {
    public final ResourceCasketsView.CasketsAdapter adapter;

    public GameOfLuckClickListener(ResourceCasketsView.CasketsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.getResourceView().playSoundFx();
        Class serviceClass = ResourceCasketsAsyncService.class;
        // The cast requires the view's controller to be a EmptyPremiumActionD.
        BaseController controller = (EmptyPremiumActionD) ResourceCasketsView.getControllerOf(adapter.getResourceView());
        ((ResourceCasketsAsyncService) AsyncServiceFactory.createAsyncService(serviceClass,
                new ResourceCasketsSecondaryCallback(controller.listener))).receiveGameOfLuckPrize();
    }
}
