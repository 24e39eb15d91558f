/*
 * Handles a click on an active war row. It plays the click sound, then asks WarBattlesAsyncService
 * for the battles of the stored war id, passing 0 as the second argument. The result goes to a
 * WarBattlesCallback that reports to the fragment controller's listener.
 */
package app.wars;

import android.view.View;

import app.mvc.controller.Controller;
import app.service.callback.WarBattlesCallback;
import app.service.callback.WarsActionHandler;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.WarBattlesAsyncService;

public final class WarBattlesClickListener
        implements View.OnClickListener {

    public final AllianceWarsFragment allianceWarsFragment;
    public final int warId;

    public WarBattlesClickListener(AllianceWarsFragment fragment, int warId) {
        allianceWarsFragment = fragment;
        this.warId = warId;
    }

    @Override
    public final void onClick(View v) {
        allianceWarsFragment.playSoundFx();
        // The controller is read at click time rather than when the listener is built, and it must
        // be a WarsActionHandler.
        Controller.ControllerCallbacks callbacks =
                ((WarsActionHandler) AllianceWarsFragment.getAllianceController(allianceWarsFragment)).listener;
        AsyncServiceFactory.createAsyncService(WarBattlesAsyncService.class, new WarBattlesCallback(warId, callbacks))
                .loadWarBattles(warId, 0);
    }
}
