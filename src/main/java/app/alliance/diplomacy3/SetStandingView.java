/*
 * Shows one alliance's standing (name, avatar, member count, points, military points and current
 * relation) and lets the user pick a new relation. initViews must run before updateContent,
 * because it binds the widgets and registers this view on the AllianceGroupPage2 controller.
 * updateContent fills the widgets from the SetStandingEntity model, makes the name open the
 * alliance and makes the button open a relation picker. Results come back through onHoldingResult,
 * which opens a confirmation dialog or an alliance ranking dialog; closing either one hides the
 * content.
 */
package app.alliance.diplomacy3;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.mvc.controller.Controller;
import app.alliance.diplomacy.AllianceGroupPage2;
import app.dialog.LoadingDialogBase;
import app.dialog.PickerDialog;
import app.task.AppUtils;
import app.dialog3.MapHoldingsController;
import app.service.results.RankingBaseController;
import ranking2.RankingAlliancesDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

public class SetStandingView extends AbstractView<SetStandingEntity, AllianceGroupPage2> implements MapHoldingsController.HoldingResultListener {
    public TextView allianceName;
    public URLImageView avatar;
    public TextView members;
    public TextView points;
    public TextView militaryPoints;
    public TextView relations;
    public Button button;

    // Give the listeners of this package access to the inherited controller and model.
    public AllianceGroupPage2 getStandingController() {
        return controller;
    }

    public SetStandingEntity getStandingModel() {
        return model;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_set_standing;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.set_standing);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // The controller gets a reference to this screen before any widget is looked up.
        controller.view = this;
        allianceName = (TextView) view.findViewById(R.id.set_standing_alliance_name);
        avatar = (URLImageView) view.findViewById(R.id.set_standing_avatar);
        members = (TextView) view.findViewById(R.id.set_standing_members);
        points = (TextView) view.findViewById(R.id.set_standing_points);
        militaryPoints = (TextView) view.findViewById(R.id.set_standing_military_points);
        relations = (TextView) view.findViewById(R.id.set_standing_relations);
        button = (Button) view.findViewById(R.id.set_standing_button);
    }

    @Override
    public final void updateContent() {
        // A model carrying message type 1 is not drawn; the screen is refreshed instead and none
        // of the widgets below are touched.
        if (hasMessageType(model, new int[]{1})) {
            refresh();
        } else {
            String allianceNameText = model.getName();
            allianceName.setText(allianceNameText);
            final int allianceId = model.getId();
            // Only a positive id makes the name look and act like a link: it is underlined and
            // opens that alliance on tap.
            if (allianceId > 0) {
                allianceName.setPaintFlags(allianceName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                allianceName.setOnClickListener(new OpenAllianceListener(SetStandingView.this, allianceId));
            }
            String avatarUrl = model.getAvatar();
            getActivity();
            avatar.loadImage(-1, -1, avatarUrl);
            int membersNumber = model.getMembers();
            // Each number is put into its localized label by LocaleManager.format, so a members
            // count of 12 fills that label's placeholder with 12.
            members.setText(LocaleManager.format(getLabel(R.string.set_standing_members),
                    membersNumber));
            int pointsNumber = model.getPoints();
            points.setText(LocaleManager.format(getLabel(R.string.set_standing_points),
                    pointsNumber));
            int militaryPointsNumber = model.getMilitaryPoints();
            militaryPoints.setText(LocaleManager.format(getLabel(R.string.set_standing_military_points),
                    militaryPointsNumber));
            // One relation type number selects both the text and the colour, so the label and its
            // colour always match.
            int relationsNumber = model.getCurrentDiplomaticRelationType();
            String relationsString = ViewUtils.getAllianceRelationText(relationsNumber, getActivity(), true);
            int relationsColor = ViewUtils.getAllianceRelationColor(relationsNumber, getActivity());
            relations.setText(relationsString);
            relations.setTextColor(relationsColor);
            // The listener reads the id and the relation from the model when it is clicked, not
            // from values captured during this update.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    playSoundFx();
                    int alliance2Id = model.getId();
                    int current = model.getCurrentDiplomaticRelationType();
                    String currentString = ViewUtils.getAllianceRelationText(current, getActivity(), true);
                    // The picker offers five relation types, numbered 0 to 4. Each entry's value
                    // is its own index, so entry 2 carries the title of relation type 2 and the
                    // value 2.
                    PickerDialogValue[] relationTypeArray = new PickerDialogValue[5];
                    for (int i = 0; i < relationTypeArray.length; i++) {
                        String title = ViewUtils.getAllianceRelationText(i, getActivity(), true);
                        PickerDialogValue pickerDialogValue = new PickerDialogValue(title, i);
                        relationTypeArray[i] = pickerDialogValue;
                    }
                    // The current relation's text and number are passed along with the entries,
                    // and the result goes to a RelationChangeResultListener bound to this screen
                    // and the alliance id read at click time.
                    PickerDialog dialog = DialogFactory.createPicker(currentString,
                            R.string.alliance_diplomacy_set, relationTypeArray, current,
                            new RelationChangeResultListener(SetStandingView.this, alliance2Id));
                    dialog.addDismissListener(new StandingDismissListener(SetStandingView.this));
                    // The tag "AllianceDiplomacy" names the dialog fragment in the fragment
                    // manager.
                    dialog.show(getFragmentManager(), "AllianceDiplomacy");
                }
            });
        }
    }

    @Override
    public final void onHoldingResult(Bundle arguments, Object result) {
        // Labels are refreshed first, then the entity's messages are handled; the cast expects
        // every result to be a BaseEntity and throws ClassCastException otherwise.
        onLanguageChanged();
        handleEntityMessages((BaseEntity) result);
        final BaseEntity entity = (BaseEntity) result;
        // A blocking message ends the handling here, so no dialog opens on top of it.
        if (hasBlockingMessage(entity)) {
            return;
        }
        // The result type picks the dialog. A SetStandingEntity shows its confirm message, with
        // StandingRelationsDialogListener handling the buttons; a type other than the two checked
        // here opens nothing.
        if (result instanceof SetStandingEntity) {
            final String message = ((SetStandingEntity) result).getConfirmMessage();
            MessageDialog.ButtonListener dialogListener = new StandingRelationsDialogListener(SetStandingView.this);
            MessageDialog dialog = DialogFactory.createWithMessage(
                    DialogScreen.DialogType.CONFIRMATION, message, dialogListener);
            dialog.addDismissListener(new StandingDismissListener2(SetStandingView.this));
            dialog.show(getFragmentManager(), "SetStandingView");
        } else if (result instanceof RankingAlliancesDialogEntity) {
            final RankingAlliancesDialogEntity rAlliances = (RankingAlliancesDialogEntity) result;
            // A new RankingBaseController helper is made for the dialog and given the hosting
            // activity as its callbacks listener; the cast requires the activity to implement
            // Controller.ControllerCallbacks.
            RankingBaseController rBasecontroller = (RankingBaseController) AppUtils.newHelperFor(RankingAlliancesDialog.class);
            rBasecontroller.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase loadingDialogBase = DialogFactory.instantiateWithData(
                    RankingAlliancesDialog.class, rAlliances, rBasecontroller, arguments, null);
            loadingDialogBase.addDismissListener(new PlayerDialogDismissListener2(SetStandingView.this));
            loadingDialogBase.show(getFragmentManager(), "playerDialog");
        }
    }
}
