/*
 * Starts a campaign load through CampaingAsyncService and routes the result to
 * AttackCampaignCallback, which navigates to the campaign screen.
 */
package campaign;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.campaign.CampaingAsyncService;

public final class CampaignPagerController extends BaseController {
	@Override
	public void onCreate2(Bundle savedInstanceState) {
		// On first creation the previous campaign data is requested with the argument "prev".
		CampaingAsyncService asyncService = AsyncServiceFactory.createAsyncService(CampaingAsyncService.class,
				new AttackCampaignCallback(listener));
		asyncService.loadPrevious("prev");
	}

	@Override
	public void onRestoreState(Bundle savedInstanceState) {
        // When state is restored, the next campaign data is loaded instead, with a fresh service
        // and callback.
        CampaingAsyncService asyncService = AsyncServiceFactory.createAsyncService(CampaingAsyncService.class,
                new AttackCampaignCallback(listener));
        asyncService.loadNext();
	}
}
