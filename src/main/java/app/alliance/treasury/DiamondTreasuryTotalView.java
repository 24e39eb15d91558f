/*
 * Lists each alliance member's total donated and drawn diamonds from the model. updateContent
 * keeps the member array only if some member has a nonzero donated or drawn amount; otherwise it
 * hides the header and leaves the list empty. loadItems hands the array to the base list. Names
 * with a positive user id open the player's ranking dialog through TotalsPlayerClickListener, and
 * the ranking result returns in onHoldingResult.
 */
package app.alliance.treasury;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.NumberUtils;

import app.alliance.diamonds.AllianceMembersController;
import app.mvc.controller.Controller;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import ranking2.RankingPlayerDialog;
import app.dialog3.MapHoldingsController;

public class DiamondTreasuryTotalView extends BaseListViewFragment<AllianceDiamondTreasuryTotalEntity, AllianceMembersController, Object> implements MapHoldingsController.HoldingResultListener {
	/**
	 * The items shown by the list; null when the model has no members or only zero totals.
	 */
	public AllianceDiamondTreasuryTotalEntity.MembersItem[] members;

	public static Controller controllerOf(DiamondTreasuryTotalView view) {
		return view.controller;
	}

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.list_item_alliance_diamonds_treasury_total;
	}

	@Override
	public final void bindItem(View view, int position, Object item) {
		AllianceDiamondTreasuryTotalEntity.MembersItem player = (AllianceDiamondTreasuryTotalEntity.MembersItem)item;
		TextView sourceView = (TextView) view.findViewById(R.id.player);
		sourceView.setText(player.getName());
		int playerId = player.getUserId();
		// Only positive ids are underlined, coloured and made clickable; the listener keeps the id
		// captured here.
		if (playerId > 0) {
			sourceView.setPaintFlags(sourceView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			sourceView.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
			sourceView.setOnClickListener(new TotalsPlayerClickListener(this, playerId));
		}
		((TextView) view.findViewById(R.id.donated)).setText(NumberUtils.groupingFormat.format(Integer.valueOf(player.getAmountDonated())));
		((TextView) view.findViewById(R.id.drawn)).setText(NumberUtils.groupingFormat.format(Integer.valueOf(player.getAmountDrawn())));
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.alliance_dimonds_treasury_total_title);
	}

	@Override
	public final void onHoldingResult(Bundle arguments, Object resultData) {
		onLanguageChanged();
		// Every result's entity messages are handled first, so the result must be a BaseEntity or
		// the cast fails.
		handleEntityMessages((BaseEntity) resultData);
		if (resultData instanceof RankingPlayersDialogEntity) {
			RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) resultData;
			ControllerProvider helper = (ControllerProvider) AppUtils.newHelperFor(RankingPlayerDialog.class);
			// The hosting activity becomes the dialog helper's callbacks listener and must
			// implement Controller.ControllerCallbacks.
			helper.listener = (Controller.ControllerCallbacks) this.getActivity();
			DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity, helper, arguments, null)
					.show(this.getFragmentManager(), "playerDialog");
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View root) {
		super.initViews(root);
		removeDivider();
		AllianceMembersController ctrl = this.controller;
		// Registers this view as the controller's updateListener.
		ctrl.updateListener = this;
	}

	@Override
	public final void updateContent() {
		// The base update runs before members is read, then the check below decides what the list
		// shows.
		super.updateContent();
		members = ((AllianceDiamondTreasuryTotalEntity) model).getMembers();
		if (members != null && members.length != 0) {
			boolean hasContent = false;
			// Stops at the first member with any movement. For example, totals (0,0) then (5,0)
			// set hasContent at the second entry, while all (0,0) leaves it false.
			for (int i = 0, l = members.length; i < l; i++) {
				if (members[i].getAmountDonated() != 0 || members[i].getAmountDrawn() != 0 ) {
					hasContent = true;
					break;
				}
			}
			if (!hasContent) {
				hideHeader2();
				members = null; // only zero entries: show the empty text
			}
			refreshItems();
		}
		else {
			// With no members the header is hidden, and refreshItems is not called here.
			hideHeader2();
		}
	}

	@Override
	public final String getEmptyText() {
		return getLabel(R.string.diamond_log_empty_text);
	}

	@Override
	public final Object[] loadItems() {
		return members;
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.list_item_alliance_diamonds_treasury_total_header;
	}
}
