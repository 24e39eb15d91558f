package welberix;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.WelbeRixEntity;

/**
 * Parser for WelbeRixEntity
 */
public final class WelbeRixParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        WelbeRixEntity welbeRixEntity = new WelbeRixEntity();
        welbeRixEntity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        // Each realm is parsed by DiamondsPlayerRealmItemParser with the same context so nested
        // items decode the same way.
        welbeRixEntity.setPlayerRealms(JsonHelpers.getArray(json,
                "playerRealms", new DiamondsPlayerRealmItemParser(this, context), WelbeRixEntity.PlayerRealmsItem.class));
        welbeRixEntity.setTransferInfo(JsonHelpers.getString(json, "transferInfo"));
        welbeRixEntity.setCurrentRealmId(JsonHelpers.getInt(json, "currentRealmId"));

        // Same rule as for each realm: an empty list if "ioItems" is present but not an array, and
        // no list at all if the key is absent.
        if (json.has("ioItems")) {
            ArrayList<ImperialItem> itemList = new ArrayList<>();
            JsonElement jsonElement = json.get("ioItems");

            if (jsonElement != null && jsonElement instanceof JsonArray) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (JsonElement item : jsonArray.asList()) {
                    // Null entries are dropped instead of being stored as null items.
                    if (item != null) {
                        ImperialItem imperialItem = context.deserialize(item, ImperialItem.class);
                        itemList.add(imperialItem);
                    }
                }
            }
            welbeRixEntity.setIoItems(itemList);
        }

        return welbeRixEntity;
    }
}
