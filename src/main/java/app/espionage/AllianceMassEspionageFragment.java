/*
 * Shows one alliance's entry in mass espionage. prepareData fills the alliance name and points
 * from the model, and the simulator controls are always hidden. onInfiltrate starts alliance
 * spying. onNameClicked asks the ranking service to open the alliance. When onHoldingResult later
 * receives a RankingAlliancesDialogEntity, it shows the alliance ranking dialog and then restores
 * the fragment's content and layout state.
 */
package app.espionage;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.commandcenter2.AllianceEspionageCallback;
import app.commandcenter2.AllianceEspionageController;
import app.commandcenter2.MassEspionageAllianceCallback2;
import app.dialog.LoadingDialogBase;
import app.mvc.controller.Controller;
import ranking2.RankingAlliancesDialog;
import app.service.results.RankingBaseController;
import app.task.AppUtils;

public class AllianceMassEspionageFragment extends MassEspionageBaseFragment<MassEspionageAllianceEntity, AllianceEspionageController> {

    @Override
    public final void initViews(View baseView) {
        super.initViews(baseView);
        // Replaces the shared name heading with the alliance label once the base view setup has
        // run.
        nameTitle.setText(R.string.command_center_counter_espionage_alliance);
    }

    @Override
    public final void prepareData() {
        nameView.setText(model.getAllianceName());
        // The alliance id travels as the view tag, so the clickable name carries its own target;
        // the player fragment passes true as the last argument where this one passes false.
        nameView.setTag(model.getAllianceId());
        ViewUtils.makeClickable(getActivity(), nameView, this, false);

        // Points go through the same shared grouping formatter that the player fragment uses.
        netPointsView.setText(NumberUtils.groupingFormat.format(model.getAlliancePoints()));
    }

    @Override
    public final void updateFooter() {
        // Alliance entries never offer simulation, so the group is hidden unconditionally, with no
        // report check as in the player fragment.
        simulatorGroup.setVisibility(View.GONE);
    }

    @Override
    public final void onHoldingResult(Bundle params, Object data) {
        // Loading is hidden before the type check, so a result of any other type still clears the
        // spinner and then does nothing else.
        hideLoading();
        if (data instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity dialogData = (RankingAlliancesDialogEntity) data;
            // A fresh helper controller is made for each dialog; its listener is the hosting
            // activity, which must implement ControllerCallbacks or the cast throws.
            RankingBaseController rankingBaseController = AppUtils
                    .newHelperFor(RankingAlliancesDialog.class);
            rankingBaseController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase frag = DialogFactory.instantiateWithData(
                    RankingAlliancesDialog.class, dialogData, rankingBaseController, params,
                    null);
            frag.show(getFragmentManager(), "playerDialog");

            // The dialog is shown first, and then the fragment's content is hidden and its layout
            // re-enabled.
            hideContent();
            enableLayout();
        }
    }

    @Override
    public final void onSimulate(boolean isCounter) {
        // There is nothing to simulate for an alliance, so the button press only resets the
        // content and layout state.
        hideContent();
        enableLayout();
    }

    @Override
    public final void onInfiltrate() {
        // Sends the alliance id and the model's holdings, with the trailing flag false; the
        // callback gets only the controller's listener.
        AsyncServiceFactory.createAsyncService(
                EspionageAsyncService.class, new MassEspionageAllianceCallback2(controller.listener)).spyAlliance(model.getAllianceId(), model.getHoldings(), false);
    }

    @Override
    public final void onNameClicked() {
        // The id is read once and given to both the callback and openAlliance, so the callback
        // knows which alliance the result belongs to.
        AllianceEspionageController cec = controller;
        int id = model.getAllianceId();
        RankingAsyncService service = AsyncServiceFactory
                .createAsyncService(RankingAsyncService.class, new AllianceEspionageCallback(cec, cec.listener, id));
        service.openAlliance(id);
    }
}
