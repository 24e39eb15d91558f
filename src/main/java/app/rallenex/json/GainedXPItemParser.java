package app.rallenex.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

/** Reads one entry of a general's "gainedXP" array. */
public final class GainedXPItemParser implements JsonHelpers.ElementReader {

	/**
	 * Reference to the parser that created this reader.
	 */
	public final RalleNexGeneralsParser parser;

	public GainedXPItemParser(RalleNexGeneralsParser parser) {
		this.parser = parser;
	}

	/**
	 * Maps one element to a GainedXPItem with a value and its reason. The element must be a JSON
	 * object, or getAsJsonObject throws.
	 */
	@Override
	public final Serializable read(JsonElement element) {
		JsonObject jo = element.getAsJsonObject();
		RalleNexGeneralsEntity.General.GainedXPItem item = new RalleNexGeneralsEntity.General.GainedXPItem();
		item.setValue(JsonHelpers.getInt(jo, "value"));
		item.setReason(JsonHelpers.getString(jo, "reason"));
		return item;
	}
}
