/*
 * Handles a tap on an income row's receive button by sending a receiveIncome request for that row.
 * The callback gets only the controller's listener, not the controller itself.
 */
package app.wars;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.AllianceWarsAsyncService;

import app.mvc.controller.BaseController;
import app.service.callback.AllianceWarsHandler;
import app.service.callback.WarsResultCallback;

public final class ReceiveIncomeClickListener implements View.OnClickListener {
  public final IncomeFragment fragment;
  /**
   * IncomeFragment passes the war id here.
   */
  public final int incomeId;
  /**
   * 1 for gold income, 2 for wood and iron, as chosen in IncomeFragment.bindItem.
   */
  public final int incomeType;

  public ReceiveIncomeClickListener(IncomeFragment fragment, int incomeId, int incomeType) {
    this.fragment = fragment;
    this.incomeId = incomeId;
    this.incomeType = incomeType;
  }

  @Override
  public void onClick(View v) {
    BaseController controller = (AllianceWarsHandler) IncomeFragment.getIncomeController(fragment);
    AllianceWarsAsyncService service = AsyncServiceFactory.createAsyncService(
        AllianceWarsAsyncService.class, new WarsResultCallback(controller.listener));
    service.receiveIncome(incomeId, incomeType);
  }
}
