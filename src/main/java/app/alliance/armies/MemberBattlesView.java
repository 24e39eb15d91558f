/*
 * Paged list of one member's battles, each row reading "attacker attacks defender" with the
 * winner's name in green and the loser's in red. initViews reads the member's name and id from
 * params, turns paging on and registers this view as the ArmyTabHandler's updateListener.
 * updateContent replaces the rows from the model, while loadPage2 asks the async service for a
 * further page and onHoldingResult appends a delivered page to the same list. Tapping a row parses
 * its id and requests the matching military report.
 */
package app.alliance.armies;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import alliancemembers.ArmyTabHandler;
import alliancemembers.MemberTabCallback;
import alliancemembers.MilitaryReportCallback;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;
import org.pelrirel.android.v6.mvc.view.PagedBaseListFragment;

public class MemberBattlesView extends PagedBaseListFragment implements MapHoldingsController.HoldingResultListener {

	public String userId;
	public String userName;
	/**
	 * Holds the entity's getLastPage value, which isLoading2 returns to the paging base class.
	 */
	public boolean hasMore;
	/**
	 * Rows gathered so far: updateContent clears and refills it, and onHoldingResult appends to
	 * it. It is created in initViews, after super.initViews returns.
	 */
	public ArrayList battles;

	@Override
	public final Controller createController() {
		return new ArmyTabHandler();
	}

	@Override
	public final int getItemLayoutId(int i) {
		return R.layout.item_member_battle;
	}

	@Override
	public final void bindItem(View itemView, int position, Object item) {
		AllianceMemberBattlesEntity.BattlesItem battlesItem = (AllianceMemberBattlesEntity.BattlesItem) item;
		TextView battleDescription = (TextView) itemView.findViewById(R.id.battle_participants);
		String attacker = battlesItem.getAttackerName();
		String defender = battlesItem.getDefenderName();

		// Example: attacker "Ann" and defender "Bob" give "Ann attacks Bob", 15 characters long.
		String text = attacker + " attacks " + defender;
		Resources resources = getResources();
		int green = resources.getColor(R.color.TextColorGreen);
		int red = resources.getColor(R.color.TextColorRed);
		// The attacker's name is coloured with the search starting at offset 0 and the defender's
		// from the offset where the defender's name begins at the end of the text, so the second
		// search always finds the defender's copy.
		SpannableString spannableString = new SpannableString(text);

		if (battlesItem.getAttackerWinner()) {
			applyColorSpan(attacker, text, green, spannableString, 0);
			// For the example text the defender search starts at 15 - 3 = 12, the index where
			// "Bob" begins.
			applyColorSpan(defender, text, red, spannableString, text.length() - defender.length());
		} else {
			applyColorSpan(attacker, text, red, spannableString, 0);
			applyColorSpan(defender, text, green, spannableString, text.length() - defender.length());
		}

		battleDescription.setText(spannableString);

		((TextView) itemView.findViewById(R.id.battle_date)).setText((battlesItem.getDate()));
	}

	// Colours the first occurrence of the name found at or after the given offset.
	public static void applyColorSpan(String entity, String text, int color, SpannableString spannableString, int start) {
		// The span covers exactly the matched name, from startIndex up to startIndex plus the
		// name's length.
		int startIndex = text.indexOf(entity, start);
		spannableString.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + entity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.alliance_members_battles_title);
	}

	@Override
	public final void onHeaderInflated(View headerView) {
		headerView.findViewById(R.id.colonTextView1).setVisibility(View.GONE);
		((TextView) headerView.findViewById(R.id.current_member)).setText(userName);
		headerView.findViewById(R.id.header_divider).setVisibility(View.VISIBLE);
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.header_assign_to_groupe;
	}

	@Override
	public final int getInitialPage() {
		// The first page number is 1, not 0.
		return 1;
	}

	@Override
	public final void loadPage2(int i) {
		ArmyTabHandler controller = (ArmyTabHandler) this.controller;
		// Requests page i of this member's battles by userId. The callback receives the
		// ArmyTabHandler together with its listener.
		AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new MemberTabCallback(controller, controller.listener))
				.loadBattles(userId, i);
	}

	@Override
	public final int getPageSize() {
		return 10;
	}

	@Override
	public final boolean isLoading2() {
		return hasMore;
	}

	@Override
	public final void onHoldingResult(Bundle bundle, Object result) {
		// This call happens even when result is null; only a non-null result changes hasMore or
		// the rows.
		onLanguageChanged();
		if (result != null) {
			AllianceMemberBattlesEntity entity = (AllianceMemberBattlesEntity) result;
			handleEntityMessages(entity);
			// The flag is overwritten by each delivered page, so it reflects the latest one.
			hasMore = entity.getLastPage();
			AllianceMemberBattlesEntity.BattlesItem[] battles = entity.getBattles();
			// A null array adds no rows, as in updateContent.
			if (battles != null) {
				this.battles.addAll(Arrays.asList(battles));
			}
			refreshItems();
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		// params must hold both userName and userId; onHeaderInflated and loadPage2 use them.
		userName = params.getString("userName");
		userId = params.getString("userId");
		pagingEnabled = true;
		super.initViews(view);
		((ArmyTabHandler) controller).updateListener = this;
		battles = new ArrayList();
	}

	@Override
	public final void updateContent() {
		// Rows appended by earlier pages are dropped before the model's rows are copied in, so no
		// row appears twice.
		battles.clear();
		AllianceMemberBattlesEntity.BattlesItem[] battlesItems = ((AllianceMemberBattlesEntity) model).getBattles();
		if (battlesItems != null) {
			battles.addAll(Arrays.asList(battlesItems));
		}
		hasMore = ((AllianceMemberBattlesEntity) model).getLastPage();
		super.updateContent();
	}

	@Override
	public final void onItemClicked(View itemView, int position, Object item) {
		String militaryReportID = ((AllianceMemberBattlesEntity.BattlesItem) item).getId();
		BaseController controller = (ArmyTabHandler) this.controller;
		// The id must be a decimal integer, or parseInt throws NumberFormatException. The parsed
		// value is put in the bundle under military_report_id and also passed to the report
		// service.
		int id = Integer.parseInt(militaryReportID);
		Bundle bundle = new Bundle();
		bundle.putInt("military_report_id", id);
		AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class, new MilitaryReportCallback(bundle, controller.listener))
				.loadMilitaryReportResult(id);
	}

	@Override
	public final Object[] loadItems() {
		// The typed array is sized to the list, so toArray fills it without creating another
		// array.
		return (AllianceMemberBattlesEntity.BattlesItem[]) battles.toArray(new AllianceMemberBattlesEntity.BattlesItem[battles.size()]);
	}
}
