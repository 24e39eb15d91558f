/*
 * Acts as the controller for DailyQuestsView and starts the daily quests load whenever a tab is
 * requested.
 */
package dailyquests;

import app.mvc.controller.ViewBaseController;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;

public final class DailyQuestsServiceLoader extends ViewBaseController<DailyQuestsView> {

    public DailyQuestsServiceLoader() {
        super(DailyQuestsView.class);
    }

    @Override
    public final void loadTab(int index) {
        // Every index loads the same DailyQuestsAsyncService. The index only goes into the
        // ServiceCallback.
        AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class, new ServiceCallback(index)).load();
    }
}
