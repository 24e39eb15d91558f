/*
 * Opens the invite screen from the alliance home footer button. It plays a sound, stores the
 * alliance name in the args bundle and asks the controller's listener to navigate to
 * AllianceInviteView with no entity.
 */
package app.alliance7;

import android.os.Bundle;
import android.view.View;

import alliance.AllianceDefaultCallback;

import app.mvc.controller.NavigationRequest;

public final class AllianceInviteClickListener implements View.OnClickListener {
  public final AllianceHomeView alliancePage;
  /**
   * This one bundle is reused for every click, and "allianceName" is overwritten each time.
   */
  public final Bundle args;

  public AllianceInviteClickListener(AllianceHomeView alliancePage, Bundle args) {
    this.alliancePage = alliancePage;
    this.args = args;
  }

  @Override
  public final void onClick(View view) {
    alliancePage.playSoundFx();
    String allianceName = alliancePage.model.getName();
    args.putString("allianceName", allianceName);
    AllianceDefaultCallback controller = (AllianceDefaultCallback) alliancePage.controller;
    controller.listener.onNavigate(new NavigationRequest<>(AllianceInviteView.class, null, args));
  }
}
