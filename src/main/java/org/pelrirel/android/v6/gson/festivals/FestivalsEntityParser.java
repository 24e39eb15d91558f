/*
 * Builds a FestivalsEntity from a JSON object: gold and diamond totals, a provinces array read
 * field by field through ProvincesItemParser, and imperial items under the ioItems key. The items
 * are set twice. The first pass uses ImperialItemParser and the context. When the key exists, a
 * second pass uses the shared Gson instance from GsonProvider, and its result replaces the first.
 */
package org.pelrirel.android.v6.gson.festivals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.GsonProvider;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class FestivalsEntityParser extends
		EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		FestivalsEntity entity = new FestivalsEntity();
		entity.setGold(JsonHelpers.getLong(jsonObject, "gold"));
		entity.setDiamonds(JsonHelpers.getInt(jsonObject, "diamonds"));
		entity.setProvinces(JsonHelpers.getArray(jsonObject, "provinces", new ProvincesItemParser(this), FestivalsEntity.ProvincesItem.class));
		entity.setImperialItems(JsonHelpers.getArray(jsonObject, "ioItems", new ImperialItemParser(context), ImperialItem.class));
		// When present, the items are read again through the shared Gson instance
		if (jsonObject.has("ioItems")) {
			ImperialItem[] ioItems = (ImperialItem[]) GsonProvider.getGson().fromJson(
					jsonObject.get("ioItems"),
					new FestivalsEntityParser$3().getType());
			entity.setImperialItems(ioItems);
		}
		return entity;
	}
}
