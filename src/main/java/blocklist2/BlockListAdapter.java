/*
 * Builds a BlockListEntity from JSON by reading two arrays, "players" and "playersChat", each
 * through a small ElementReader that calls back into createPlayersItem, so both lists share one
 * item format of player id and name.
 */
package blocklist2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity.PlayersItem;

public final class BlockListAdapter extends EntityDeserializer {


	@Override
	public final BaseEntity createEntity(JsonObject object, Type type,
			JsonDeserializationContext context) {
		BlockListEntity result = new BlockListEntity();

		result.setPlayers(JsonHelpers.getArray(object,
				"players", new BlockListPlayerDeserializer(this), PlayersItem.class));

		result.setPlayersFromChat(JsonHelpers.getArray(object,
				"playersChat", new BlockListChatPlayerDeserializer(this), PlayersItem.class));

		return result;
	}

	/**
	 * Package-private so the reader classes can reach it; type and context go unused, and the
	 * readers pass null for the context.
	 */
	PlayersItem createPlayersItem(JsonObject object, Type type, JsonDeserializationContext context) {
		PlayersItem result = new BlockListEntity.PlayersItem();

		result.setPlayerId(JsonHelpers.getInt(object, "playerId"));
		result.setPlayerName(JsonHelpers.getString(object, "playerName"));

		return result;
	}

}
