/*
 * Shows a shop tab with two subtabs, great_people and other, whose tags drive both loading and
 * buying. initViews adds the two subtab buttons once. A click asks the controller to load regular
 * items for the clicked button's tag, and onHoldingResult then selects the matching button,
 * records its index and shows the returned items. onItemBuy turns the recorded index back into
 * that tag when it asks the controller to buy, or shows a dialog when diamonds fall short.
 */
package app.blackmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.DrawableRes;

import app.shop.ShopTabFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;

public class BlackMarketGreatPeopleTab extends ShopTabFragment<ShopRegularEntity> implements View.OnClickListener{
    /**
     * 0 means great_people and 1 means other. It starts at 0, which matches the first button being
     * selected in initViews.
     */
    public int subtabIndex;
    public Button firstTabButton;
    public Button secondTabButton;
    @Override
    public final int getLayoutResId() {
        return R.layout.black_m_item_tab_layout;
    }

    @Override
    public final void onHoldingResult(Bundle keyValue, Object result) {
        if (result instanceof ShopRegularEntity) {
            // A missing subtab key reads as an empty string. An unrecognised tag leaves the index
            // and the button states as they were, though the items are still replaced.
            String tag = keyValue.getString("subtab", "");
            if (tag.equals("great_people")) {
                subtabIndex = 0;
                firstTabButton.setSelected(true);
                secondTabButton.setSelected(false);
            } else if (tag.equals("other")) {
                subtabIndex = 1;
                firstTabButton.setSelected(false);
                secondTabButton.setSelected(true);
            }
            ShopRegularEntity model = (ShopRegularEntity) result;
            this.model = model;
            adapter.setItems(model.getRegular());

        }

    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // Only the top padding is set to zero; left, right and bottom keep their current values.
        if (viewAndFooterBackgroundContainer != null) {
            viewAndFooterBackgroundContainer.setPadding(
                    viewAndFooterBackgroundContainer.getPaddingLeft(),
                    0,
                    viewAndFooterBackgroundContainer.getPaddingRight(),
                    viewAndFooterBackgroundContainer.getPaddingBottom());
        }
        // Buttons are added only while the holder is empty, so running initViews again on the same
        // holder does not add a second pair.
        if (subtabHolder.getChildCount() == 0) {
            firstTabButton = (Button) addSubtabButton("great_people", 0, this);
            firstTabButton.setSelected(true);
            secondTabButton = (Button) addSubtabButton("other", 0, this);
        }
    }

    @Override
    public final void onItemBuy(ShopItem shopItem, int position, int price) {
        // A price equal to the balance is allowed. With 40 diamonds, an item costing 40 is bought,
        // while one costing 41 opens the dialog with 41 and 40.
        if (model.getAvailableDiamonds() >= price) {
            String category = "";
            // Any index other than 0 or 1 leaves the category as an empty string.
            switch (subtabIndex) {
                case 0:
                    category = "great_people";
                    break;
                case 1:
                    category = "other";
                    break;

            }

            controller.buyItem(shopItem.getType(), position, shopItem.getItemQuantity(), category);
        } else {
            showNotEnoughDiamondsDialog(price, model.getAvailableDiamonds());
        }
    }

    @Override
    public final void onClick(View v) {
        // The tag stored on the clicked subtab button is what gets passed to the controller as the
        // subtab to load.
        String tag = (String) v.getTag();
        controller.loadRegularItems(tag);
    }

    @Override
    public final void updateContent() {
        adapter.setItems(model.getRegular());
        // This tab must be hosted by a BlackMarketHostFragment, or the cast throws
        // ClassCastException.
        BlackMarketHostFragment hostFragment = (BlackMarketHostFragment) getParentFragment();
        hostFragment.setDiamonds(model.getAvailableDiamonds());
        hostFragment.setTitleDividerVisibility(View.GONE);
    }

    @Override
    public final View addSubtabButton(String tag, @DrawableRes int icon, View.OnClickListener listener) {
        // The button text is chosen from the tag, and an unknown tag gets empty text. The icon
        // argument is not used.
        String text = (tag.equals("other") ? getString(R.string.black_market_subtab_prosperity) : tag.equals("great_people") ? getString(R.string.black_market_subtab_meldenor) : "");
        // This is the resource id of the dp5 dimension, not a pixel size.
        int padding = R.dimen.dp5;
        return BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, tag, text, listener, padding);
    }
}
