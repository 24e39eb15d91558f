/*
 * Element reader for the "offers" array of a market buy response, turning each JSON object element
 * into an OffersItem through MarketBuyAdapter.createOffersItem with a null context.
 */
package market;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;

public final class MarketBuyOfferDeserializer implements JsonHelpers.ElementReader {
	public final MarketBuyAdapter adapter;

	public MarketBuyOfferDeserializer(MarketBuyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		return adapter.createOffersItem(object, MarketBuyEntity.OffersItem.class, null);
	}
}
