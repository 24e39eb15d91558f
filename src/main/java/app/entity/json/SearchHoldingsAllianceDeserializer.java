/*
 * Builds a SearchHoldingsAllianceEntity whose only content is the holdings array. Each element is
 * read into a HoldingsItem by a HoldingsItemDeserializer, created on each call with this
 * deserializer as its parent.
 */
package app.entity.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchHoldingsAllianceEntity;

public final class SearchHoldingsAllianceDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		SearchHoldingsAllianceEntity entity = new SearchHoldingsAllianceEntity();
		entity.setHoldings(JsonHelpers.getArray(object, "holdings",
				new HoldingsItemDeserializer(this), SearchHoldingsAllianceEntity.HoldingsItem.class));
		return entity;
	}
}
