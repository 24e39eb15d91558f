/*
 * Acts as the controller for BankHostFragment and starts the async load for a chosen tab. Index 0
 * fetches loans and index 1 fetches deposits. Each service is made through AsyncServiceFactory
 * with a ServiceCallback built from the same index.
 */
package app.loans;

import app.mvc.controller.ViewBaseController;
import app.ui.listeners.BankHostFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService;
import org.pelrirel.android.v6.mvc.service.bank.LoansAsyncService;

public final class BankServiceLoader extends ViewBaseController<BankHostFragment> {

    public BankServiceLoader() {
        super(BankHostFragment.class);
    }

    @Override
    public final void loadTab(int index) {
        // Any index other than 0 or 1 matches no case, so no service is created and the call does
        // nothing.
        switch (index) {
            case 0:
                AsyncServiceFactory.createAsyncService(LoansAsyncService.class, new ServiceCallback(0)).
                        loadLoans();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(BankDepositsTabAsyncService.class, new ServiceCallback(1)).
                        loadDeposits();
                break;
        }
    }
}
