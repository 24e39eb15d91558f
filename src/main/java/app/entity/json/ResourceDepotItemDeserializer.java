/*
 * Turns one element of the camps array into a ResourceDepotsSearchEntity.ResourceDepot. Several
 * JSON keys differ from the setter names: campId feeds the id, campLevel the level,
 * resourceCampType the type and isUnderAttack the under-attack flag.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;

public final class ResourceDepotItemDeserializer implements JsonHelpers.ElementReader {
	public final ResourceDepotsSearchDeserializer resourceDepotsSearchDeserializer;

	public ResourceDepotItemDeserializer(ResourceDepotsSearchDeserializer resourceDepotsSearchDeserializer) {
		this.resourceDepotsSearchDeserializer = resourceDepotsSearchDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		JsonObject object = jsonElement.getAsJsonObject();
		// Throws NullPointerException if built with a null parent, before the depot is created.
		resourceDepotsSearchDeserializer.getClass();
		ResourceDepotsSearchEntity.ResourceDepot item = new ResourceDepotsSearchEntity.ResourceDepot();
		item.setId(JsonHelpers.getInt(object, "campId"));
		item.setDistance(JsonHelpers.getInt(object, "distance"));
		item.setLevel(JsonHelpers.getInt(object, "campLevel"));
		item.setType(JsonHelpers.getInt(object, "resourceCampType"));
		item.setName(JsonHelpers.getString(object, "name"));
		// realAmount and maxArmyAmount are read as longs and busynessType as a byte, so the
		// matching setters must accept those widths.
		item.setRealAmount(JsonHelpers.getLong(object, "realAmount"));
		item.setBusynessType(JsonHelpers.getByte(object, "busynessType"));
		item.setCanRecall(JsonHelpers.getBoolean(object, "canRecall"));
		item.setUnderAttack(JsonHelpers.getBoolean(object, "isUnderAttack"));
		item.setMaxArmyAmount(JsonHelpers.getLong(object, "maxArmyAmount"));
		return item;
	}
}
