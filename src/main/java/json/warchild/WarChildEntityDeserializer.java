/*
 * Builds a war child entity from the root JSON object. It reads package, diamond and intention
 * fields, then an optional items array. Each item is deserialized as an ImperialItem through the
 * Gson context.
 */
package json.warchild;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.EntityDeserializer;
import json.JsonHelpers;

import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;

/**
 * The Class WarChildEntityDeserializer.
 */
public final class WarChildEntityDeserializer extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject root, Type typeOfT, JsonDeserializationContext context) {
		JsonObject dataObject = root;

		WarChildEntity warChildEntity = new WarChildEntity();
		warChildEntity.setPackageId(JsonHelpers.getString(dataObject, "packageId"));
		warChildEntity.setDiamonds(JsonHelpers.getInt(dataObject, "diamonds"));
		warChildEntity.setIntentionId(JsonHelpers.getString(dataObject, "intentionId"));
		warChildEntity.setIntention(JsonHelpers.getString(dataObject, "intention"));

		// When the items key is absent, setItems is never called. When the key exists, a list is
		// always set, even an empty one.
		if (dataObject.has("items")) {
			ArrayList<ImperialItem> items = new ArrayList<ImperialItem>();
			JsonElement itemsElement = dataObject.get("items");
			// An explicit JSON null or a non-array value fails this check. The entity then gets an
			// empty list rather than no list.
			if (itemsElement != null && itemsElement instanceof JsonArray) {
				for (JsonElement item : itemsElement.getAsJsonArray().asList()) {
					if (item != null) {
						// The context must be a GsonBinder or the cast throws. Items keep their
						// array order.
						items.add((ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(item,
								ImperialItem.class));
					}
				}
			}
			warChildEntity.setItems(items);
		}

		return warChildEntity;
	}
}
