/*
 * Builds a MarketSellEntity from JSON: commission, fee, diamond, permission and type fields read
 * directly, an optional nested resource with a maximum amount and two prices, and an optional
 * "ioItems" array whose elements are deserialized as ImperialItem objects through the Gson
 * context.
 */
package market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;

public final class MarketSellAdapter extends EntityDeserializer {

	@Override
	public final BaseEntity
	createEntity(JsonObject object, Type type,
			JsonDeserializationContext context) {
		MarketSellEntity result = new MarketSellEntity();

		result.setTradeCommission(JsonHelpers
				.getInt(object, "tradeCommission"));
		result.setFee(JsonHelpers.getDouble(object, "fee"));

		JsonObject resourceElement = JsonHelpers.getObject(
				object, "resource");

		// A null resource object gives the entity a null resource, not one holding default values.
		if (null == resourceElement) {
			result.setResource(null);
		} else {
			MarketSellEntity.Resource resource = new MarketSellEntity.Resource();
			resource.setMaxAmount(JsonHelpers.getInt(
					resourceElement, "maxAmount"));
			resource.setLowestPrice(JsonHelpers
					.getDouble(resourceElement,
							"lowestPrice"));
			resource.setImperialMerchantPrice(JsonHelpers
					.getDouble(resourceElement,
							"imperialMerchantPrice"));

			result.setResource(resource);
		}

		result.setAvailableDiamonds(JsonHelpers
				.getInt(object, "availableDiamonds"));

		result.setCanPostOffer(JsonHelpers
				.getBoolean(object, "canPostOffer"));
		result.setHasTradeBan(JsonHelpers
				.getBoolean(object, "hasTradeBan"));

		// The JSON key "marketType" feeds the sell type field.
		result.setSellType(JsonHelpers.getInt(object,
				"marketType"));

		result.setMerchantDiamondsPrice(JsonHelpers
				.getInt(object, "merchantDiamondsPrice"));

		// Without "ioItems" the imperial items setter is never called; when the key is present its
		// value must be a JSON array, and the context passed on must be a GsonBinder for the item
		// reader's cast.
		if (object.has("ioItems")) {
			result.setImperialItems((ImperialItem[]) JsonHelpers
					.readArray(object.getAsJsonArray("ioItems"), new MarketSellItemDeserializer(context), ImperialItem.class));
		}

		return result;
	}
}
