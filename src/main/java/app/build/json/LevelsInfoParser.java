/*
 * Builds one LevelsInfoItem of the build price response. It reads the level number, an optional
 * cost object with wood, iron, stone and gold as longs, and the effects array through an
 * EffectParser. BuildScreenPricesParser calls it once for each element of levelsInfo.
 */
package app.build.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;

public final class LevelsInfoParser implements JsonHelpers.ElementReader {
	public final BuildScreenPricesParser parser;

	public LevelsInfoParser(BuildScreenPricesParser buildScreenParcer) {
		parser = buildScreenParcer;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		BuildScreenPricesEntity.LevelsInfoItem.Cost cost;
		JsonObject costObject;
		BuildScreenPricesParser holder = parser;
		BuildScreenPricesEntity.LevelsInfoItem levelsInfoItem = new BuildScreenPricesEntity.LevelsInfoItem();
		levelsInfoItem.setLevel(JsonHelpers.getInt(object, "level"));
		costObject = JsonHelpers.getObject(object, "cost");
		// A level with no cost object keeps a null cost rather than a zero cost, so callers must
		// check for null before reading amounts.
		if (costObject == null) {
			cost = null;
		} else {
			cost = new BuildScreenPricesEntity.LevelsInfoItem.Cost();
			cost.setWood(JsonHelpers.getLong(costObject, "wood"));
			cost.setIron(JsonHelpers.getLong(costObject, "iron"));
			cost.setStone(JsonHelpers.getLong(costObject, "stone"));
			cost.setGold(JsonHelpers.getLong(costObject, "gold"));
		}
		levelsInfoItem.setCost(cost);
		// The same runtime component type rule applies here as for the levelsInfo cast.
		levelsInfoItem.setEffects((BuildScreenPricesEntity.LevelsInfoItem.Effect[])
				JsonHelpers.getArray(object, "effects", new EffectParser(holder), BuildScreenPricesEntity.LevelsInfoItem.Effect.class));
		return levelsInfoItem;
	}
}
