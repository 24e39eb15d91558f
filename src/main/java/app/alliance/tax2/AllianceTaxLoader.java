/*
 * Binds AllianceTaxFragment as the view type and, for each tab, starts an asynchronous alliance
 * tax load whose result goes to a ServiceCallback tagged with that tab.
 */
package app.alliance.tax2;

import app.alliance.tax.AllianceTaxFragment;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.tax.AllianceTaxAsyncService;

public final class AllianceTaxLoader extends ViewBaseController<AllianceTaxFragment> {

    public AllianceTaxLoader() {
        super(AllianceTaxFragment.class);
    }

    @Override
    public void loadTab(int tab) {
        // Tabs 0 and 1 issue the same loadAllianceTaxes request and differ only in the tab index
        // given to the callback; any other tab value starts nothing.
        switch (tab) {
            case 0:
                AsyncServiceFactory.createAsyncService(AllianceTaxAsyncService.class, new ServiceCallback(0)).loadAllianceTaxes();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(AllianceTaxAsyncService.class, new ServiceCallback(1)).loadAllianceTaxes();
                break;
        }
    }
}
