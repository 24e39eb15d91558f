/*
 * Reads one element of the unlocked chest types array into an UnlockedChestTypesItem holding its
 * opened and total counts, an image number and a name.
 */
package templeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

public final class UnlockedChestTypesItemParser implements ElementReader {
    public final TempleHistoryDeserializer deserializer;

    public UnlockedChestTypesItemParser(TempleHistoryDeserializer templeHistoryDeserializer) {
        this.deserializer = templeHistoryDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject o = jsonElement.getAsJsonObject();
        // Throws NullPointerException when the parser was built with a null deserializer; the
        // returned class is not used.
        this.deserializer.getClass();
        TempleHistoryEntity.UnlockedChestTypesItem unlockedChestTypesItem = new TempleHistoryEntity.UnlockedChestTypesItem();
        // openedCount and totalCount are read separately, and nothing here checks that openedCount
        // stays within totalCount.
        unlockedChestTypesItem.setOpenedCount(JsonHelpers.getInt(o, "openedCount"));
        unlockedChestTypesItem.setTotalCount(JsonHelpers.getInt(o, "totalCount"));
        // image is read as an int, not as a string path or name.
        unlockedChestTypesItem.setImage(JsonHelpers.getInt(o, "image"));
        unlockedChestTypesItem.setName(JsonHelpers.getString(o, "name"));
        return unlockedChestTypesItem;
    }
}
