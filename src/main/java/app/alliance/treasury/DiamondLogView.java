/*
 * Shows the alliance diamond log as a paged list of who donated or drew how many diamonds and
 * when. updateContent fills pendingData from the model's first page. Later pages are requested by
 * loadPage2 and come back through onHoldingResult, which appends them, so pendingData holds every
 * loaded entry in order. loadItems copies it into the array the list shows. Player names with a
 * positive user id are made clickable and open the player's ranking dialog.
 */
package app.alliance.treasury;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.PagedBaseListFragment;
import org.pelrirel.android.v6.util.NumberUtils;

import app.alliance.diamonds.AllianceMembersController;
import app.alliance.diamonds.DiamondTreasuryCallback;
import app.mvc.controller.Controller;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import ranking2.RankingPlayerDialog;
import app.dialog3.MapHoldingsController;

public class DiamondLogView extends PagedBaseListFragment implements MapHoldingsController.HoldingResultListener {

	/**
	 * Set once a later page comes back null or with no entries; isLoading2 returns this flag to
	 * the paging base class.
	 */
	public boolean reachedEnd;
	/**
	 * All log entries loaded so far, first page first; rebuilt by updateContent and grown by
	 * onHoldingResult.
	 */
	public final LinkedList pendingData;

	public DiamondLogView() {
		pendingData = new LinkedList();
	}

	/** The log acts through AllianceMembersController, as its casts name it. */
	@Override
	public final Controller createController() {
		return new AllianceMembersController();
	}

	public static Controller controllerOf(DiamondLogView view) {
		return view.controller;
	}

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.list_item_alliance_diamond_treasury_diamond_log;
	}

	@Override
	public final void bindItem(View view, int position, Object item) {
		AllianceDiamondTreasuryDiamondLogEntity.MembersItem member = (AllianceDiamondTreasuryDiamondLogEntity.MembersItem)item;
		TextView playerName = (TextView) view.findViewById(R.id.diamond_log_player_name);
		playerName.setText(member.getName());
		// Rows are reused, so the name's original colours are stored in its tag on the first bind,
		// before any colour change. They are restored below for entries without a player id.
		if (playerName.getTag() == null) {
			playerName.setTag(playerName.getTextColors());
		}
		// Only a positive user id gets the underline, the clickable colour and a listener.
		// Otherwise all three are undone, since a reused row may still carry them.
		if (member.getUserId() > 0) {
			playerName.setPaintFlags(playerName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			playerName.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
			playerName.setOnClickListener(new DiamondLogPlayerClickListener(this, member));
		} else {
			playerName.setPaintFlags(playerName.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			playerName.setTextColor((ColorStateList) playerName.getTag());
			playerName.setOnClickListener(null);
			playerName.setClickable(false);
		}
		TextView lbl = (TextView) view.findViewById(R.id.diamond_log_lbl);
		String text;
		int color;
		// Action 2 is shown as donated in green; every other action value is shown as drawn in
		// red, and the count takes the same colour.
		if (member.getAction() == 2) {
			text = getString(R.string.alliance_dimonds_treasury_diamond_log_donated);
			color = R.color.TextColorGreen;
		}
		else {
			text =  getString(R.string.alliance_dimonds_treasury_diamond_log_drawn);
			color = R.color.TextColorRed;
		}
		int textColor = getResources().getColor(color);
		lbl.setTextColor(textColor);
		lbl.setText(text);
		TextView count;
		count = (TextView) view.findViewById(R.id.diamond_log_count);
		count.setTextColor(textColor);
		// The amount is shown with digit grouping, for example 12500 as 12,500 in a locale that
		// groups with commas.
		count.setText(NumberUtils.groupingFormat.format(Integer.valueOf(member.getAmount())));
		((TextView) view.findViewById(R.id.diamond_log_time)).setText(member.getDate());
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.alliance_dimonds_treasury_diamond_log_title);
	}

	@Override
	public final int getInitialPage() {
		return 1;
	}

	@Override
	public final int getPageSize() {
		return 20;
	}

	@Override
	public final boolean isLoading2() {
		return reachedEnd;
	}

	@Override
	public final void loadPage2(int page) {
		// Requests the given page of the log; the result is delivered through a
		// DiamondTreasuryCallback built on this view's controller.
		AllianceMembersController ctrl = (AllianceMembersController) this.controller;
		((AllianceDiamondsTreasuryActionsService) AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class, new DiamondTreasuryCallback(ctrl, ctrl.listener))).loadDiamondsLog(page);
	}

	@Override
	public final void onHoldingResult(Bundle args, Object result) {
		onLanguageChanged();
		if (result instanceof RankingPlayersDialogEntity) {
			RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
			// A ranking result opens the player dialog with the hosting activity as the helper's
			// callbacks listener. The activity must implement Controller.ControllerCallbacks or
			// the cast fails.
			ControllerProvider helper = AppUtils.newHelperFor(RankingPlayerDialog.class);
			helper.listener = (Controller.ControllerCallbacks) this.getActivity();
			DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity, helper, args, null)
					.show(this.getFragmentManager(), "playerDialog");
		} else if (result instanceof AllianceDiamondTreasuryDiamondLogEntity) {
			AllianceDiamondTreasuryDiamondLogEntity entity = (AllianceDiamondTreasuryDiamondLogEntity) result;
			handleEntityMessages(entity);
			// A blocking message stops here without appending entries or marking the end.
			if (AbstractView.hasBlockingMessage(entity)) {
				return;
			}
			AllianceDiamondTreasuryDiamondLogEntity.MembersItem[] members;
			members = entity.getMembers();
			if (members != null) {
				int pending = members.length;
				if (pending != 0) {
					// Entries from later pages are added in order, first entry first,
					// like the first page in updateContent.
					for (int i = 0; i < pending; i++) {
						pendingData.add(members[i]);
					}
					refreshItems();
					return;
				}
			}
			// A null or empty page means there are no further entries: reachedEnd is set and
			// nothing is refreshed.
			reachedEnd = true;
		}

	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View root) {
		super.initViews(root);
		// Turns on paging in the base class and registers this view as the controller's
		// updateListener.
		pagingEnabled = true;
		AllianceMembersController ctrl = (AllianceMembersController) this.controller;
		ctrl.updateListener = this;
	}

	@Override
	public final void updateContent() {
		// Clearing first keeps a fresh first-page model from being added after entries of an
		// earlier load.
		pendingData.clear();
		AllianceDiamondTreasuryDiamondLogEntity.MembersItem[] members = ((AllianceDiamondTreasuryDiamondLogEntity) model).getMembers();
		if (members != null) {
			for (int i = 0, l = members.length; i < l; i++) {
				pendingData.add(members[i]);
			}
		}
		super.updateContent();
	}

	@Override
	public final String getEmptyText() {
		return getLabel(R.string.diamond_log_empty_text);
	}

	@Override
	public final Object[] loadItems() {
		// Copies the entries into a new typed array; for example 20 entries from page 1 and 7 from
		// page 2 give 27 items. Later changes to pendingData do not alter the returned array.
		return pendingData.toArray(new AllianceDiamondTreasuryDiamondLogEntity.MembersItem[pendingData.size()]);
	}
}
