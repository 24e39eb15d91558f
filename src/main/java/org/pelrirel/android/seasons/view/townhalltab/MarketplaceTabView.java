/*
 * Shows a town hall's market as an expandable list with up to two groups, requests first and then
 * offers, built from the MarketInfo of the model. populateView stores the market and turns each
 * request and offer into a MarketItem through buildGroups. It then hands the groups, together with
 * the market's type, offer count, capacity and tax rate, to a MarketAdapter and opens the groups.
 */
package org.pelrirel.android.seasons.view.townhalltab;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.model.entities.MarketInfo;
import org.pelrirel.common.model.entities.MarketOffer;
import org.pelrirel.common.model.entities.MarketRequest;
import org.pelrirel.common.model.entities.TownHallEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.screens.EndTurnPresenter;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.view.TabView;
import org.pelrirel.android.seasons.view.zones.central.MarketAdapter;
import org.pelrirel.android.seasons.view.zones.central.MarketItem;

public class MarketplaceTabView extends TabView<TownHallEntity, EndTurnPresenter> {

	private NonScrollableExpandableLayout expandableList;
	private MarketAdapter adapter;
	private MarketInfo marketInfo;

	@Override
	public BasePresenter createPresenter() {
		return createController();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.market_view;
	}

	@Override
	protected void initViews(View view) {
		expandableList = (NonScrollableExpandableLayout) view.findViewById(R.id.exp_list);
		initFooter();
	}

	@Override
	protected void populateView() {
		
		// The market is stored in the field first because buildGroups reads it from there.
		marketInfo = ((TownHallEntity) model).getMarket();
		ArrayList<ArrayList<MarketItem>> groups = buildGroups();
		adapter = new MarketAdapter(getActivity(), groups, marketInfo.getMarketType(), marketInfo.getOfferCount(), marketInfo.getCapacity(), marketInfo.getTaxRate());
		expandableList.setAdapter(adapter);
		expandableList.expand(0, false);
		// The second group is expanded only when more than one group was built, so
		// a single-group market is never asked for index 1.
		if(groups.size()>1) {
			expandableList.expand(1, false);
		}
	}

	private ArrayList<ArrayList<MarketItem>> buildGroups() {
		// Group order depends on what is present: with requests null and three offers, the offers
		// become group 0 and only one group exists. A non-null but empty request list still adds
		// an empty group.
		ArrayList<ArrayList<MarketItem>> groups = new ArrayList<>();
		if(marketInfo.getRequests() != null) {
			groups.add(buildRequestItems(marketInfo.getRequests()));
		}
		// Offers are left out only when the offer count is 0 and the market type is 1 together;
		// any other combination keeps them as long as the offer list is non-null.
		if(!(marketInfo.getOfferCount().intValue() == 0 && marketInfo.getMarketType().intValue() == 1)) {
			List<MarketOffer> offerList = marketInfo.getOffers();
		    if(offerList != null) {
				groups.add(buildOfferItems(offerList));
			}
		}
		return groups;
	}

	/**
	 * Copies the name, amount, price and total of each offer into a new MarketItem, keeping list
	 * order.
	 */
	private ArrayList<MarketItem> buildOfferItems(List<MarketOffer> offerList) {
		ArrayList<MarketItem> items = new ArrayList<>();
		for(MarketOffer offer: offerList) {
			MarketItem item = new MarketItem();
			item.setName(offer.getName());
			item.setAmount(offer.getAmount());
			item.setPrice(offer.getPrice());
			item.setTotal(offer.getTotal());
			items.add(item);
		}
		return items;
	}

	/**
	 * Does the same field-by-field copy as buildOfferItems, for requests.
	 */
	private ArrayList<MarketItem> buildRequestItems(List<MarketRequest> requestList) {
		ArrayList<MarketItem> items = new ArrayList<>();
		for(MarketRequest request: requestList) {
			MarketItem item = new MarketItem();
			item.setName(request.getName());
			item.setAmount(request.getAmount());
			item.setPrice(request.getPrice());
			item.setTotal(request.getTotal());
			items.add(item);
		}
		return items;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.market_name);
	}

	public EndTurnPresenter createController() {
		return new EndTurnPresenter();
	}

	@Override
	public boolean isScrollable() {
		return false;
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

}
