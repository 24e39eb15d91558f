/*
 * Converts one skill object into a SkillsItem and returns it as Serializable through the
 * ElementReader interface. The item holds the skill's name, description, integer id and level, and
 * bonus.
 */
package app.militaryreport.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity;

/** Reads one entry of a general's "skills" array. */
public final class SkillsItemParser implements JsonHelpers.ElementReader {
	public final MilitaryReportGeneralsParser parser;

	public SkillsItemParser(MilitaryReportGeneralsParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Gson throws IllegalStateException here when the entry is not a JSON object.
		JsonObject jo = element.getAsJsonObject();
		MilitaryReportGeneralsEntity.General.SkillsItem item = new MilitaryReportGeneralsEntity.General.SkillsItem();
		item.setName(JsonHelpers.getString(jo, "name"));
		item.setDescription(JsonHelpers.getString(jo, "description"));
		item.setId(JsonHelpers.getInt(jo, "id"));
		item.setLevel(JsonHelpers.getInt(jo, "level"));
		// Bonus is kept as a string, not as a number like id and level.
		item.setBonus(JsonHelpers.getString(jo, "bonus"));
		return item;
	}
}
