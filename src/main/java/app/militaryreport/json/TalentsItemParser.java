/*
 * Converts one talent object into a TalentsItem, in the same way as the skill reader but without a
 * level field, and returns it as Serializable.
 */
package app.militaryreport.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity;

/** Reads one entry of a general's "talents" array. */
public final class TalentsItemParser implements JsonHelpers.ElementReader {
	public final MilitaryReportGeneralsParser parser;

	public TalentsItemParser(MilitaryReportGeneralsParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Gson throws IllegalStateException here when the entry is not a JSON object.
		JsonObject jo = element.getAsJsonObject();
		MilitaryReportGeneralsEntity.General.TalentsItem item = new MilitaryReportGeneralsEntity.General.TalentsItem();
		item.setName(JsonHelpers.getString(jo, "name"));
		item.setDescription(JsonHelpers.getString(jo, "description"));
		item.setId(JsonHelpers.getInt(jo, "id"));
		// Bonus is read as a string, while id is read as an integer.
		item.setBonus(JsonHelpers.getString(jo, "bonus"));
		return item;
	}
}
