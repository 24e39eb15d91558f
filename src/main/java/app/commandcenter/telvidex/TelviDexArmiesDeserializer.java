package app.commandcenter.telvidex;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;

/**
 * Parses field and garrison unit lists by hand rather than through getArray. Units stay unset when
 * the key is absent, and are set to null when the key holds no object.
 */
public final class TelviDexArmiesDeserializer extends EntityDeserializer {
	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {

		TelviDexArmiesEntity entity = new TelviDexArmiesEntity();

		// Without "units" the entity is returned with units never set, which is not the same as
		// setting them to null.
		if (json.has("units")) {
			JsonObject units = JsonHelpers.getObject(json, "units");

			TelviDexArmiesEntity.Units armyUnits;
			if (units == null) {
				armyUnits = null;
			} else {
				armyUnits = new TelviDexArmiesEntity.Units();

				// A missing "field" key leaves field unset. A present key that is not an array
				// makes getAsJsonArray throw IllegalStateException.
				if (units.has("field")) {
					JsonArray fieldArray = units.get("field").getAsJsonArray();
					TelviDexArmiesEntity.FieldItems fieldItems = new TelviDexArmiesEntity.FieldItems();
					int fieldLength = fieldArray.getAsJsonArray().size();
					// The output array is sized from the JSON array, so an empty array gives a
					// zero-length array, not null.
					TelviDexArmiesEntity.FieldItem[] fieldItemsArray = new TelviDexArmiesEntity.FieldItem[fieldLength];
					for (int i = 0; i < fieldLength; i++) {
						// Every element must be an object; a null or primitive element throws.
						JsonObject fieldItemObject = fieldArray.get(i).getAsJsonObject();
						TelviDexArmiesEntity.FieldItem fieldItem = new TelviDexArmiesEntity.FieldItem();
						fieldItem.setType(JsonHelpers.getString(fieldItemObject, "type"));
						fieldItem.setName(JsonHelpers.getString(fieldItemObject, "name"));
						fieldItem.setCount(JsonHelpers.getInt(fieldItemObject, "count"));
						fieldItemsArray[i] = fieldItem;
					}
					fieldItems.setFieldItem(fieldItemsArray);
					armyUnits.setField(fieldItems);
				}

				// The same rules as for field apply here: a missing key leaves garrison unset, and
				// a non-array value throws.
				if (units.has("garrison")) {
					JsonArray garrisonArray = units.get("garrison").getAsJsonArray();
					TelviDexArmiesEntity.GarrisonItems garrisonItems = new TelviDexArmiesEntity.GarrisonItems();
					int garrisonLength = garrisonArray.getAsJsonArray().size();
					TelviDexArmiesEntity.GarrisonItem[] garrisonItemsArray = new TelviDexArmiesEntity.GarrisonItem[garrisonLength];
					for (int i = 0; i < garrisonLength; i++) {
						JsonObject garrisonItemObject = garrisonArray.get(i).getAsJsonObject();
						TelviDexArmiesEntity.GarrisonItem garrisonItem = new TelviDexArmiesEntity.GarrisonItem();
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
