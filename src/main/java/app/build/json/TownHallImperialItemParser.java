/*
 * Turns one element of the town hall ioItems array into an ImperialItem through the Gson
 * deserialization context. TownHallAllConstructionsParser creates it with the context it received.
 */
package app.build.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import gsoncontext.GsonContextHolder;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class TownHallImperialItemParser implements JsonHelpers.ElementReader {
	/**
	 * Context that TownHallAllConstructionsParser.createEntity received.
	 */
	public final JsonDeserializationContext gson;

	public TownHallImperialItemParser(JsonDeserializationContext gson) {
		this.gson = gson;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Fails with ClassCastException unless the context is a GsonContextHolder.GsonBinder.
		return (ImperialItem) ((GsonContextHolder.GsonBinder) gson).deserialize(element, ImperialItem.class);
	}
}
