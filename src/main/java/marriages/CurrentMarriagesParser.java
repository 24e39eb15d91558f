/*
 * Reads one element of the "currentMarriages" array into a CurrentMarriagesItem for
 * MarriagesEntityParser. It copies "number", then an optional "user" object with id, name and
 * points. That user may in turn hold an optional "alliance" object with id and name.
 */
package marriages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity;

public final class CurrentMarriagesParser implements JsonHelpers.ElementReader {

	public final MarriagesEntityParser owner;

	public CurrentMarriagesParser(MarriagesEntityParser owner) {
		this.owner = owner;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
		// object, so every array entry must be an object.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MarriagesEntity.CurrentMarriagesItem item = new MarriagesEntity.CurrentMarriagesItem();

		item.setNumber(JsonHelpers.getInt(jsonObject, "number"));

		JsonObject user = JsonHelpers.getObject(jsonObject, "user");
		// A missing "user" object leaves the item's user null rather than an empty User.
		MarriagesEntity.CurrentMarriagesItem.User user2 = null;
		if (user != null) {
			user2 = new MarriagesEntity.CurrentMarriagesItem.User();

			user2.setId(JsonHelpers.getInt(user, "id"));
			user2.setName(JsonHelpers.getString(user, "name"));
			user2.setPoints(JsonHelpers.getInt(user, "points"));

			JsonObject alliance = JsonHelpers.getObject(user, "alliance");
			// Likewise, a user without an "alliance" object gets a null alliance, never an empty
			// one.
			MarriagesEntity.CurrentMarriagesItem.User.Alliance alliance2 = null;
			if (alliance != null) {
				alliance2 = new MarriagesEntity.CurrentMarriagesItem.User.Alliance();
				alliance2.setId(JsonHelpers.getInt(alliance, "id"));
				alliance2.setName(JsonHelpers.getString(alliance, "name"));
			}
			user2.setAlliance(alliance2);
		}
		item.setUser(user2);

		return item;
	}
}
