/*
 * Loads one of two diamond transfer tabs: id 0 calls loadGet and id 1 calls loadSend. Each runs on
 * a new DiamondsTransferAsyncService with a service callback tagged by the same id.
 */
package diamonds.transfer;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.DiamondsTransferFragment;

import app.mvc.controller.ViewBaseController;

public final class DiamondsTransferLoader extends ViewBaseController<DiamondsTransferFragment> {

    public DiamondsTransferLoader() {
        super(DiamondsTransferFragment.class);
    }

    @Override
    public final void loadTab(int id) {
        // Ids outside 0 and 1 hit no case and there is no default branch, so the call does
        // nothing.
        switch (id) {
            case 0:
                AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class,
                        new ServiceCallback(0)).loadGet();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class,
                        new ServiceCallback(1)).loadSend();
                break;
        }
    }
}
