/*
 * Court screen of the great-people list, built on GreatPeopleListView with CourtEntity data.
 * Whether the model holds a user name decides its mode. Without one, court members are loaded and
 * rows get a marry action. With one, the court for the userId in params is loaded and an
 * underlined emperor label shows that name. Tapping the label asks RankingAsyncService.openPlayer
 * for that user. onHoldingResult turns a RankingPlayersDialogEntity into a player dialog whose
 * invite button sends a profile invite.
 */
package app.familytreeviews;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController.HoldingResultListener;
import app.dialog.LoadingDialogBase;
import app.callbacks.familytree.CourtBundleCallback;
import app.callbacks.familytree.FamilyTreeActionCallback;
import app.callbacks.familytree.FamilyTreeActionController;
import app.callbacks.familytree.FamilyTreeActionUserIdCallback;
import app.callbacks.familytree.MarryCallback;
import app.callbacks.familytree.CourtCallback;
import named.NamedItem;
import app.service.results.ControllerProvider;
import ranking2.RankingPlayerDialog;
import app.task.AppUtils;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.MarryAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.OtherSetsAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class CourtView extends GreatPeopleListView<CourtEntity, FamilyTreeActionController> implements HoldingResultListener {

    public TextView emperorLabel;
    public View emperorLabelView;

    @Override
    public String getButtonText() {
        return getLabel(R.string.great_people_marry);
    }

    @Override
    public void onPersonAction(NamedItem person) {
        // A person whose isReady() returns true gets the on-mission error dialog with no listener;
        // only other persons are sent to openMarry by id, with MarryCallback receiving the result
        // through controller.listener.
        if (person.isReady()) {
            showErrorDialogWithListener(getLabel(R.string.marry_person_on_mission_error), null);
        } else {
            int personId = person.getId();
            MarryAsyncService marryAsyncService = AsyncServiceFactory
                .createAsyncService(MarryAsyncService.class, new MarryCallback(params, controller.listener));
            marryAsyncService.openMarry(personId);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // No user name selects courtMembers() with CourtBundleCallback; a user name selects
        // otherCourtMembers() for the userId kept in params, with CourtCallback.
        if (model.getUserName() == null) {
            OtherSetsAsyncService otherSetsAsyncService = AsyncServiceFactory
                .createAsyncService(OtherSetsAsyncService.class, new CourtBundleCallback(params, controller.listener));
            otherSetsAsyncService.courtMembers();
        } else {
            // Bundle.getInt returns 0 when the userId key is absent, so a missing id is requested
            // as user 0.
            int userId = params.getInt("userId");
            OtherSetsAsyncService otherSetsAsyncService = AsyncServiceFactory
                .createAsyncService(OtherSetsAsyncService.class, new CourtCallback(params, controller.listener));
            otherSetsAsyncService.otherCourtMembers(userId);
        }
    }

    @Override
    public void initViews(View view) {
        controller.view = this;
        rootView = view;
        otherSetsLayout = (ThreeColumnLayout) view.findViewById(R.id.other_sets);
        emperorLabel = (TextView) view.findViewById(R.id.other_emperor);
        // OR-ing UNDERLINE_TEXT_FLAG keeps the label's existing paint flags and adds an underline,
        // marking the label as tappable.
        emperorLabel.setPaintFlags(emperorLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        emperorLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // userId stays 0 when params is null, and getInt also yields 0 for a missing key,
                // so both cases fall to the else branch below.
                int userId=0;
                if (null !=params){
                    userId=params.getInt("userId");
                }

                if (userId > 0) {
                    // Only a positive id opens the player record; FamilyTreeActionUserIdCallback
                    // is given the same userId alongside the controller.
                    RankingAsyncService rankingAsyncService = AsyncServiceFactory
                        .createAsyncService(RankingAsyncService.class,
                            new FamilyTreeActionUserIdCallback(controller,
                                controller.listener, userId));
                    rankingAsyncService.openPlayer(userId);
                } else {
                    // With no player to open, the click just runs hideContent and enableLayout,
                    // the same pair the player dialog's dismiss listener calls.
                    CourtView.this.hideContent();
                    CourtView.this.enableLayout();
                }
            }
        });
        emperorLabelView = view.findViewById(R.id.other_emperor_view);
    }

    @Override public void onHoldingResult(Bundle params, Object rankingEntity) {
        // onLanguageChanged runs on every result before the type check, so it happens even when
        // the entity is not a RankingPlayersDialogEntity and nothing else is done.
        onLanguageChanged();
        if (rankingEntity instanceof RankingPlayersDialogEntity) {

            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) rankingEntity;
            // Each result gets a new dialog controller from AppUtils.newHelperFor.
            ControllerProvider rankingPlayerDialogController =
                AppUtils.newHelperFor(RankingPlayerDialog.class);

            // Requires the hosting activity to implement Controller.ControllerCallbacks.
            rankingPlayerDialogController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase playerDialog =
                DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity,
                    rankingPlayerDialogController, params, null);

            // When the player dialog is dismissed, this view runs hideContent and enableLayout.
            playerDialog.addDismissListener(new MessageDialog.DismissListener() {
                @Override
                public void onDismissed(DialogInterface dialog) {
                    hideContent();
                    enableLayout();
                }
            });

            playerDialog.callback = new MessageDialog.ButtonListener() {
                @Override public void onButtonClicked(MessageDialog dialog, Bundle data,
                    int buttonId) {
                    // the invite button
                    if (buttonId == 2) {
                        // The invited id comes from the dialog's own data bundle, not from this
                        // view's params.
                        int userId = data.getInt("userId");
                        ProfileAsyncService profileAsyncService = AsyncServiceFactory
                            .createAsyncService(ProfileAsyncService.class,
                                new FamilyTreeActionCallback(controller, controller.listener));
                        profileAsyncService.invite(userId);
                        // The dialog is dismissed right after the invite request is sent, without
                        // waiting for FamilyTreeActionCallback.
                        dialog.dismiss();
                    }
                }
            };

            playerDialog.show(getFragmentManager(), "playerDialog");
        }
    }


    @Override
    public void updateContent() {
        // Action buttons are shown only without a user name; with a name, the emperor label row is
        // made visible and filled with it instead, so the two never show together.
        showActionButtons = model.getUserName() == null;
        super.updateContent();
        if (!showActionButtons) {
            String userName = model.getUserName();
            emperorLabelView.setVisibility(View.VISIBLE);
            emperorLabel.setText(userName);
        } else {
            emperorLabelView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.great_people_court);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.great_people_other_setes;
    }

    @Override
    public void hideSets() {
        super.hideSets();
        refresh();
    }
}
