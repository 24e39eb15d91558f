/*
 * Builds a MoveArmyArmiesEntity from JSON by hand. The units object holds two optional arrays,
 * field and garrison, and each array is read into items that carry a type, a name and a count. An
 * absent units key leaves the entity's units unset. When getObject gives null for units, the units
 * are set to null explicitly.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyArmiesEntity;

public final class MoveArmyArmiesDeserializer extends EntityDeserializer {
	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {

		MoveArmyArmiesEntity entity = new MoveArmyArmiesEntity();

		if (json.has("units")) {
			JsonObject units = JsonHelpers.getObject(json, "units");

			MoveArmyArmiesEntity.Units armyUnits;
			if (units == null) {
				armyUnits = null;
			} else {
				armyUnits = new MoveArmyArmiesEntity.Units();

				// An absent field key leaves the Units without field items. An empty array gives a
				// FieldItems that holds a zero-length array.
				if (units.has("field")) {
					// Gson's getAsJsonArray throws when field is not an array, for example JSON
					// null, and this fails the whole entity.
					JsonArray fieldArray = units.get("field").getAsJsonArray();
					MoveArmyArmiesEntity.FieldItems fieldItems = new MoveArmyArmiesEntity.FieldItems();
					int fieldLength = fieldArray.getAsJsonArray().size();
					MoveArmyArmiesEntity.FieldItem[] fieldItemsArray = new MoveArmyArmiesEntity.FieldItem[fieldLength];
					for (int i = 0; i < fieldLength; i++) {
						// Each element must be a JSON object, because getAsJsonObject throws on
						// anything else.
						JsonObject fieldItemObject = fieldArray.get(i).getAsJsonObject();
						MoveArmyArmiesEntity.FieldItem fieldItem = new MoveArmyArmiesEntity.FieldItem();
						fieldItem.setType(JsonHelpers.getString(fieldItemObject, "type"));
						fieldItem.setName(JsonHelpers.getString(fieldItemObject, "name"));
						fieldItem.setCount(JsonHelpers.getInt(fieldItemObject, "count"));
						fieldItemsArray[i] = fieldItem;
					}
					fieldItems.setFieldItem(fieldItemsArray);
					armyUnits.setField(fieldItems);
				}

				// Garrison is read the same way as field, into its own item types. The two arrays
				// are independent, so either one may be present without the other.
				if (units.has("garrison")) {
					JsonArray garrisonArray = units.get("garrison").getAsJsonArray();
					MoveArmyArmiesEntity.GarrisonItems garrisonItems = new MoveArmyArmiesEntity.GarrisonItems();
					int garrisonLength = garrisonArray.getAsJsonArray().size();
					MoveArmyArmiesEntity.GarrisonItem[] garrisonItemsArray = new MoveArmyArmiesEntity.GarrisonItem[garrisonLength];
					for (int i = 0; i < garrisonLength; i++) {
						JsonObject garrisonItemObject = garrisonArray.get(i).getAsJsonObject();
						MoveArmyArmiesEntity.GarrisonItem garrisonItem = new MoveArmyArmiesEntity.GarrisonItem();
						garrisonItem.setType(JsonHelpers.getString(garrisonItemObject, "type"));
						garrisonItem.setName(JsonHelpers.getString(garrisonItemObject, "name"));
						garrisonItem.setCount(JsonHelpers.getInt(garrisonItemObject, "count"));
						garrisonItemsArray[i] = garrisonItem;
					}
					garrisonItems.setGarrisonItem(garrisonItemsArray);
					armyUnits.setGarrison(garrisonItems);
				}
			}
			entity.setUnits(armyUnits);
		}
		return entity;
	}
}
