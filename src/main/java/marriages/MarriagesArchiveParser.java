/*
 * Reads one element of the "marriagesArchive" array into a MarriagesArchiveItem. It takes status,
 * date and description from the element, plus id and name from an optional "user" object.
 */
package marriages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity;

public final class MarriagesArchiveParser implements JsonHelpers.ElementReader {

	public final MarriagesEntityParser owner;

	public MarriagesArchiveParser(MarriagesEntityParser owner) {
		this.owner = owner;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// A non-object element makes Gson's getAsJsonObject throw IllegalStateException.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MarriagesEntity.MarriagesArchiveItem item = new MarriagesEntity.MarriagesArchiveItem();

		item.setStatus(JsonHelpers.getInt(jsonObject, "status"));
		item.setDate(JsonHelpers.getString(jsonObject, "date"));
		item.setDescription(JsonHelpers.getString(jsonObject, "description"));

		JsonObject user = JsonHelpers.getObject(jsonObject, "user");
		// When "user" is absent, the item's user stays null instead of an empty User.
		MarriagesEntity.MarriagesArchiveItem.User user2 = null;
		if (user != null) {
			user2 = new MarriagesEntity.MarriagesArchiveItem.User();
			user2.setId(JsonHelpers.getInt(user, "id"));
			user2.setName(JsonHelpers.getString(user, "name"));
		}
		item.setUser(user2);

		return item;
	}
}
