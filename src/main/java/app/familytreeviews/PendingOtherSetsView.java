/*
 * Abstract list view for PendingEntity data that mirrors CourtView's emperor-label handling but
 * uses the FamilyTreeLoad callbacks. When the model has a user name, the underlined emperor label
 * shows it and action buttons are hidden. Tapping the label asks RankingAsyncService to open that
 * user. onHoldingResult shows a player dialog whose invite button sends a profile invite.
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
import app.callbacks.familytree.FamilyTreeLoadController;
import app.callbacks.familytree.FamilyTreeLoadNullCallback;
import app.callbacks.familytree.FamilyTreeLoadUserIdCallback;
import app.service.results.ControllerProvider;
import ranking2.RankingPlayerDialog;
import app.task.AppUtils;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public abstract class PendingOtherSetsView
    extends GreatPeopleListView<PendingEntity, FamilyTreeLoadController> implements HoldingResultListener {

    public TextView emperorLabel;
    public View emperorLabelView;

    @Override
    public void initViews(View view) {
        controller.view = this;
        otherSetsLayout = (ThreeColumnLayout) view.findViewById(R.id.other_sets);
        emperorLabel = (TextView) view.findViewById(R.id.other_emperor);
        // The underline is added on top of the label's existing paint flags.
        emperorLabel.setPaintFlags(emperorLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        emperorLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null params bundle or an absent userId key both leave userId at 0.
                int userId=0;
            if (null !=params){
                userId=params.getInt("userId");
            }

                // Only a positive id opens the player; FamilyTreeLoadUserIdCallback receives that
                // id along with the controller.
                if (userId > 0) {
                    RankingAsyncService rankingAsyncService = AsyncServiceFactory
                        .createAsyncService(RankingAsyncService.class,
                            new FamilyTreeLoadUserIdCallback(controller,
                                controller.listener, userId));
                    rankingAsyncService.openPlayer(userId);
                } else {
                    // Otherwise the click only runs hideContent and enableLayout, matching the
                    // dialog's dismiss listener.
                    PendingOtherSetsView.this.hideContent();
                    PendingOtherSetsView.this.enableLayout();
                }
            }
        });
        emperorLabelView = view.findViewById(R.id.other_emperor_view);
    }

    @Override public void onHoldingResult(Bundle params, Object rankingEntity) {
        // onLanguageChanged runs for every result, including entities that are not
        // RankingPlayersDialogEntity, which are otherwise ignored.
        onLanguageChanged();
        if (rankingEntity instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) rankingEntity;
            // A new dialog controller is created per result.
            ControllerProvider rankingPlayerDialogController =
                AppUtils.newHelperFor(RankingPlayerDialog.class);

            // Assumes the hosting activity implements Controller.ControllerCallbacks; any other host fails
            // here with a ClassCastException.
            rankingPlayerDialogController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase playerDialog =
                DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity,
                    rankingPlayerDialogController, params, null);

            // Dismissing the player dialog runs hideContent and enableLayout on this view.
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
                        // The invited id is read from the dialog's data bundle, independent of
                        // this view's params.
                        int userId = data.getInt("userId");
                        ProfileAsyncService profileAsyncService = AsyncServiceFactory
                            .createAsyncService(ProfileAsyncService.class,
                                new FamilyTreeLoadNullCallback(controller, controller.listener));
                        profileAsyncService.invite(userId);
                        // The dialog is dismissed as soon as the invite is sent; the invite's
                        // result goes to FamilyTreeLoadNullCallback.
                        dialog.dismiss();
                    }
                }
            };

            playerDialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void updateContent() {
        // Action buttons and the emperor label row are exclusive: buttons only when the model has
        // no user name, the label row with that name otherwise.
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
    public int getLayoutResId() {
        return R.layout.great_people_other_setes;
    }

    @Override
    public void hideSets() {
        super.hideSets();
        refresh();
    }
}
