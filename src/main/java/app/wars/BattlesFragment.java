/*
 * Shows the battles of one war as a paged list, and opens a battle's military report when a row is
 * tapped. initViews reads the war id and registers the fragment as the controller's
 * updateListener. The first entity arrives as the model through updateContent; later pages are
 * requested by loadPage2 and come back through onHoldingResult. Both paths append to the shared
 * battles list and copy the entity's isLastPage flag into hasMore, so the adapter is handed every
 * battle loaded so far.
 */
package app.wars;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.WarBattlesAsyncService;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.PagedBaseListFragment;
import org.pelrirel.android.v6.util.LocaleManager;

import util.StringUtils;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.service.callback.ForwardingCallback;
import app.service.callback.MilitaryReportCallback;
import app.service.callback.WarsCallbackTarget;

public class BattlesFragment extends PagedBaseListFragment implements MapHoldingsController.HoldingResultListener {
	/**
	 * Id of the war whose battles are listed. It is read from the "war_id" param in initViews and
	 * sent with every page request.
	 */
	public int warId;
	/**
	 * Battles from all pages received so far, in arrival order. Nothing here clears it, so each
	 * new page is appended after the last.
	 */
	public final ArrayList<WarBattlesEntity.BattlesItem> battles = new ArrayList();
	public TextView warTypeView;
	/**
	 * Holds the latest entity's isLastPage value, which isLoading2 reports to the paging base.
	 */
	public boolean hasMore;

	/** The screen acts through WarsCallbackTarget, as its casts name it. */
	@Override
	public final Controller createController() {
		return new WarsCallbackTarget();
	}

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.battles_item;
	}

	@Override
	public final void bindItem(View itemView, int position, Object item) {
		WarBattlesEntity.BattlesItem battleItem = (WarBattlesEntity.BattlesItem) item;
		TextView attackView = itemView.findViewById(R.id.attack_text);
		String attacker = battleItem.getAttacker().getName();
		String defender = battleItem.getDefender().getName();
		String winner = battleItem.getWinner();

		// Masking with 0x00ffffff drops the alpha byte, so only the RGB part becomes hex for the
		// font tag; for example 0xFFCC0000 becomes 0xCC0000, giving the string "cc0000".
		int redColor = (getResources().getColor(R.color.TextColorRed)) & 0x00ffffff;
		int greenColor = (getResources().getColor(R.color.TextColorGreen)) & 0x00ffffff;
		String hexRedColor = Integer.toHexString(redColor);
		String hexGreenColor = Integer.toHexString(greenColor);

		// The winning side is shown in green, the losing side in red
		String htmlStr = winner.equals("attacker") ? StringUtils.concat("<font color='#", hexGreenColor, "'>", attacker, "</font>") :
				StringUtils.concat("<font color='#", hexRedColor, "'>", attacker, "</font>");
		// The localized pattern takes the colored attacker first and the colored defender second.
		// Any winner value other than "attacker" makes the defender green and the attacker red.
		htmlStr = LocaleManager.format(getLabel(R.string.wars_battles_attacks), htmlStr,
				winner.equals("attacker") ? StringUtils.concat("<font color='#", hexRedColor, "'>", defender, "</font>") :
						StringUtils.concat("<font color='#", hexGreenColor, "'>", defender, "</font>"));
		attackView.setText(Html.fromHtml(htmlStr));
		TextView dateView = itemView.findViewById(R.id.date);
		dateView.setText(battleItem.getDate());

	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.wars_battles);
	}

	@Override
	public final int getInitialPage() {
		return 0;
	}

	@Override
	public final int getPageSize() {
		return 20;
	}

	@Override
	public final boolean isLoading2() {
		return hasMore;
	}

	@Override
	public final void loadPage2(int pageIndex) {
		// Each page is a separate request for warId and the given page index, and its callback
		// gets the controller and that controller's listener.
		WarsCallbackTarget controller = (WarsCallbackTarget) this.controller;
		AsyncServiceFactory.createAsyncService(WarBattlesAsyncService.class, new ForwardingCallback(controller, controller.listener))
				.loadWarBattles(warId, pageIndex);
	}

	@Override
	public final void onHoldingResult(Bundle parameters, Object result) {
		if (result != null) {
			onLanguageChanged();
			BaseEntity entity = (BaseEntity) result;
			handleEntityMessages(entity);
			// A blocking message stops here, after the messages are handled but before the list or
			// hasMore changes.
			if(AbstractView.hasBlockingMessage(entity)) return;

			if (result instanceof WarBattlesEntity) {
				WarBattlesEntity warBattlesEntity = (WarBattlesEntity) result;
				hasMore = warBattlesEntity.isLastPage();
				if (warBattlesEntity.getBattles() != null) {
					battles.addAll(Arrays.asList(warBattlesEntity.getBattles()));
				}
				// refreshItems runs first, and setItems then gets a fresh array of the whole
				// accumulated list, not just this page.
				refreshItems();
				adapter.setItems(battles.toArray(new WarBattlesEntity.BattlesItem[battles.size()]));
			}
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		// Without params, warId stays 0. The id and pagingEnabled are both set before the base
		// initViews runs, so they are in place during it.
		if (params != null) {
			warId = params.getInt("war_id");
		}
		pagingEnabled = true;
		((WarsCallbackTarget) controller).updateListener = this;
		super.initViews(view);
		// warTypeView is assigned only here, so updateContent has to run after initViews.
		warTypeView = view.findViewById(R.id.wars_type_war);

	}

	@Override
	public final void updateContent() {
		hasMore = ((WarBattlesEntity) model).isLastPage();
		// This local array shadows the field. Its items are appended to the field before the base
		// updateContent runs.
		WarBattlesEntity.BattlesItem[] battles = ((WarBattlesEntity) model).getBattles();
		if (battles != null) {
			this.battles.addAll(Arrays.asList(battles));
		}
		super.updateContent();
		String label = LocaleManager.format(getLabel(R.string.wars_war_against),
				((WarBattlesEntity) model).getEnemyAlliance().getName());
		warTypeView.setText(label);
	}

	@Override
	public final void onItemClicked(View view, int position, Object item) {
		WarBattlesEntity.BattlesItem warBattle = (WarBattlesEntity.BattlesItem) item;
		// The report id goes into the request and also into the bundle under "military_report_id",
		// which the callback receives together with the controller's listener.
		int reportId = warBattle.getReportId();
		BaseController controller = (WarsCallbackTarget) this.controller;
		Bundle bundle = new Bundle();
		bundle.putInt("military_report_id", reportId);
		AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class, new MilitaryReportCallback(bundle, controller.listener))
				.loadMilitaryReportResult(reportId);
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.component_list_title_alliance_wars;
	}

	@Override
	public final Object[] loadItems() {
		// Builds a new array from the accumulated battles on each call.
		return battles.toArray(new WarBattlesEntity.BattlesItem[battles.size()]);
	}
}
