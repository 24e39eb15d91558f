/*
 * Sends an alliance invitation for a tapped search result. The row id is used as the user id and
 * passed to AllianceInviteAsyncService, whose callback reports to the owner's controller listener.
 */
package app.alliance7;

import android.view.View;
import android.widget.AdapterView;

import alliance.AllianceFallbackCallback;
import alliance.AllianceInviteListCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceInviteAsyncService;

public final class AllianceInviteItemClickListener implements AdapterView.OnItemClickListener {
  public final AllianceInviteView owner;

  public AllianceInviteItemClickListener(AllianceInviteView owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    AllianceFallbackCallback controller = (AllianceFallbackCallback) AllianceInviteView.controllerOf(owner);
    AllianceInviteListCallback inviteCallback = new AllianceInviteListCallback(controller.listener);
    AllianceInviteAsyncService service = AsyncServiceFactory.createAsyncService(AllianceInviteAsyncService.class, inviteCallback);
    // The narrowing cast keeps only the low 32 bits of the row id.
    int userId = (int) id;
    service.sendInvitation(userId);
    // inviteMode is set as soon as the request starts, before any result arrives.
    owner.inviteMode = true;
  }
}
