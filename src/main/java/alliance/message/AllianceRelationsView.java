/*
 * Shows a system message about a proposed change of relations with another alliance and lets the
 * player accept or decline it. updateContent fills in the alliance's name as a tappable link, its
 * avatar, member count, points and current standing from the model. The accept and decline buttons
 * open a confirm dialog whose bundle carries an accept_offer flag, and onDialogReady sends that
 * answer for the message_id held in params. Server results arrive in onHoldingResult, which may
 * add a text footer or open the alliance ranking dialog; closing that dialog hides the content.
 */
package alliance.message;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.ArmyController;
import app.callback.ArmyMoveMessageCallback;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAllianceRelationsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;
import ranking2.RankingAlliancesDialog;
import ranking2.Refreshable;

public class AllianceRelationsView
        extends
        AbstractView<MessagesSystemAllianceRelationsEntity, ArmyController>
        implements View.OnClickListener, MapHoldingsController.HoldingResultListener, Refreshable {
    /**
     * These views are bound in initViews, so updateContent must run after initViews or they are
     * still null.
     */
    public TextView shortMessage;
    public TextView mainText;
    public TextView allianceName;
    public TextView members;
    public TextView points;
    public TextView militaryPoints;
    public TextView relations;
    public URLImageView avatar;
    /**
     * initViews sets this to the view itself; ActionDialogDismissListener calls its onDetached
     * when the ranking dialog closes.
     */
    public Refreshable listener;

    public AllianceRelationsView() {
        // Picks the footer layout that the base class uses for this view.
        baseFooterLayout = R.layout.footer_message_system_alliance_relations;
    }

    // Gives the alliance link span access to this view's controller
    public static Controller getController(AllianceRelationsView view) {
        return view.controller;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_message_system_alliance_relations;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.message_system_alliance);
    }

    @Override
    public final boolean handlesBack() {
        // Returning false leaves back-press handling to the caller.
        return false;
    }

    @Override
    public final void initViews(View view) {
        // The view registers itself as the Refreshable listener and as the controller's view, so
        // that controller results and dialog dismissals come back here.
        listener = this;
        controller.view = this;
        ((Button) view.findViewById(R.id.alliance_relations_accept)).setOnClickListener(
                this);
        ((Button) view.findViewById(R.id.alliance_relations_decline)).setOnClickListener(
                this);
        shortMessage = (TextView) view
                .findViewById(R.id.alliance_relations_short_message);
        mainText = (TextView) view
                .findViewById(R.id.alliance_relations_main_text);
        allianceName = (TextView) view.findViewById(R.id.alliance_relations_alliance_name);
        members = (TextView) view.findViewById(R.id.alliance_relations_members);
        points = (TextView) view.findViewById(R.id.alliance_relations_points);
        militaryPoints = (TextView) view.findViewById(R.id.alliance_relations_military_points);
        relations = (TextView) view.findViewById(R.id.alliance_relations_relations);
        avatar = (URLImageView) view.findViewById(R.id.alliance_relations_avatar);
    }

    @Override
    public final void onHoldingResult(Bundle extras, Object result) {
        // onLanguageChanged runs before any of the result's messages are handled.
        onLanguageChanged();
        BaseEntity baseEntity = (BaseEntity) result;
        handleEntityMessages(baseEntity);
        // When the result carries message type 1, the text of its first message becomes a plain
        // TextView footer; this reads index 0, so that message must exist.
        if (AbstractView.hasMessageType(baseEntity, new int[]{1})) {
            String message = baseEntity.getMessages()[0].getText();
            TextView infoView = new TextView(getActivity());
            infoView.setText(message);
            setFooterView(infoView);
        }
        // Alliance ranking results open RankingAlliancesDialog with a new helper controller whose
        // callbacks are the hosting activity. The activity must implement
        // Controller.ControllerCallbacks, or the cast below throws.
        if (result instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity responseEntity = (RankingAlliancesDialogEntity) result;
            RankingBaseController controller =
                    AppUtils.newHelperFor(RankingAlliancesDialog.class);
            controller.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase instantiateWithData = DialogFactory.instantiateWithData(
                    RankingAlliancesDialog.class, responseEntity, controller, extras, null);
            // When this dialog closes, the dismiss listener notifies listener and hides this
            // view's content.
            instantiateWithData.addDismissListener(new ActionDialogDismissListener(this));
            instantiateWithData.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public final void onDialogReady(MessageDialog dialog) {
        // Without a message_id in params there is no message to answer, so the confirmation does
        // nothing.
        if (params != null && params.containsKey("message_id")) {
            int messageId = params.getInt("message_id");
            // accept_offer is the flag onClick put into the confirm dialog's bundle: true for
            // accept, false for decline. A missing key reads as false, which would send a decline.
            boolean state = dialog.getExtras().getBoolean("accept_offer");
            MessagesSystemAllianceRelationsAsyncService asyncService = AsyncServiceFactory
                    .createAsyncService(MessagesSystemAllianceRelationsAsyncService.class, new ArmyMoveMessageCallback(
                            controller, controller.listener,
                            messageId));
            // The callback is built with the same message id that is sent with the answer.
            asyncService.acceptDeclineOffer(messageId, state);
        }
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        // Each click builds a new bundle. A click on any view other than the two buttons shows no
        // dialog.
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.alliance_relations_accept) {
            String alert = getLabel(R.string.alliance_relation_accept_msg);
            bundle.putBoolean("accept_offer", true);
            showConfirmDialog(bundle, alert);
        } else if (v.getId() == R.id.alliance_relations_decline) {
            String alert = getLabel(R.string.alliance_relation_decline_msg);
            bundle.putBoolean("accept_offer", false);
            showConfirmDialog(bundle, alert);
        }
    }

    @Override
    public final void updateContent() {
        MessagesSystemAllianceRelationsEntity.Alliance alliance = model.getAlliance();
        int id = alliance.getId();
        String errorMessage = model.getErrorMessage();
        int newStandings = alliance.getNewStandings();
        String allianceName = alliance.getName();
        // newStandings becomes the relation label for the summary line. That format takes the
        // alliance name first and the label second.
        String text = ViewUtils.getAllianceRelationText(newStandings, getActivity(), true);
        String shortMessage = LocaleManager.format(getLabel(R.string.message_system_alliance_short),
                allianceName, text);
        this.shortMessage.setText(shortMessage);

        String name = alliance.getName();
        // The name is set as SPANNABLE so that getText can be cast to Spannable. Both spans cover
        // the whole name, from 0 to its length.
        this.allianceName.setText(name, TextView.BufferType.SPANNABLE);
        Spannable span = (Spannable) this.allianceName.getText();
        final int length = name.length();
        span.setSpan(new AllianceLinkSpan(this, id), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A foreground color span over the same range sets the name's text color.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.TextColorInDefaultBackground)), 0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps never reach the span's onClick.
        this.allianceName.setMovementMethod(LinkMovementMethod.getInstance());

        String avatarURL = alliance.getAvatarURL();
        getActivity();
        avatar.loadImage(-1, -1, avatarURL);
        int members = alliance.getMembers();
        String membersText = LocaleManager.format(getLabel(R.string.alliance_relations_members),
                members);
        this.members.setText(membersText);
        int points = alliance.getPoints();
        String pointsText = LocaleManager.format(getLabel(R.string.alliance_relations_points),
                points);
        this.points.setText(pointsText);
        int militaryPoints = alliance.getMilitaryPoints();
        String militaryPointsText = LocaleManager.format(getLabel(R.string.alliance_relations_military_points),
                militaryPoints);
        this.militaryPoints.setText(militaryPointsText);
        // The current standings drive both the relation label and its color, while newStandings is
        // used only in the summary line.
        int currentStandings = alliance.getCurrentStandings();
        String allianceRelationText = ViewUtils.getAllianceRelationText(currentStandings, getActivity(), true);
        this.relations.setText(allianceRelationText);
        int allianceRelationColor = ViewUtils.getAllianceRelationColor(currentStandings, getActivity());
        this.relations.setTextColor(allianceRelationColor);
        String text1 = model.getText();
        mainText.setText(text1);
        // A non-empty error message becomes a plain TextView footer; a null or empty one leaves
        // the footer as it was.
        if (errorMessage != null && errorMessage.length() > 0) {
            final TextView textView = new TextView(getActivity());
            textView.setText(errorMessage);
            setFooterView(textView);
        }
    }
}
