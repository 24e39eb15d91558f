/*
 * A black-market shop tab that lists regular items under two subtabs tagged "battle" and "timed".
 * Clicking a subtab button sends its tag to the controller's loadRegularItems. The reply reaches
 * onHoldingResult, which reads the "subtab" key to select the matching button, then replaces the
 * model and the adapter's items. The subtabIndex set there decides the category string that
 * onItemBuy sends with each purchase. updateContent also pushes the diamond count to the parent
 * host fragment.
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

public class BlackMarketArmyTab extends ShopTabFragment<ShopRegularEntity> implements View.OnClickListener{
    /**
     * 0 means "battle" and 1 means "timed". It starts at 0, which matches the first button being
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
    public final void initViews(View view) {
        super.initViews(view);
        // Clears only the top padding and keeps the left, right and bottom padding as they were.
        if (viewAndFooterBackgroundContainer != null) {
            viewAndFooterBackgroundContainer.setPadding(
                    viewAndFooterBackgroundContainer.getPaddingLeft(),
                    0,
                    viewAndFooterBackgroundContainer.getPaddingRight(),
                    viewAndFooterBackgroundContainer.getPaddingBottom());
        }
        // The buttons are added only while the holder is empty, so running initViews again does
        // not add a second pair.
        if (subtabHolder.getChildCount() == 0) {
            firstTabButton = (Button) addSubtabButton("battle", 0, this);
            firstTabButton.setSelected(true);
            secondTabButton = (Button) addSubtabButton("timed", 0, this);
        }
    }

    @Override
    public final void updateContent() {
        adapter.setItems(model.getRegular());
        // This cast needs the parent fragment to be a BlackMarketHostFragment; any other parent
        // throws ClassCastException.
        BlackMarketHostFragment hostFragment = (BlackMarketHostFragment) getParentFragment();
        hostFragment.setDiamonds(model.getAvailableDiamonds());
        hostFragment.setTitleDividerVisibility(View.GONE);
    }


    @Override
    public final void onClick(View view) {
        // The tag is the one given to addSubtabButton ("battle" or "timed"), and it is passed
        // through unchanged as the subtab to load.
        String tag = (String) view.getTag();
        controller.loadRegularItems(tag);
    }

    @Override
    public final View addSubtabButton(String tag, @DrawableRes int icon, View.OnClickListener listener) {
        // A tag other than the two known ones gets an empty label.
        String text = (tag.equals("battle") ? getString(R.string.black_market_subtab_army) : tag.equals("timed") ? getString(R.string.black_market_subtab_time) : "");
        // This is a dimension resource id, not a pixel value.
        int padding = R.dimen.dp5;
        return BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, tag, text, listener, padding);

    }

    @Override
    public final void onHoldingResult(Bundle keyValue, Object result) {
        if (result instanceof ShopRegularEntity) {
            // If the key is missing, the default "" matches neither branch, so the selection and
            // subtabIndex stay as they were while the items are still replaced.
            String tag = keyValue.getString("subtab", "");
            if (tag.equals("battle")) {
                subtabIndex = 0;
                firstTabButton.setSelected(true);
                secondTabButton.setSelected(false);
            } else if (tag.equals("timed")) {
                subtabIndex = 1;
                firstTabButton.setSelected(false);
                secondTabButton.setSelected(true);
            }
            ShopRegularEntity model = (ShopRegularEntity) result;
            // onItemBuy checks prices against this new model, so the diamond count it uses is the
            // one from the latest response.
            this.model = model;
            adapter.setItems(model.getRegular());

        }

    }

    @Override
    public final void onItemBuy(ShopItem shopItem, int position, int price) {
        // With 50 diamonds, a price of 50 buys the item, while a price of 51 opens the
        // not-enough-diamonds dialog instead.
        if (model.getAvailableDiamonds() >= price) {
            String category = "";
            // Any subtabIndex other than 0 or 1 leaves the category as "".
            switch (subtabIndex) {
                case 0:
                    category = "battle";
                    break;
                case 1:
                    category = "timed";
                    break;

            }

            controller.buyItem(shopItem.getType(), position, shopItem.getItemQuantity(), category);
        } else {
            showNotEnoughDiamondsDialog(price, model.getAvailableDiamonds());
        }
    }
}
