/*
 * Parses the build price response into a BuildScreenPricesEntity that holds one LevelsInfoItem per
 * element of levelsInfo. Each item is built by a LevelsInfoParser, which also parses that level's
 * effects.
 */
package app.build.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;

public final class BuildScreenPricesParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext gson) {
		BuildScreenPricesEntity entity = new BuildScreenPricesEntity();
		// The cast succeeds only if the returned array's runtime component type is LevelsInfoItem.
		entity.setLevelsInfo((BuildScreenPricesEntity.LevelsInfoItem[])
				JsonHelpers.getArray(jsonObject, "levelsInfo", new LevelsInfoParser(this), BuildScreenPricesEntity.LevelsInfoItem.class));
		return entity;
	}
}
