/*
 * Handles the reply to sending a campaign. On success it chains a personal-missions load whose
 * callback navigates onward, and on failure it reports the raw result to the campaign controller's
 * update listener.
 */
package campaign;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public final class SendCampaignCallback extends AbstractAsyncServiceCallback {
    public final CampaignPagerController campaignController;

    public SendCampaignCallback(CampaignPagerController campaignController, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.campaignController = campaignController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        SendCampaignEntity entity = (SendCampaignEntity) result;
        // The result must be a SendCampaignEntity, and its getSuccess value decides which branch
        // runs.
        if (entity.getSuccess()) {
            // The inherited callback is handed on as is; PersonalMissionsCallback checks it for
            // null before navigating.
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new PersonalMissionsCallback(callback, entity));
            service.loadPersonalMissions();
        } else {
            campaignController.updateListener.onHoldingResult(null, result);
        }
    }
}
