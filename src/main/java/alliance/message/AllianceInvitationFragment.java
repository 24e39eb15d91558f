/*
 * Shows a system message that invites the player into an alliance: the alliance avatar, its name
 * as a tappable link, and its member count, points and military points. Tapping accept or decline
 * puts a "response" value into a bundle and opens a confirmation dialog. onDialogReady later reads
 * that value back from the dialog's extras and sends the answer through
 * MessagesSystemAsyncService. Results of service calls come back to onHoldingResult, which shows
 * message text or a ranking dialog.
 */
package alliance.message;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import app.callback.OwnerCallback;
import app.callback.ProfileController;
import app.mvc.controller.Controller;
import util.StringUtils;

public class AllianceInvitationFragment extends BabysitInvitationView<MessagesSystemAllianceInvitationEntity> {
    @Override
    public void onHoldingResult(Bundle extras, Object result) {
        onLanguageChanged();
        // The result must be a BaseEntity, or this cast throws. Labels are refreshed before any
        // message handling so new text uses the current language.
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessages(entity);
        // A blocking message ends the handling here, so neither the info text nor the dialog below
        // is shown for that result.
        if (hasBlockingMessage(entity)) {
            return;
        }

        if (result instanceof MessagesSystemAllianceInvitationEntity) {
            // Only the text of the first entry in the messages array is read and shown in the info
            // area.
            String error = ((MessagesSystemAllianceInvitationEntity) result).getMessages()[0].getText();
            showInfoMessage(error);
        }

        if (result instanceof RankingAlliancesDialogEntity) {
            // An alliance ranking result is handed on with the original request extras so the
            // dialog can use them.
            showPlayerDialog((RankingAlliancesDialogEntity) result, extras);
        }
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.msg_alliance);
    }

    @Override
    public void updateContent() {
        MessagesSystemAllianceInvitationEntity.Alliance alliance = model.getAlliance();
        String message = getLabel(R.string.msg_alliance_new_invitation);
        // The colon is appended to the template before formatting, so it ends up after the
        // template's own text and not inside a substituted value.
        message = StringUtils.concat(message, ":");
        // The inviter's position fills the first format argument and the inviter the second.
        message = String.format(message, model.getInviterPosition(), model.getInviter());

        messageView.setText(message);
        getActivity();
        accountImage.loadImage(-1, -1, alliance.getAvatarURL());

        String name = alliance.getName();
        final int allianceId = alliance.getId();
        // Setting the text with the SPANNABLE buffer type makes getText return a Spannable, which
        // the cast on the next line depends on.
        accountNameView.setText((name), TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) accountNameView.getText();
        ClickableSpan allianceLink = new AllianceClickSpan(this, allianceId);
        // Both spans run from 0 to name.length(), so the whole name is the link; a five-character
        // name is covered at 0..5. The LinkMovementMethod set below is what lets the TextView pass
        // taps to the ClickableSpan.
        spans.setSpan(allianceLink, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorInDefaultBackground)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountNameView.setMovementMethod(LinkMovementMethod.getInstance());

        // The separate alliance line is hidden, because the alliance is already shown in the name
        // line above.
        allianceView.setVisibility(View.GONE);

        // The inherited stat views are reused: pointsView gets the member count,
        // militaryPointsView the points and honorView the military points, each written as the
        // grouped number, a space, then its label.
        String membersLabel = getLabel(R.string.msg_alliance_invitation_members);
        String stringMembers = NumberUtils.groupingFormat.format(alliance.getMembers());
        pointsView.setText(stringMembers + " " + membersLabel);

        String pointsLabel = getLabel(R.string.msg_alliance_invitation_points);
        String stringPoints = NumberUtils.groupingFormat.format(alliance.getPoints());
        militaryPointsView.setText(stringPoints + " " + pointsLabel);

        String honorLabel = getLabel(R.string.msg_alliance_invitation_military_points);
        String stringMilitaryPoints = NumberUtils.groupingFormat.format(alliance.getMilitaryPoints());
        honorView.setText(stringMilitaryPoints + " " + honorLabel);

        activeTimeView.setVisibility(View.VISIBLE);
        // The model's error message is shown last, after every other view has been filled.
        showInfoMessage(model.getErrorMessage());
    }

    @Override
    public void onDialogReady(MessageDialog dialog) {
        Bundle extras = dialog.getExtras();
        // The "response" key must be present, because equals is called on it; "accepted" sends
        // true and any other value sends false, in both cases together with selectedIndex.
        String response = extras.getString("response");
        if (response.equals("accepted")) {
            ProfileController controller = this.controller;
            AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
                    new OwnerCallback(controller, controller.listener)).respondToAllianceInvitation(selectedIndex, true);
        } else {
            ProfileController controller = this.controller;
            AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
                    new OwnerCallback(controller, controller.listener)).respondToAllianceInvitation(selectedIndex, false);
        }
    }

    @Override
    public void onDialogCreated(MessageDialog dialog) {

    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        Bundle b = new Bundle();

        // Any clicked view other than acceptButton is treated as a decline.
        if (v.equals(acceptButton)) {
            b.putString("response", "accepted");
            String title = getLabel(R.string.msg_system_accept_alliance_confirm_msg);
            showConfirmDialog(b, title);
        } else {
            b.putString("response", "declined");
            String title = getLabel(R.string.msg_system_decline_alliance_confirm_msg);
            showConfirmDialog(b, title);
        }
    }

    /**
     * Static accessor for the inherited controller, for helper classes that hold this fragment as
     * their owner.
     */
    public static Controller getAllianceController(AllianceInvitationFragment owner) {
        return owner.controller;
    }

}
