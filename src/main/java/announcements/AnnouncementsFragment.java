/*
 * Announcements variant of the message list. Its title comes from the announcements_messages
 * string, and a tapped report link starts an asynchronous load whose result goes to a
 * MilitaryReportCallback.
 */
package announcements;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.tribune.AnnouncementsController;
import app.tribune.MilitaryReportCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;

public class AnnouncementsFragment extends MessageListFragment<AnnouncementsController> {
    @Override
    public final String getTitleText() {
        return getLabel(R.string.announcements_messages);
    }

    @Override // announcements.MessageListFragment
    public final void openMilitaryReport(int i) {
        BaseController baseController = (AnnouncementsController) this.controller;
        // getClass() throws NullPointerException when the controller is null, before any service
        // is created. The id is also stored in the bundle under military_report_id for the
        // callback.
        baseController.getClass();
        Bundle bundle = new Bundle();
        bundle.putInt("military_report_id", i);
        AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class, new MilitaryReportCallback(bundle, baseController.listener)).loadMilitaryReportResult(i);
    }
}
