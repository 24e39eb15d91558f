/*
 * Reads one entry of the "playerRealms" array into a DiamondsTransferEntity.PlayerRealmsItem.
 * Scalar fields come from JsonHelpers getters, while nested inventory items and hidden item types
 * go to the Gson deserialization context the reader was built with, so that context's adapters for
 * ImperialItem and int[] apply. DiamondsTransferParser creates a reader with its own context on
 * each parse.
 */
package diamondstransfer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;

/**
 * Parser used for the items of the DiamondsTransferParser public class.
 */
public final class DiamondsPlayerRealmItemParser implements JsonHelpers.ElementReader {
    public final DiamondsTransferParser owner;
    /**
     * Must be the context of the running deserialization, since read delegates nested values to
     * it.
     */
    public final JsonDeserializationContext context;

    public DiamondsPlayerRealmItemParser(DiamondsTransferParser parent, JsonDeserializationContext context) {
        owner = parent;
        this.context = context;
    }

    @Override
    public Serializable read(JsonElement element) {
        JsonObject meta = element.getAsJsonObject();

        DiamondsTransferEntity.PlayerRealmsItem playerRealmsItem = new DiamondsTransferEntity.PlayerRealmsItem();
        playerRealmsItem.setId(JsonHelpers.getInt(meta, "id"));
        playerRealmsItem.setName(JsonHelpers.getString(meta, "name"));
        playerRealmsItem.setDiamonds(JsonHelpers.getInt(meta, "diamonds"));

        // If the "ioItems" key is absent, the item's list stays unset. If it is present but not an
        // array, for example JSON null, an empty list is still set.
        if (meta.has("ioItems")) {
            ArrayList<ImperialItem> itemList = new ArrayList<>();
            JsonElement jsonElement = meta.get("ioItems");

            if (jsonElement != null && jsonElement instanceof JsonArray) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (JsonElement item : jsonArray.asList()) {
                    if (item != null) {
                        ImperialItem imperialItem = context.deserialize(item, ImperialItem.class);
                        itemList.add(imperialItem);
                    }
                }
            }
            playerRealmsItem.setIoItems(itemList);
        }

        // When present, "hiddenItemTypes" must be an array, because getAsJsonArray casts to
        // JsonArray. Its numbers become an int[], so [3, 7] gives {3, 7}.
        if (meta.has("hiddenItemTypes")) {
            JsonArray hiddenItemTypes = meta.getAsJsonArray("hiddenItemTypes");
            playerRealmsItem.setHiddenItemTypes(context.deserialize(hiddenItemTypes, (Class<?>) int[].class));
        }

        return playerRealmsItem;
    }
}
