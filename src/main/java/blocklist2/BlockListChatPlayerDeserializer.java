/*
 * Element reader for the "playersChat" array that casts each element to a JsonObject and delegates
 * to the adapter's createPlayersItem, passing the item class and no context.
 */
package blocklist2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;

public final class BlockListChatPlayerDeserializer implements JsonHelpers.ElementReader {
	public final BlockListAdapter adapter;

	public BlockListChatPlayerDeserializer(BlockListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Gson's getAsJsonObject throws when an element is not a JSON object.
		JsonObject object = element.getAsJsonObject();
		return adapter.createPlayersItem(object, BlockListEntity.PlayersItem.class, null);
	}
}
