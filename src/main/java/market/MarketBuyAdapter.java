/*
 * Builds a MarketBuyEntity from JSON: top-level gold, trade-ban and max-to-buy values, an optional
 * nested resource summary, and an "offers" array whose elements MarketBuyOfferDeserializer turns
 * into items by calling back into createOffersItem.
 */
package market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;

public final class MarketBuyAdapter extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject object, Type type,
			JsonDeserializationContext context) {
		MarketBuyEntity result = new MarketBuyEntity();

		result.setAvailableGold(JsonHelpers.getLong(object, "availableGold"));

		JsonObject resourceElement = JsonHelpers.getObject(object, "resource");

		// When getObject yields null, the resource is set to null instead of a Resource with
		// default fields.
		if (null == resourceElement) {
			result.setResource(null);
		} else {
			MarketBuyEntity.Resource resource = new MarketBuyEntity.Resource();
			resource.setTotalAmount(JsonHelpers.getInt(resourceElement, "totalAmount"));
			resource.setLowestPrice(JsonHelpers.getDouble(resourceElement, "lowestPrice"));
			resource.setAveragePrice(JsonHelpers.getDouble(resourceElement, "averagePrice"));

			result.setResource(resource);
		}

		// The cast to OffersItem[] holds only if getArray builds its array with the element class
		// given as its last argument.
		result.setOffers((MarketBuyEntity.OffersItem[]) JsonHelpers.getArray(object, "offers", new MarketBuyOfferDeserializer(this), MarketBuyEntity.OffersItem.class));
		result.setHasTradeBan(JsonHelpers.getBoolean(object, "hasTradeBan"));
		result.setMaxToBuy(JsonHelpers.getLong(object, "maxToBuy"));

		return result;
	}

	/**
	 * Reads one offer's price as a double and its amount as an int; type and context are ignored.
	 */
	MarketBuyEntity.OffersItem createOffersItem(JsonObject object,
			Type type, JsonDeserializationContext context) {
		MarketBuyEntity.OffersItem result = new MarketBuyEntity.OffersItem();

		result.setPrice(JsonHelpers.getDouble(object, "price"));
		result.setAmount(JsonHelpers.getInt(object, "amount"));

		return result;
	}
}
