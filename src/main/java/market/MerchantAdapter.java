/*
 * Builds a MerchantEntity from JSON: attack state, available diamonds and diamond price, an
 * optional nested resource with a maximum amount and a price, and, when present, an "ioItems"
 * array read as ImperialItem objects through MerchantItemDeserializer and the Gson context.
 */
package market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;

public final class MerchantAdapter extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject object, Type type,
			JsonDeserializationContext context) {
		MerchantEntity result = new MerchantEntity();

		result.setUnderAttack(JsonHelpers.getBoolean(object, "isUnderAttack"));
		result.setAvailableDiamonds(JsonHelpers.getInt(object, "availableDiamonds"));

		JsonObject resourceElement = JsonHelpers.getObject(
				object, "resource");

		// A null resource object gives the entity a null resource, not one with default numbers.
		if (null == resourceElement) {
			result.setResource(null);
		} else {
			MerchantEntity.Resource resource = new MerchantEntity.Resource();
			resource.setMaxAmount(JsonHelpers.getInt(resourceElement, "maxAmount"));
			resource.setPrice(JsonHelpers.getDouble(resourceElement, "price"));

			result.setResource(resource);
		}

		result.setMerchantDiamondsPrice(JsonHelpers.getInt(object, "merchantDiamondsPrice"));

		// When "ioItems" is absent the imperial items stay unset; here the key is read through
		// getArray, unlike the direct array read in the sell adapter.
		if (object.has("ioItems")) {
			result.setImperialItem(JsonHelpers.getArray(object, "ioItems",
					new MerchantItemDeserializer(context), ImperialItem.class));
		}

		return result;
	}
}
