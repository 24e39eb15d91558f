/*
 * Turns one pending person element into a PendingEntity.GreatPeopleItem. It copies only the id,
 * name, image path, baby and exile flags and rarity, which is fewer fields than the other person
 * mappings here. The element must be a JSON object.
 */
package greatpeople;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;

import json.JsonHelpers.ElementReader;

public final class PendingPersonDeserializer implements ElementReader {

	public final PendingEntityDeserializer pendingEntityDeserializer;

	public PendingPersonDeserializer(PendingEntityDeserializer pendingEntityDeserializer) {
		this.pendingEntityDeserializer = pendingEntityDeserializer;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject jsonObject = element.getAsJsonObject();
		PendingEntity.GreatPeopleItem item = new PendingEntity.GreatPeopleItem();
		item.setId(getInt(jsonObject, "id"));
		item.setName(getString(jsonObject, "name"));
		// The image path comes from the short key "img".
		item.setImgPath(getString(jsonObject, "img"));
		item.setIsBaby(getBoolean(jsonObject, "isBaby"));
		item.setIsExiled(getBoolean(jsonObject, "isExiled"));
		item.setRarity(getString(jsonObject, "rarity"));
		return item;
	}
}
