/*
 * Loads army template data for ArmyTemplatesFragment and chooses the service call by tab.
 */
package app.commandcenter.template2;

import app.commandcenter.template.ArmyTemplatesFragment;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;

public final class TemplatesLoader extends ViewBaseController<ArmyTemplatesFragment> {
    public TemplatesLoader() {
        super(ArmyTemplatesFragment.class);
    }

    @Override
    public void loadTab(int tab) {
        // Tab 0 calls loadTemplateSetup and tab 1 calls loadTemplatesList on a fresh
        // TemplatesService, each with a ServiceCallback holding its tab index; any other value
        // does nothing.
        switch (tab) {
            case 0:
                AsyncServiceFactory.createAsyncService(TemplatesService.class, new ServiceCallback(0)).loadTemplateSetup();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(TemplatesService.class, new ServiceCallback(1)).loadTemplatesList();
                break;
        }
    }
}
