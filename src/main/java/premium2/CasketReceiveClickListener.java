/*
 * Handles a tap on a chest row's receive button. It plays the caskets view's sound, stores a
 * success message built from the chest's hours on the view, and asks the caskets async service to
 * receive the casket, with a callback built on the controller's listener.
 */
package premium2;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.ResourceCasketsAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import app.mvc.controller.BaseController;
import app.premium4.ResourceCasketsCallback2;
import app.premium4.EmptyPremiumActionD;

public final class CasketReceiveClickListener implements View.OnClickListener {
    public final ResourceCasketsView.CasketsAdapter adapter;
    public final ResourceCasketsEntity.ChestsItem chest;

    public CasketReceiveClickListener(ResourceCasketsView.CasketsAdapter adapter, ResourceCasketsEntity.ChestsItem chest) {
        this.adapter = adapter;
        this.chest = chest;
    }

    @Override
    public final void onClick(View v) {
        ResourceCasketsView resourceView = adapter.getResourceView();
        resourceView.playSoundFx();
        // The message is only stored here; the view's updateContent shows it as a toast the next
        // time it runs and then clears it.
        resourceView.pendingMessage = LocaleManager.format(resourceView
                        .getLabel(R.string.premium_receive_casket_positive_message), chest.getHours());
        BaseController controller = (EmptyPremiumActionD) ResourceCasketsView.getControllerFor(resourceView);
        // The row adapter sets each receive button's id to the chest id, so the clicked view's id
        // is the casket to receive.
        int id = v.getId();
        AsyncServiceFactory.createAsyncService(ResourceCasketsAsyncService.class, new ResourceCasketsCallback2(controller.listener)).receiveCasket(id);
    }
}
