/*
 * Turns one element of the build screen's ioItems array into an ImperialItem by passing it to the
 * Gson deserialization context instead of reading fields here. BuildScreenParser creates one of
 * these for each parse.
 */
package app.build.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import gsoncontext.GsonContextHolder;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class BuildImperialItemParser implements JsonHelpers.ElementReader {
	/**
	 * Context that BuildScreenParser.createEntity received.
	 */
	public final JsonDeserializationContext gson;

	public BuildImperialItemParser(JsonDeserializationContext gson) {
		this.gson = gson;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// The context must be a GsonContextHolder.GsonBinder; any other implementation fails this
		// cast with ClassCastException.
		return (ImperialItem) ((GsonContextHolder.GsonBinder) gson).deserialize(element, ImperialItem.class);
	}
}
