/*
 * Handles the answer to a join request sent from the alliance ranking dialog. When the answer
 * reports success and controller callbacks are still attached, it starts an
 * AllianceHomeAsyncService load whose AllianceHomeCallback receives those callbacks.
 */
package presenters;

import app.alliance3.AllianceHomeCallback;
import app.mvc.controller.Controller;
import app.service.results.RankingBaseController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;

import ui.ranking.AllianceRankingDialog;

/**
 * Answer to a join request sent from the alliance ranking dialog: once joined, the player's new
 * alliance home is loaded and opened.
 */
public final class AllianceJoinCallback extends AbstractAsyncServiceCallback {
    public final RankingBaseController controller;
    public final AllianceRankingDialog.AllianceActionListener actionListener;

    public AllianceJoinCallback(RankingBaseController controller, Controller.ControllerCallbacks controllerCallbacks,
                                AllianceRankingDialog.AllianceActionListener actionListener) {
        // The controller callbacks go to the superclass, which exposes them as callback.
        super(controllerCallbacks);
        this.controller = controller;
        this.actionListener = actionListener;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The callback check runs first, so with no callbacks attached the result is never cast or
        // read; otherwise it must be a RequestResultEntity.
        if (callback != null && ((RequestResultEntity) result).getSuccess()) {
            AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class,
                    new AllianceHomeCallback(callback)).loadAlliance();
        }
    }
}
