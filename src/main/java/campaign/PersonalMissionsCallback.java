/*
 * Second stage after a successful campaign send: it receives the personal missions result and
 * navigates to MissionsViewFragment. The bundle it sends holds an alliance flag taken from the
 * missions entity along with the earlier SendCampaignEntity.
 */
package campaign;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import missions.MissionsViewFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PersonalMissionsCallback extends AbstractAsyncServiceCallback {
    /**
     * The send result from the previous stage, forwarded to the missions screen under the
     * "serverMessage" key.
     */
    public final SendCampaignEntity entity;

    public PersonalMissionsCallback(Controller.ControllerCallbacks callbacks, SendCampaignEntity entity) {
        super(callbacks);
        this.entity = entity;
    }

    @Override
    public <M extends Serializable> void onServiceResult(M result) {
        if (callback != null) {
            // The result must be a non-null MissionsPersonalEntity, since isInAlliance is called
            // on it right away.
            MissionsPersonalEntity entity1 = (MissionsPersonalEntity) result;
            Bundle bundle = SharedHelpers.booleanBundle("hasAlliance", entity1.isInAlliance());
            bundle.putSerializable("serverMessage", entity);
            NavigationRequest navigationRequest = new NavigationRequest<>(MissionsViewFragment.class, result, bundle);
            callback.onNavigate(navigationRequest);
        }
    }
}
