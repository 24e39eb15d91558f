/*
 * Binds NomadsSpecialRankingView tabs to special-ranking loads. Each tab selection requests the
 * ranking for base 1 in a category chosen by the tab index. The result goes to a ServiceCallback
 * built with that index.
 */
package app.nomads2;

import app.mvc.controller.ViewBaseController;
import app.nomads.NomadsSpecialRankingView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

public final class NomadsSpecialRankingTabController extends ViewBaseController<NomadsSpecialRankingView> {

    public NomadsSpecialRankingTabController() {
        super(NomadsSpecialRankingView.class);
    }

    @Override
    public void loadTab(int selectedTabIndex) {
        // Tab 0 maps to "raider", 1 to "defender" and 2 to "strategist"; any other index, such as
        // 3, sends an empty string.
        AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new ServiceCallback(selectedTabIndex))
                .loadSpecialRanking(1, selectedTabIndex == 0 ? "raider" : selectedTabIndex == 1 ? "defender" : selectedTabIndex == 2 ? "strategist" : "");
    }
}
