package app.rallenex.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

/** Reads one entry of a general's "skills" array. */
public final class SkillsItemParser implements JsonHelpers.ElementReader {
	/**
	 * Reference to the parser that created this reader.
	 */
	public final RalleNexGeneralsParser parser;

	public SkillsItemParser(RalleNexGeneralsParser parser) {
		this.parser = parser;
	}

	/**
	 * Maps one element to a SkillsItem. The element must be a JSON object, or getAsJsonObject
	 * throws. Skills carry a level that talents lack.
	 */
	@Override
	public final Serializable read(JsonElement element) {
		JsonObject jo = element.getAsJsonObject();
		RalleNexGeneralsEntity.General.SkillsItem item = new RalleNexGeneralsEntity.General.SkillsItem();
		item.setName(JsonHelpers.getString(jo, "name"));
		item.setDescription(JsonHelpers.getString(jo, "description"));
		item.setId(JsonHelpers.getInt(jo, "id"));
		item.setLevel(JsonHelpers.getInt(jo, "level"));
		item.setBonus(JsonHelpers.getString(jo, "bonus"));
		return item;
	}
}
