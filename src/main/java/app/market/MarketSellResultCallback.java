/*
 * Merges an item list into an existing sell screen model. The constructor keeps a
 * MarketSellEntity. onServiceResult copies messages, imperial items and available diamonds from
 * the ImperialItemsBaseEntity result into that model, then navigates to SellTabsFragment with it.
 */
package app.market;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.SellTabsFragment;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarketSellResultCallback extends AbstractAsyncServiceCallback{

	/**
	 * Changed in place on each result, so whoever holds this instance sees the copied fields. A
	 * later result overwrites all three fields.
	 */
	public final MarketSellEntity sellEntity;
	
	public MarketSellResultCallback(final ControllerCallbacks callback, final MarketSellEntity sellEntity) {
		super(callback);
		this.sellEntity=sellEntity;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if(callback!=null){
			// The result must be an ImperialItemsBaseEntity. A null result fails at getMessages
			// with a NullPointerException.
			ImperialItemsBaseEntity entity=(ImperialItemsBaseEntity)result;
			sellEntity.setMessages(entity.getMessages());
			sellEntity.setImperialItems(entity.getImperialItems());
			sellEntity.setAvailableDiamonds(entity.getAvailableDiamonds());
			NavigationRequest<MarketSellEntity> request=new NavigationRequest<MarketSellEntity>(SellTabsFragment.class, sellEntity, null);
			callback.onNavigate(request);
		}
	}

}
