/*
 * Base class shared by the received and sent invitation lists. When the
 * AllianceDiplomacyReceivedSentEntity is missing, updateContent loads it; once it is present, the
 * base list builds one row per alliance from loadItems through bindItem. Each row shows the
 * alliance name, a coloured line with the current and proposed relations, an optional accept
 * button and the date until which the proposal is valid. Subclasses decide only whether the accept
 * button appears. onHoldingResult opens the alliance details dialog when it receives a
 * RankingAlliancesDialogEntity.
 */
package app.alliance.diplomacy3;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity.AlliancesItem;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyReceivedSentAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

import util.StringUtils;
import app.alliance.diplomacy.AllianceDiplomacyRightsCallback;
import app.alliance.diplomacy.AllianceGroupPage;
import app.dialog.LoadingDialogBase;
import app.fragments.BaseListFragment;
import app.dialog3.MapHoldingsController.HoldingResultListener;
import app.mvc.controller.Controller;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import ranking2.RankingAlliancesDialog;

public abstract class ReceivedSentFragmentBase extends BaseListFragment implements HoldingResultListener
{
	/** The screen acts through AllianceGroupPage, as its casts name it. */
	@Override
	public final Controller createController() {
		return new AllianceGroupPage();
	}

	@Override
	public final Object[] loadItems()
	{
		// The cast requires the model to be an AllianceDiplomacyReceivedSentEntity.
		return ((AllianceDiplomacyReceivedSentEntity) this.model).getAlliances();
	}

	@Override
	public final boolean handlesBack()
	{
		return false;
	}

	@Override
	public final int getItemLayoutId(int index)
	{
		// Every row uses the same layout, whatever its index.
		return R.layout.list_item_diplomacy_received_sent_tab;
	}

	@Override
	public final void initViews(View view)
	{
		// Disables the root view before the base class sets up the list.
		this.disableRootView();
		super.initViews(view);
	}

	@Override
	public final void bindItem(View view, int index, Object item)
	{
		AlliancesItem allianceItem = (AlliancesItem) item;
		((AllianceGroupPage) controller).updateListener = this;

		TextView name = (TextView) view.findViewById(R.id.received_sent_alliance_name);
		name.setText(allianceItem.getName());
		int allianceId = allianceItem.getId();
		// Only positive ids get the underline, the clickable colour and a listener; other names
		// stay plain text.
		if (allianceId > 0)
		{
			name.setPaintFlags(name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			name.setTextColor(getResources().getColor(R.color.ClickableAllianceColor));
			name.setOnClickListener(new OpenAllianceClickListener(this, allianceId));
		}

		TextView proposals = (TextView) view.findViewById(R.id.received_sent_proposed_change);
		String from = ViewUtils.getAllianceRelationText(allianceItem.getRelationId(), getActivity(), true);
		// Masking with 0xFFFFFF drops the alpha byte so that the hex is an RGB value for the HTML
		// font tag; for example, 0xFFCC3366 becomes cc3366.
		String fromColor = Integer.toHexString(ViewUtils.getAllianceRelationColor(allianceItem.getRelationId(),
				getActivity()) & 0xFFFFFF);
		String to = ViewUtils.getAllianceRelationText(allianceItem.getToRelationId(), getActivity(), true);
		String toColor = Integer.toHexString(ViewUtils.getAllianceRelationColor(allianceItem.getToRelationId(),
				getActivity()) & 0xFFFFFF);
		// Each relation name is wrapped in a font tag of its own colour, and Html.fromHtml turns
		// the result into styled text.
		String text = LocaleManager.format(getLabel(R.string.diplomacy_received_change_relations),
				StringUtils.concat("<font color='#", fromColor, "'>", from, "</font>"),
				StringUtils.concat("<font color='#", toColor, "'>", to, "</font>"));
		proposals.setText(Html.fromHtml(text));

		Button accept = (Button) view.findViewById(R.id.received_sent_accept_invitation);
		// Each subclass decides this: received invitations follow the entity's rights flag, and
		// sent invitations never show the button.
		if (this.canAcceptInvitations())
		{
			accept.setVisibility(View.VISIBLE);
			accept.setOnClickListener(new ConfirmInvitationClickListener(this, allianceItem));
		}
		else
		{
			accept.setVisibility(View.GONE);
		}

		TextView endDate = (TextView) view.findViewById(R.id.received_sent_proposal_valid_until);
		endDate.setText(LocaleManager.format(getLabel(R.string.diplomacy_received_proposal_valid_until),
				allianceItem.getEndDate()));
	}

	@Override
	public final void updateContent()
	{
		if (!(this.model instanceof AllianceDiplomacyReceivedSentEntity))
		{
			disableRootView();
			// Chooses which list to load: true for ReceivedInvitationsFragment, false for any
			// other subclass, such as SentInvitationsFragment.
			boolean isReceived = this instanceof ReceivedInvitationsFragment ? true : false;
			AsyncServiceFactory.createAsyncService(
					AllianceDiplomacyReceivedSentAsyncService.class,
					new AllianceDiplomacyRightsCallback(((AllianceGroupPage) this.controller).listener))
					.loadReceivedSend(isReceived);
		}
		else
		{
			// Lets the base list build its rows before hideContent runs.
			super.updateContent();
			this.hideContent();
		}
	}

	/**
	 * Decides whether each row shows an accept button, which opens the confirmation dialog.
	 */
	public abstract boolean canAcceptInvitations();

	/**
	 * HoldingResultListener method
	 */
	@Override
	public final void onHoldingResult(Bundle extras, Object result)
	{
		// After onDetached and the entity's messages, a RankingAlliancesDialogEntity result opens
		// RankingAlliancesDialog with a new helper controller reporting to the host activity,
		// which must implement ControllerCallbacks. Any other result stops after its messages are
		// handled.
		onDetached();
		handleEntityMessages((BaseEntity) result);
		if (result instanceof RankingAlliancesDialogEntity)
		{
			RankingAlliancesDialogEntity playerDialogEntity = (RankingAlliancesDialogEntity) result;
			RankingBaseController ctrl = (RankingBaseController) AppUtils.newHelperFor(RankingAlliancesDialog.class);
			ctrl.listener = (ControllerCallbacks) getActivity();
			LoadingDialogBase playerDialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class,
					playerDialogEntity, ctrl, extras, null);
			playerDialog.addDismissListener(new PlayerDialogDismissListener(this));
			playerDialog.show(getFragmentManager(), "playerDialog");
		}
	}

	/**
	 * controllerOf, controllerOfAccept and controllerOfOpen all return the same controller field.
	 */
	public static Controller controllerOf(ReceivedSentFragmentBase fragment)
	{
		return fragment.controller;
	}

	public static Controller controllerOfAccept(ReceivedSentFragmentBase fragment)
	{
		return fragment.controller;
	}

	public static Controller controllerOfOpen(ReceivedSentFragmentBase fragment)
	{
		return fragment.controller;
	}
}
