/*
 * Shows regular shop items split into battle, great people and other subtabs, loaded through the
 * controller. A button click only asks the controller to load that subtab. The highlight,
 * selectedTab and model change when the result comes back through onHoldingResult, and onItemBuy
 * turns selectedTab back into the subtab name sent with a purchase.
 */
package app.shop;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;

public class RegularOffersFragment extends ShopTabFragment<ShopRegularEntity> implements View.OnClickListener {
	/**
	 * Starts at 0, matching the battle button highlighted in initViews.
	 */
	public int selectedTab;
	public View battleButton;
	public View greatPeopleButton;
	public View otherButton;

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		if (subtabHolder.getChildCount() == 0) {
			battleButton = addSubtabButton("battle", R.drawable.shop_attack, this);
			battleButton.setBackgroundResource(R.drawable.choose_level_clicked);
			greatPeopleButton = addSubtabButton("great_people", R.drawable.great_person_boost, this);
			otherButton = addSubtabButton("other", R.drawable.other, this);
		}
	}

	@Override
	public final void onClick(View view) {
		String tab = (String) view.getTag();
		controller.loadRegularItems(tab);
	}

	@Override
	public final void onHoldingResult(Bundle data, Object sender) {
		if (sender instanceof ShopRegularEntity) {
			// A missing or unknown subtab keeps the current highlight and selectedTab, but the
			// model and item list below are still replaced.
			String subtab = data.getString("subtab", "");
			if (subtab.equals("battle")) {
				selectedTab = 0;
				battleButton.setBackgroundResource(R.drawable.choose_level_clicked);
				greatPeopleButton.setBackgroundResource(R.drawable.dummy);
				otherButton.setBackgroundResource(R.drawable.dummy);
			} else if (subtab.equals("great_people")) {
				selectedTab = 1;
				battleButton.setBackgroundResource(R.drawable.dummy);
				greatPeopleButton.setBackgroundResource(R.drawable.choose_level_clicked);
				otherButton.setBackgroundResource(R.drawable.dummy);
			} else if (subtab.equals("other")) {
				selectedTab = 2;
				battleButton.setBackgroundResource(R.drawable.dummy);
				greatPeopleButton.setBackgroundResource(R.drawable.dummy);
				otherButton.setBackgroundResource(R.drawable.choose_level_clicked);
			}
			model = (ShopRegularEntity) sender;
			adapter.setItems(model.getRegular());
		}
	}

	@Override
	public final void onItemBuy(ShopItem item, int itemId, int price) {
		int diamonds = model.getAvailableDiamonds();
		// A price equal to the balance lets the purchase go ahead; with selectedTab at 1, for
		// example, the subtab name sent is great_people.
		if (diamonds >= price) {
			String subTab = "";
			switch (selectedTab) {
				case 0:
					subTab = "battle";
					break;
				case 1:
					subTab = "great_people";
					break;
				case 2:
					subTab = "other";
					break;
			}
			controller.buyItem(item.getType(), itemId, item.getItemQuantity(), subTab);
		} else {
			showNotEnoughDiamonds(price, diamonds);
		}
	}

	@Override
	public final void updateContent() {
		// Refills the list from the current model without asking the controller to reload.
		adapter.setItems(model.getRegular());
	}
}
