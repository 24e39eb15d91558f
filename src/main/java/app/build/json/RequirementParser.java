/*
 * Reads one element of an item's requirements array into a RequirementsItem with id, level and
 * name. BuildItemParser uses it for each build item, and any non-null requirements result marks
 * that item as having missing requirements.
 */
package app.build.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public final class RequirementParser implements JsonHelpers.ElementReader {
	public final BuildScreenParser parser;

	public RequirementParser(BuildScreenParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		BuildScreenEntity.ItemsItem.RequirementsItem requirements = new BuildScreenEntity.ItemsItem.RequirementsItem();
		requirements.setId(JsonHelpers.getInt(object, "id"));
		requirements.setLevel(JsonHelpers.getInt(object, "level"));
		requirements.setName(JsonHelpers.getString(object, "name"));
		return requirements;
	}
}
