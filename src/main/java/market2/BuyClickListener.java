/*
 * Routes clicks from the market buy screen to the owning MarketBuyView. The buy button starts a
 * purchase through submitPurchase, and tapping the first offer's amount copies that amount into
 * the order field.
 */
package market2;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.market.MarketPagingController;

public final class BuyClickListener extends AbstractView<MarketBuyEntity, MarketPagingController>.SafeClickListener {

    public final MarketBuyView buyView;

    public BuyClickListener(MarketBuyView buyView) {
        buyView.super();
        this.buyView = buyView;
    }

    @Override
    public final void onClickAction(
            View view) {
        int id = view.getId();

        if (id == R.id.buy) {
            MarketBuyView.submitPurchase(buyView);
        } else if (view.getId() == R.id.amount) {
            // bindItem attaches this listener to the amount view of list position 0 only, so
            // offers[0] is the offer shown in that row.
            String firstOfferAmount = String.valueOf(buyView.offers[0].getAmount());
            buyView.orderInput.setText(firstOfferAmount);
            buyView.hideContent();
        }
    }
}
