/*
 * Builds a MyOffersEntity from JSON holding a trade-ban flag and an "offers" array;
 * MyOffersOfferDeserializer turns each array element into an OffersItem by calling back into
 * createOffersItem, which also reads that offer's optional nested resource.
 */
package market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;

public final class MyOffersAdapter extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject object, Type type,
			JsonDeserializationContext context) {
		MyOffersEntity result = new MyOffersEntity();
		result.setHasTradeBan(JsonHelpers.getBoolean(object, "hasTradeBan"));
		result.setOffers((MyOffersEntity.OffersItem[]) JsonHelpers.getArray(object, "offers",
				new MyOffersOfferDeserializer(this), MyOffersEntity.OffersItem.class));
		return result;
	}

	/**
	 * Reads the id, time left, cancel flag, source holding and profit, then the resource; type and
	 * context are ignored, and callers pass null for the context.
	 */
	MyOffersEntity.OffersItem createOffersItem(JsonObject object, Type type, JsonDeserializationContext context){
		MyOffersEntity.OffersItem result = new MyOffersEntity.OffersItem();

		result.setId(JsonHelpers.getString(object, "id"));
		result.setTimeLeft(JsonHelpers.getInt(object, "timeLeft"));
		result.setCanCancel(JsonHelpers.getBoolean(object, "canCancel"));
		result.setFromHolding(JsonHelpers.getString(object, "fromHolding"));
		result.setProfit(JsonHelpers.getLong(object, "profit"));

		JsonObject resourceElement = JsonHelpers.getObject(
				object, "resource");

		// An offer without a resource object gets a null resource instead of one with default
		// amount, type and price.
		if (null == resourceElement) {
			result.setResource(null);
		} else {
			MyOffersEntity.OffersItem.Resource resource = new MyOffersEntity.OffersItem.Resource();
			resource.setAmount(JsonHelpers.getInt(resourceElement, "amount"));
			resource.setType(JsonHelpers.getInt(resourceElement, "type"));
			resource.setPrice(JsonHelpers.getDouble(resourceElement, "price"));

			result.setResource(resource);
		}

		return result;
	}
}
