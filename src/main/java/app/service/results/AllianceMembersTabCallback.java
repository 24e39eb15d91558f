/*
 * Builds a navigation request for AllianceMembersTabs from an async members result. The alliance
 * id is always put in the bundle, and when the result is an AllianceMembersEntity its name and its
 * getIsMyAlliance flag are added as "alliance_name" and "isAlly".
 */
package app.service.results;

import app.alliance.AllianceMembersTabs;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Handles navigation to view holding the Alliance Members Tabs.
 */
public final class AllianceMembersTabCallback extends AbstractAsyncServiceCallback {

   public final int allianceId;

   public AllianceMembersTabCallback(int allianceId, ControllerCallbacks callback) {
      super(callback);
      this.allianceId = allianceId;
   }

   @Override
   public final <E extends Serializable> void onServiceResult(E result) {
      // A missing callbacks object ends the call here, so the result is discarded without
      // navigating.
      if (callback == null) {
         return;
      }

      final Bundle bundle = new Bundle();
      bundle.putInt("alliance_id", allianceId);

      // Checking the type first keeps the cast safe; a null or foreign result skips the extra keys
      // but navigation still happens.
      if (result != null && result instanceof AllianceMembersEntity) {
         final AllianceMembersEntity entity = (AllianceMembersEntity) result;
         bundle.putString("alliance_name", entity.getAllianceName());
         bundle.putBoolean("isAlly", entity.getIsMyAlliance());
      }

      // The result goes into the request as received, so the target view must cope with null or
      // non-entity data.
      final NavigationRequest<?> request = new NavigationRequest<>(
            AllianceMembersTabs.class, result, bundle);
      callback.onNavigate(request);
   }
}
