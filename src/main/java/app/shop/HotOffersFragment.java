/*
 * Shows the hot, popular and, in one store build, ramadan offer lists as subtabs of one shop tab,
 * and sends purchases for the chosen subtab. selectedTab links the methods. The select methods set
 * it and fill the adapter, and updateContent re-runs the one it names. onItemBuy picks the
 * purchase call from it, and onTabEntering clears it so the next updateContent picks a default.
 * initViews must run before any select method, since they use the hot and popular buttons without
 * null checks.
 */
package app.shop;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import app.fragments.TabContent;
import app.mvc.controller.Controller;
import shop.ImperialItemsHotOffersCallback;
import shop.ImperialItemsBuyCallback;

public class HotOffersFragment extends ShopTabFragment<ShopHotEntity> implements View.OnClickListener {
	/**
	 * Holds 0 for hot, 1 for popular and 2 for ramadan; -1 means no subtab is chosen yet.
	 */
	public int selectedTab = -1;
	public View hotButton;
	public View popularButton;
	public View ramadanButton;
	
	@Override
	public void initViews(View view) {
		super.initViews(view);
		// Skips adding buttons when the holder already has children, so a repeated initViews does
		// not create duplicate subtabs.
		if (subtabHolder.getChildCount() == 0) {
			hotButton = addSubtabButton("hot", R.drawable.hot_offer, this);
			popularButton = addSubtabButton("popular", R.drawable.most_popular, this);
			// The ramadan subtab is only added in the Kingdoms store build
			if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
				ramadanButton = addSubtabButton("ramadan", R.drawable.most_popular, this);
			}
		}
	}

	@Override
	public final void onItemBuy(ShopItem boughtItem, int position, int price) {
		int diamonds = model.getAvailableDiamonds();
		// A price equal to the balance is allowed, so 50 diamonds buys a 50-diamond item. With
		// selectedTab at -1 no case matches and no purchase is sent.
		if (diamonds >= price) {
			switch (selectedTab) {
			case 0:
				AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ImperialItemsHotOffersCallback(controller.listener)).buyHotItem(boughtItem.getOfferId());
				break;
			case 1:
				AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ImperialItemsBuyCallback(controller.listener)).buyPopularItem(boughtItem.getType(), boughtItem.getItemCount(), boughtItem.getItemQuantity(), true);
				break;
			case 2:
				AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ImperialItemsBuyCallback(controller.listener)).buyRamadanItem("ramadan", boughtItem.getType(), boughtItem.getItemCount(), boughtItem.getItemQuantity(), true);
				break;
			}
		} else {
			showNotEnoughDiamonds(price, diamonds);
		}
	}

	@Override
	public final void onClick(View view) {
		String tag = (String) view.getTag();
		// The tags are the names passed to addSubtabButton in initViews; any other tag matches no
		// case and changes nothing.
		switch (tag) {
			case "hot":
				selectHotTab();
				break;
			case "popular":
				selectPopularTab();
				break;	
			case "ramadan":
				selectRamadanTab();
				break;	

		}
	}

	@Override
	public final void onTabEntering(Bundle data, TabContent<? extends Serializable, ? extends Controller> sender) {
		selectedTab = -1;
	}

	@Override
	public void updateContent() {
		// The ramadan button is hidden when the ramadan list is null or empty and shown otherwise.
		if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS) && ramadanButton!=null){
			if (model.getRamadan()!=null&&model.getRamadan().length>0){
				ramadanButton.setVisibility(View.VISIBLE);
			}else{
				ramadanButton.setVisibility(View.GONE);
			}
		}
		// Re-selecting the current subtab refills the adapter from the updated model. With none
		// chosen, hot wins if it has items, then popular; if both are empty, hot is shown anyway.
		switch (selectedTab) {
			case 0:
				selectHotTab();
				break;
			case 1:
				selectPopularTab();
				break;
			case 2:
				selectRamadanTab();
				break;
			default:
				if (model.getHot() != null && model.getHot().length > 0) {
					selectHotTab();
				} else if(model.getPopular() != null && model.getPopular().length > 0) {
					selectPopularTab();
				} else {
					selectHotTab();
				}
				break;
		}
	}

	public void selectHotTab() {
		hotButton.setBackgroundResource(R.drawable.choose_level_clicked);
		popularButton.setBackgroundResource(R.drawable.dummy);
		
		// The ramadan button exists only in the store build that adds it, so each select method
		// checks it for null.
		if (ramadanButton != null){
			ramadanButton.setBackgroundResource(R.drawable.dummy);
		}

		selectedTab = 0;
		adapter.setItems(model.getHot());
	}

	public void selectPopularTab() {
		popularButton.setBackgroundResource(R.drawable.choose_level_clicked);
		hotButton.setBackgroundResource(R.drawable.dummy);
		if (ramadanButton != null){
			ramadanButton.setBackgroundResource(R.drawable.dummy);
		}
		

		selectedTab = 1;
		adapter.setItems(model.getPopular());
	}
	public void selectRamadanTab() {
		popularButton.setBackgroundResource(R.drawable.dummy);
		hotButton.setBackgroundResource(R.drawable.dummy);
		if (ramadanButton != null){
			ramadanButton.setBackgroundResource(R.drawable.choose_level_clicked);
		}
		

		selectedTab = 2;
		adapter.setItems(model.getRamadan());
	}
}
