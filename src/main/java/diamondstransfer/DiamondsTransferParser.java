/*
 * Deserializes a diamonds transfer response into a DiamondsTransferEntity. Top-level scalars
 * (available diamonds, transfer info text, current realm id) are read through JsonHelpers. Each
 * "playerRealms" element goes through a DiamondsPlayerRealmItemParser that shares this call's
 * context, and that context also deserializes the top-level "ioItems" as ImperialItem. The ioItems
 * handling follows the same steps as the realm item reader.
 */
package diamondstransfer;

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
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;

/**
 * Parser for DiamondsTransferEntity
 */
public final class DiamondsTransferParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        DiamondsTransferEntity diamondsTransferEntity = new DiamondsTransferEntity();
        diamondsTransferEntity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        // The realm reader receives this call's context because it deserializes each realm's
        // nested items and hidden types through it.
        diamondsTransferEntity.setPlayerRealms(JsonHelpers.getArray(json,
                "playerRealms", new DiamondsPlayerRealmItemParser(this, context), DiamondsTransferEntity.PlayerRealmsItem.class));
        diamondsTransferEntity.setTransferInfo(JsonHelpers.getString(json, "transferInfo"));
        diamondsTransferEntity.setCurrentRealmId(JsonHelpers.getInt(json, "currentRealmId"));

        // If the key is absent, ioItems stays unset. If it is present but not an array, an empty
        // list is set. Otherwise each non-null element is deserialized in array order.
        if (json.has("ioItems")) {
            ArrayList<ImperialItem> itemList = new ArrayList<>();
            JsonElement jsonElement = json.get("ioItems");

            if (jsonElement != null && jsonElement instanceof JsonArray) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (JsonElement item : jsonArray.asList()) {
                    if (item != null) {
                        ImperialItem imperialItem = context.deserialize(item, ImperialItem.class);
                        itemList.add(imperialItem);
                    }
                }
            }
            diamondsTransferEntity.setIoItems(itemList);
        }

        return diamondsTransferEntity;
    }
}
