/*
 * Shows one player's entry in mass espionage. It fills the name and points, and shows the
 * simulator only when the model allows simulation and has a positive spy report id. onSimulate
 * loads the simulator for that report, onInfiltrate spies on the player, and onNameClicked asks
 * the ranking service to open the player. When onHoldingResult receives a
 * RankingPlayersDialogEntity, it shows the player dialog, with listeners that hide content on
 * dismiss and handle the invite button.
 */
package app.espionage;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.commandcenter2.CastleSpyController;
import app.commandcenter2.MassEspionagePlayerCallback2;
import app.commandcenter2.PlayerSpyForwardCallback;
import app.commandcenter.SimpleResultCallback;
import app.dialog.LoadingDialogBase;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import ranking2.RankingPlayerDialog;
import app.service.results.ControllerProvider;
import app.task.AppUtils;

public class PlayerMassEspionageFragment extends MassEspionageBaseFragment<MassEspionagePlayerEntity, CastleSpyController> {

    /**
     * Static access to the controller, used by PlayerInviteListener2 to build its invite callback.
     */
    public static Controller getController(PlayerMassEspionageFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final void initViews(View baseView) {
        super.initViews(baseView);
        nameTitle.setText(R.string.command_center_counter_espionage_name);
    }

    @Override
    public final void prepareData() {
        nameView.setText(model.getUserName());
        nameView.setTag(model.getUserId());
        // The user id travels as the tag; the last argument here is true, where the alliance
        // fragment passes false.
        ViewUtils.makeClickable(getActivity(), nameView, this, true);

        netPointsView.setText(NumberUtils.groupingFormat.format(model.getUserPoints()));
    }

    @Override
    public final void updateFooter() {
        // Both conditions must hold for the group to show. For example, if canSimulate is true but
        // the report id is 0, the group is hidden.
        if (!model.isCanSimulate() || model.getSpyReportId() <= 0) {
            simulatorGroup.setVisibility(View.GONE);
        } else {
            simulatorGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onHoldingResult(Bundle params, Object data) {
        // Loading is cleared first, so a result of another type still removes the spinner.
        hideLoading();
        if (data instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity dialogData = (RankingPlayersDialogEntity) data;
            ControllerProvider csc = AppUtils
                    .newHelperFor(RankingPlayerDialog.class);
            // The hosting activity must implement ControllerCallbacks or this cast throws.
            csc.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase frag = DialogFactory.instantiateWithData(
                    RankingPlayerDialog.class, dialogData, csc, params,
                    null);
            // Closing the dialog hides this fragment's content, and the invite listener handles
            // the dialog's button presses.
            frag.addDismissListener(new PlayerDismissListener(this));
            frag.callback = new PlayerInviteListener2(this);
            frag.show(getFragmentManager(), "playerDialog");

            hideContent();
            enableLayout();
        }
    }

    @Override
    public final void onSimulate(boolean isCounter) {
        // Uses the same test as updateFooter, so a press without a usable report only restores the
        // state.
        if (!model.isCanSimulate() || model.getSpyReportId() <= 0) {
            // When there is no report, change back the button state.
            hideContent();
            enableLayout();
        } else {
            int spyReportId = model.getSpyReportId();
            // The counter flag picks mode 2; otherwise mode 1 is used.
            int mode = isCounter ? 2 : 1;
            AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class, new SimpleResultCallback(controller.listener))
                    .loadSimulator(spyReportId, mode);
        }
    }

    @Override
    public final void onInfiltrate() {
        AsyncServiceFactory.createAsyncService(
                EspionageAsyncService.class, new MassEspionagePlayerCallback2(controller.listener)).spyPlayer(model.getUserId(), model.getHoldings(), false);
    }

    @Override
    public final void onNameClicked() {
        CastleSpyController csc = controller;
        int id = model.getUserId();
        // The id is given to both the callback and openPlayer, so the result is tied to this
        // player.
        PlayerSpyForwardCallback callback = new PlayerSpyForwardCallback(csc, csc.listener, id);
        AsyncServiceFactory
                .createAsyncService(RankingAsyncService.class, callback).openPlayer(id);
    }
}
