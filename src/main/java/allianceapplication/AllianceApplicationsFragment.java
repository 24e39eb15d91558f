/*
 * Shows the alliance application list by starting an asynchronous candidate load whose result goes
 * through the controller's listener to AllianceCandidatesView; refusal info is overridden with an
 * empty body.
 */
package allianceapplication;

import alliance.message.SystemMessagesView;
import alliance.ui.AllianceCandidatesView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;

public class AllianceApplicationsFragment extends SystemMessagesView {
    @Override
    public final void showAllianceRefuseInfo() {

    }

    @Override
    public final void showAllianceApplicationInfo() {
        // The callback pairs controller.listener with the AllianceCandidatesView class, so the
        // loaded candidates are delivered to that view type.
        AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class, new AsyncServiceCallbackForView(controller.listener,AllianceCandidatesView.class)).loadAllianceCandidates(1);
    }
}
