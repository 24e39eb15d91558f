/*
 * Shows a paged list of battles, each with winner, net worth and date, and opens a military report
 * when one is tapped. updateContent replaces the list from the model and resets paging. When
 * scrolling stops on the last item and the model is not on its last page, a request for the next
 * page goes out; onHoldingResult appends that page, moves pageOffset on by 25 and refreshes the
 * list. pageRequestPending keeps one page request in flight and is cleared by a result, a failure
 * or a reload. initViews registers the fragment as scroll listener and as the controller's update
 * listener.
 */
package app.politics2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;
import org.pelrirel.android.v6.mvc.service.politics.battlesoftheday.PoliticsBattlesOfTheDayAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.NumberUtils;

import app.mvc.controller.BaseController;
import app.dialog3.MapHoldingsController;
import app.reports.MilitaryReportCallback;
import app.reports.ParentForwardCallback;
import app.reports.ReportsController;

public class BattlesOfTheDayFragment extends BaseListViewFragment<PoliticsBattlesOfTheDayEntity, ReportsController, Object>
		implements AbsListView.OnScrollListener, MapHoldingsController.HoldingResultListener {

	/**
	 * Offset of the last loaded page; it steps by 25 per loaded page and resets to 0 on a full
	 * reload.
	 */
	public int pageOffset = 0;
	/**
	 * Items shown, in arrival order: a reload replaces them and each page is appended at the end.
	 */
	public final LinkedList<PoliticsBattlesOfTheDayEntity.BattlesItem> battles = new LinkedList<>();

	/**
	 * Size of battles after the last reload or page; the scroll check compares it with the last
	 * visible position to detect the bottom.
	 */
	public int lastItemCount;

	/**
	 * True from sending a page request until its result, a failure or a reload, so an idle scroll
	 * at the bottom cannot send a second request.
	 */
	private boolean pageRequestPending;

	@Override
	public final void initViews(View root) {
		super.initViews(root);
		listView.setOnScrollListener(this);
		controller.updateListener = this;
	}

	@Override
	public final Object[] loadItems() {
		// Copies the list into a new array, so the adapter gets a snapshot that later appends do
		// not change.
		return battles.toArray(new PoliticsBattlesOfTheDayEntity.BattlesItem[battles.size()]);
	}

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.battles_item;
	}

	@Override
	public final void bindItem(View view, int position, Object item) {
		PoliticsBattlesOfTheDayEntity.BattlesItem battlesItem = (PoliticsBattlesOfTheDayEntity.BattlesItem) item;

		TextView attackTextView = (TextView) view.findViewById(R.id.attack_text);
		// Winner name in bold, then net worth with grouping separators after a localized label,
		// then the date text as it came.
		attackTextView.setTypeface(null, Typeface.BOLD);
		attackTextView.setText(battlesItem.getWinnerName());

		TextView netValue = (TextView) view.findViewById(R.id.net_worth);
		netValue.setVisibility(View.VISIBLE);
		netValue.setText(getLabel(R.string.politics_battles_net) + ": "
				+ NumberUtils.groupingFormat.format(battlesItem.getNetWorth()));

		((TextView) view.findViewById(R.id.date)).setText(battlesItem.getDate());
	}

	@Override
	public final void onItemClicked(View view, int position, Object item) {
		PoliticsBattlesOfTheDayEntity.BattlesItem battlesItem = (PoliticsBattlesOfTheDayEntity.BattlesItem) item;
		BaseController reportsController = (ReportsController) controller;
		int reportId = battlesItem.getReportId();
		Bundle bundle = new Bundle();
		// The report id and a battle_of_the_day flag go into the bundle that the callback
		// receives; the same id is passed to the report load.
		bundle.putInt("military_report_id", reportId);
		bundle.putBoolean("battle_of_the_day", true);
		AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class,
				new MilitaryReportCallback(bundle, reportsController.listener)).loadBattleOfTheDayReport(reportId, 1);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.politics_battles_of_the_day);
	}

	@Override
	public final void updateContent() {
		// Clears first, so a null battles array from the model leaves the list empty instead of
		// keeping the old items.
		battles.clear();
		PoliticsBattlesOfTheDayEntity.BattlesItem[] items = model.getBattles();
		if (items != null) {
			battles.addAll(Arrays.asList(items));
		}
		lastItemCount = battles.size();
		// Paging restarts from the first page, and any pending flag is dropped so the next bottom
		// scroll can request again.
		pageOffset = 0;
		pageRequestPending = false;
		super.updateContent();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void onHoldingResult(Bundle bundle, Object result) {
		onLanguageChanged();
		// Cleared before the message check, so a reply with a blocking message still allows the
		// page to be requested again.
		pageRequestPending = false;
		BaseEntity entity = (BaseEntity) result;
		handleEntityMessages(entity);
		if (AbstractView.hasBlockingMessage(entity)) {
			return;
		}
		// Only a battles entity is appended; any other entity has its messages handled and nothing
		// else.
		if (result instanceof PoliticsBattlesOfTheDayEntity) {
			PoliticsBattlesOfTheDayEntity battlesEntity = (PoliticsBattlesOfTheDayEntity) result;
			PoliticsBattlesOfTheDayEntity.BattlesItem[] items = battlesEntity.getBattles();
			if (items != null) {
				battles.addAll(Arrays.asList(items));
			}
			lastItemCount = battles.size();
			// Example: after a reload pageOffset is 0, so the request asks for 25; on arrival it
			// becomes 25, so the next request asks for 50.
			pageOffset += 25;
			boolean lastAvailablePage = battlesEntity.isLastPage();
			model.setLastPage(lastAvailablePage);
			refreshItems();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// A missing model counts as the last page, so no request goes out before content has
			// loaded.
			boolean isLastPage = model == null || model.isLastPage();
			// Bottom test: with lastItemCount 30 the last visible position must be 29; with an
			// empty list it must be 0.
			if (!isLastPage && !pageRequestPending && view.getLastVisiblePosition() ==
					(lastItemCount > 0 ? lastItemCount - 1 : 0)) {
				// The offset advances only when the page arrives, so a failed request can be
				// sent again.
				pageRequestPending = true;
				ReportsController reportsController = controller;
				AsyncServiceFactory.createAsyncService(PoliticsBattlesOfTheDayAsyncService.class,
						new ParentForwardCallback(reportsController, reportsController.listener))
						.showBattlesOfTheDay(pageOffset + 25);
			}
		}
	}

	@Override
	public final void onFailure() {
		super.onFailure();
		// A page request that failed may be sent again.
		pageRequestPending = false;
	}

	@Override
	public final void onScroll(AbsListView absListView, int i, int i1, int i2) {
		// Do nothing
	}
}
