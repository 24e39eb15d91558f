/*
 * Maps one gained-experience entry to a GainedXPItem and returns it as Serializable through the
 * ElementReader interface. The entry is an object with an integer value and a string reason.
 */
package app.militaryreport.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity;

/** Reads one entry of a general's "gainedXP" array. */
public final class GainedXPItemParser implements JsonHelpers.ElementReader {

	public final MilitaryReportGeneralsParser parser;

	public GainedXPItemParser(MilitaryReportGeneralsParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Gson throws IllegalStateException here when the array entry is not an object, before any
		// item is built.
		JsonObject jo = element.getAsJsonObject();
		MilitaryReportGeneralsEntity.General.GainedXPItem item = new MilitaryReportGeneralsEntity.General.GainedXPItem();
		item.setValue(JsonHelpers.getInt(jo, "value"));
		item.setReason(JsonHelpers.getString(jo, "reason"));
		return item;
	}
}
