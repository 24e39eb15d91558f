/*
 * Shows the current player's relatives, or another user's, as clickable person views in a
 * three-column layout, with an underlined emperor name when the model carries a user name.
 * loadData picks the service by that name, and updateContent rebuilds the views from the model.
 * Tapping the emperor name asks the ranking service for that player. When a
 * RankingPlayersDialogEntity comes back through onHoldingResult, a player dialog opens whose
 * dismiss and button listeners call back into this fragment.
 */
package app.familytreeviews;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import app.dialog.LoadingDialogBase;
import app.callbacks.familytree.FamilyTreeViewController;
import app.callbacks.familytree.FamilyTreeViewUserIdCallback;
import app.callbacks.familytree.RelativesBundleCallback;
import app.callbacks.familytree.RelativesCallback;
import ranking2.RankingPlayerDialog;
import app.service.results.ControllerProvider;
import app.task.AppUtils;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.OtherSetsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class RelativesFragment extends AbstractView<RelativesEntity, FamilyTreeViewController> implements MapHoldingsController.HoldingResultListener {

    public ThreeColumnLayout otherSetsLayout;
    public TextView emperorText;
    public View emperorLayout,rootView;

    // Lets the dialog listeners reach the inherited controller.
    public static Controller controllerOf(RelativesFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final void initViews(View rootView) {
        // Wires the controller to this fragment before any listener is attached below.
        this.controller.view = this;
        this.rootView = rootView;
        otherSetsLayout = (ThreeColumnLayout) rootView.findViewById(R.id.other_sets);
        emperorText = (TextView) rootView.findViewById(R.id.other_emperor);
        // OR-ing in the underline bit keeps the text's other paint flags while making the name
        // look like a link.
        emperorText.setPaintFlags(emperorText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        emperorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Stays 0 when params is null, and Bundle.getInt also yields 0 for a missing key,
                // so both cases fall to the else branch.
                int userId = 0;
                if (params != null) {
                    userId = params.getInt("userId");
                }
                if (userId > 0) {
                    FamilyTreeViewController familyController = controller;
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new FamilyTreeViewUserIdCallback(familyController, familyController.listener, userId))
                            .openPlayer(userId);
                } else {
                    // Without a positive id no player can be opened, so the view is reset the same
                    // way the dialog's dismiss listener resets it.
                    RelativesFragment.this.hideContent();
                    RelativesFragment.this.enableLayout();
                }
            }
        });
        emperorLayout = rootView.findViewById(R.id.other_emperor_view);
    }

    @Override
    public final void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // A null user name selects the current player's relatives. Otherwise the userId in params
        // selects another user's relatives, and the bundle callback also receives params.
        if (model.getUserName() == null) {
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class, new RelativesCallback(this.controller.listener))
                    .relatives();
        } else {
            final int userId = this.params.getInt("userId");
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class, new RelativesBundleCallback(this.params, this.controller.listener))
                    .otherRelatives(userId);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.great_people_other_setes;
    }

    @Override
    public final void updateContent() {
        ArrayList<MeldeNorView> greatPeopleViewsList = new ArrayList<>();
        // The items come straight from the model, so the alive flag set below stays set on them.
        // Example: three items give three views laid out in one call, and an empty array lays out
        // an empty list.
        final RelativesEntity.RelativesItem[] items = model.getRelatives();
        for (int i = 0; i < items.length; i++) {
            MeldeNorView greatPeopleView = new MeldeNorView(getActivity(), null);
            items[i].setAlive(true);
            greatPeopleView.setPerson(items[i], false);
            greatPeopleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            greatPeopleView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Taps on a person go to the controller.
            greatPeopleView.setOnGreatPersonClickController(controller);
            greatPeopleViewsList.add(greatPeopleView);
        }
        this.otherSetsLayout.layoutViews(greatPeopleViewsList);

        // Emperor
        if (model.getUserName() != null) {
            String userName = model.getUserName();
            emperorLayout.setVisibility(View.VISIBLE);
            emperorText.setText(userName);
        } else {
            emperorLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onHoldingResult(Bundle arguments, Object result) {
        // Runs for every result, before the type check, so even results that open no dialog
        // refresh the text.
        onLanguageChanged();
        if (result instanceof RankingPlayersDialogEntity) {
            newRankingPlayerDialog((RankingPlayersDialogEntity) result, arguments);
        }
    }

    private void newRankingPlayerDialog(RankingPlayersDialogEntity data, Bundle params) {
        ControllerProvider controllerHelper = AppUtils.newHelperFor(RankingPlayerDialog.class);
        // Requires the hosting activity to implement ControllerCallbacks; otherwise this cast
        // throws ClassCastException.
        controllerHelper.listener = (Controller.ControllerCallbacks) getActivity();
        LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, data, controllerHelper, params, null);
        // Both listeners keep this fragment, and the arguments passed as params carry the userId
        // that the invite button reads.
        dialog.addDismissListener(new RelativesDismissListener(this));
        dialog.callback = new RelativesInviteListener(this);
        dialog.show(getFragmentManager(), "playerDialog");
    }

    @Override
    public final boolean handlesBack() {
        // Back presses are not consumed here.
        return false;
    }

    @Override
    public final String getTitleText() {
        return getLocalizedString(R.string.great_people_relatives);
    }
}
