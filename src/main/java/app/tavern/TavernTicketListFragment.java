/*
 * Shared base for paged tavern ticket lists: it keeps the loaded tickets, the page index and the
 * item count, and binds each ticket row. Subclasses fill tickets, keep itemCount in step, and
 * decide through hasMoreItems whether another page may be requested. onScrollStateChanged calls
 * loadPage with the next index when scrolling stops at the last loaded row. Current-ticket rows
 * show only a price; other tickets show a win or loss label, with a price only for winners.
 */
package app.tavern;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tavern.ITickets;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

import app.dialog3.MapHoldingsController;
import app.fragments.BaseListFragment;
import app.mvc.controller.Controller;
import app.tavern2.HotOffersHolder;

/**
 * Common base for tavern ticket list fragments.
 */
public abstract class TavernTicketListFragment<E extends Serializable> extends BaseListFragment implements MapHoldingsController.HoldingResultListener, AbsListView.OnScrollListener {
	/**
	 * Index of the last requested page. Subclasses reset it to 0, and onScrollStateChanged
	 * pre-increments it, so the first scroll load asks for page 1.
	 */
	public int pageIndex = 0;
	/**
	 * Number of loaded rows, kept equal to tickets.size() by subclasses; used to find the position
	 * of the last row.
	 */
	public int itemCount;
	public final LinkedList<ITickets> tickets = new LinkedList<>();
	
	/**
	 * These views are looked up again and overwritten for each bound row, so they only hold the
	 * views of the most recently bound row.
	 */
	public TextView ticketCodeView;
	public TextView ticketDateView;
	public TextView ticketInfoView;
	public TextView ticketPriceView;

	@Override
	public final boolean handlesBack() {
		return false;
	}
	
	/** Declared without type arguments: the controller its casts name. */
	@Override
	public final Controller createController() {
		return new HotOffersHolder();
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);
		((HotOffersHolder) controller).updateListener = TavernTicketListFragment.this;
		// The list's own scroll events drive paging.
		listView.setOnScrollListener(this);
		// Disable listView
		this.itemsEnabled = false;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: with itemCount 20 the last row is position 19. A page is requested only when
		// scrolling has stopped, hasMoreItems is false and position 19 is the last visible one.
		boolean lastItemVisible = view.getLastVisiblePosition() == getLoadItemCount();
		if (scrollState == SCROLL_STATE_IDLE && !hasMoreItems() && lastItemVisible) {
			loadPage(++pageIndex);
		}
	}
	
	private int getLoadItemCount() {
		// Zero rows maps to position 0 instead of -1.
		return itemCount > 0 ? itemCount - 1 : 0;
	}

	public abstract void loadPage(int pageIndex);

	@Override
	public final int getItemLayoutId(int viewType) {
		return R.layout.list_item_tavern;
	}

	@Override
	public final void bindItem(View view, int position, Object object) {
		ITickets item = (ITickets) object;
		ticketCodeView = (TextView) ViewUtils2.findChildView(R.id.item_ticket_code, view);
		ticketDateView = (TextView) ViewUtils2.findChildView(R.id.item_ticket_date, view);
		ticketInfoView = (TextView) ViewUtils2.findChildView(R.id.item_ticket_info, view);
		ticketPriceView = (TextView) ViewUtils2.findChildView(R.id.item_ticket_price, view);
		ticketCodeView.setText(item.getTicketCode());
		ticketDateView.setText(item.getDate());
		// Current tickets get only their price; ticketInfoView and the price visibility are not
		// touched in this branch.
		if (item instanceof TavernCurrentTicketsEntity.CurrentTicketsItem) {
			bindPrice(ticketPriceView, item);
		} else {
			String s;
			int color;
			if (item.isWinning()) {
				s = getLabel(R.string.tavern_winning_ticket);
				color = getResources().getColor(R.color.TextColorGreen);
			} else {
				s = getLabel(R.string.tavern_loose_ticket);
				color = getResources().getColor(R.color.TextColorInDefaultBackground);
			}
			ticketInfoView.setText(s);
			ticketInfoView.setTextColor(color);
			if (item.isWinning()) {
				ticketPriceView.setVisibility(View.VISIBLE);
				bindPrice(ticketPriceView, item);
			} else {
				// INVISIBLE rather than GONE keeps the price's layout space in the row.
				ticketPriceView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Shows the price with grouping separators. Types 1 and 2 get an icon, placed on the left when
	 * LocaleManager.rtl is set and on the right otherwise; any other type sets no icon here.
	 */
	public static void bindPrice(TextView view, ITickets ticket) {
		Integer price = ticket.getPrice();
		view.setText(NumberUtils.groupingFormat.format(price));
		// 1 is gold, 2 is diamonds
		switch (ticket.getType()) {
		case 1:
			if (LocaleManager.rtl) {
				view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
			} else {
				view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
			}
			break;

		case 2:
			if (LocaleManager.rtl) {
				view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_diamonds_small, 0, 0, 0);
			} else {
				view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_diamonds_small, 0);
			}
			break;
		}
	}
	
	@Override
	public final String getEmptyText() {
		return getLabel(R.string.tavern_empty_list_msg);
	}
	
	/**
	 * onScrollStateChanged loads the next page only when this returns false.
	 */
	public abstract boolean hasMoreItems();
}
