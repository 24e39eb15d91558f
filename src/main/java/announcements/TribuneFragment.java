/*
 * Tribune variant of the message list. Its title comes from the tribune string, and a tapped
 * report link starts an asynchronous load whose result goes to a MilitaryReportRelayCallback.
 */
package announcements;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.tribune.MilitaryReportRelayCallback;
import app.tribune.TribuneController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;

public class TribuneFragment extends MessageListFragment<TribuneController> {
    @Override
    public final String getTitleText() {
        return getLabel(R.string.tribune);
    }

    @Override // announcements.MessageListFragment
    public final void openMilitaryReport(int i) {
        BaseController baseController = (TribuneController) this.controller;
        // getClass() throws NullPointerException when the controller is null, before any service
        // is created. The id is also stored in the bundle under military_report_id for the
        // callback.
        baseController.getClass();
        Bundle bundle = new Bundle();
        bundle.putInt("military_report_id", i);
        AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class, new MilitaryReportRelayCallback(bundle, baseController.listener)).loadMilitaryReportResult(i);
    }
}
