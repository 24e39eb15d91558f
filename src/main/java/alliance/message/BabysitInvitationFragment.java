/*
 * Shows a system message in which another player asks the user to babysit. The page shows the
 * player's avatar, a tappable name, an optional tappable alliance line, and points, military
 * points and honor. Accept or decline opens a confirmation dialog; onDialogReady then sends the
 * answer for the model's user id through MessagesSystemAsyncService. Results return to
 * onHoldingResult, which shows the message text, an alliance dialog or a player ranking dialog,
 * depending on the result's type. The static controller accessors serve PlayerLinkSpan and
 * AllianceLinkSpan2, which open the linked player or alliance.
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
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import app.callback.OwnerCallback;
import app.callback.ProfileController;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import ranking2.RankingPlayerDialog;

public class BabysitInvitationFragment extends BabysitInvitationView<MessagesSystemBabysitInvitationEntity> {

	@Override
	public void onHoldingResult(Bundle extras, Object result) {
		onLanguageChanged();
		// The result must be a BaseEntity; a blocking message stops all handling below.
		BaseEntity entity = (BaseEntity) result;
		handleEntityMessages(entity);
		if (hasBlockingMessage(entity)) {
			return;
		}

		if (result instanceof MessagesSystemBabysitInvitationEntity) {
			// Only the first message's text is shown in the info area.
			String error = ((MessagesSystemBabysitInvitationEntity) result).getMessages()[0].getText();
			showInfoMessage(error);
		}

		if (result instanceof RankingAlliancesDialogEntity) {
			showPlayerDialog((RankingAlliancesDialogEntity) result, extras);
		}

		// A player ranking result opens RankingPlayerDialog. The activity must implement
		// Controller.ControllerCallbacks, since it becomes the helper's listener. The dismiss
		// listener and callback both hold this fragment, and the dialog is shown under the
		// "playerDialog" tag.
		if (result instanceof RankingPlayersDialogEntity) {
			ControllerProvider ranking = AppUtils.newHelperFor(RankingPlayerDialog.class);
			ranking.listener = (Controller.ControllerCallbacks) getActivity();
			LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, (RankingPlayersDialogEntity) result, ranking, extras,null);
			dialog.addDismissListener(new BabysitDismissListener(this));
			dialog.callback = new InviteDialogListener(this);
			dialog.show(getFragmentManager(), "playerDialog");
		}
	}

	@Override
	public String getTitleText() {
		return getLabel(R.string.msg_others);
	}

	@Override
	public void updateContent() {
		getActivity();
		accountImage.loadImage(-1, -1, model.getAvatarURL());

		final int userId = model.getUserId();
		String name = model.getUserName();
		// The SPANNABLE buffer type makes getText return a Spannable. The link and colour spans
		// cover the whole name, from 0 to its length, and the movement method lets taps reach the
		// link.
		accountNameView.setText(name, TextView.BufferType.SPANNABLE);
		Spannable spans = (Spannable) accountNameView.getText();
		ClickableSpan playerLink = new PlayerLinkSpan(this, userId);
		spans.setSpan(playerLink, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spans.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorInDefaultBackground)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		accountNameView.setMovementMethod(LinkMovementMethod.getInstance());

		String allianceName = model.getAlliance();
		// A null or empty alliance name hides the alliance line completely.
		if (allianceName != null && allianceName.length() > 0) {
			final int allianceId = model.getAllianceId();
			String anName = androidx.browser.browseractions.ThreeStringConcat.concat(getLabel(R.string.msg_babysit_alliance), ": ", allianceName);
			allianceView.setText(anName, TextView.BufferType.SPANNABLE);
			Spannable ss = (Spannable) allianceView.getText();
			// The span starts at the last occurrence of the name in the combined text, where the
			// name follows the label, so text inside the label is never linked.
			int allianceNameStart = anName.lastIndexOf(allianceName);
			int allianceNameEnd = allianceNameStart + allianceName.length();
			ClickableSpan allianceLink = new AllianceLinkSpan2(this, allianceId);
			ss.setSpan(allianceLink, allianceNameStart, allianceNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorInDefaultBackground)), allianceNameStart, allianceNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			allianceView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			allianceView.setVisibility(View.GONE);
		}

		String pointsLabel = getLabel(R.string.msg_babysit_points);
		String points = NumberUtils.groupingFormat.format(model.getPoints());
		// Each stat is written as its label, ": ", then the number in the shared grouping format.
		pointsView.setText(pointsLabel + ": " + points);

		String militaryPointsLabel = getLabel(R.string.msg_babysit_miliatary_points);
		String militaryPoints = NumberUtils.groupingFormat.format(model.getMilitaryPoints());
		militaryPointsView.setText(militaryPointsLabel + ": " + militaryPoints);

		String honorLabel = getLabel(R.string.msg_babysit_honor);
		String honor = NumberUtils.groupingFormat.format(model.getHonor());
		honorView.setText(honorLabel + ": " + honor);

		showInfoMessage(model.getErrorMessage());
	}

	@Override
	public void onDialogReady(MessageDialog dialog) {
		Bundle extras = dialog.getExtras();
		// The key must be present, because equals is called on it; "accepted" sends true and any
		// other value sends false, both for the model's user id.
		String response = extras.getString("response");

		if (response.equals("accepted")) {
			ProfileController controller = this.controller;
			AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
					new OwnerCallback(controller, controller.listener)).respondToBabysitInvitation(model.getUserId(), true);
		} else {
			ProfileController controller = this.controller;
			AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
					new OwnerCallback(controller, controller.listener)).respondToBabysitInvitation(model.getUserId(), false);
		}
	}

	@Override
	public void onDialogCreated(MessageDialog dialog) {

	}

	@Override
	public void onClick(View v) {
		playSoundFx();
		Bundle b = new Bundle();

		// Any view other than acceptButton is treated as a decline; each branch stores its answer
		// in the bundle before the confirmation dialog opens.
		if (v.equals(acceptButton)) {
			b.putString("response", "accepted");
			String title = getLabel(R.string.msg_system_accept_babysit_confirm_msg);
			showConfirmDialog(b, title);
		} else {
			b.putString("response", "declined");
			String title = getLabel(R.string.msg_system_decline_babysit_confirm_msg);
			showConfirmDialog(b, title);
		}
	}

	/**
	 * Both accessors return the same inherited controller; PlayerLinkSpan uses this one,
	 * AllianceLinkSpan2 the other.
	 */
	public static Controller getPlayerController(BabysitInvitationFragment owner) {
		return owner.controller;
	}

	public static Controller getAllianceController(BabysitInvitationFragment owner) {
		return owner.controller;
	}
}
