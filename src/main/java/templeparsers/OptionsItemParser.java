/*
 * Reads one element of the gift options array into an OptionsItem holding its type and maximum
 * amount.
 */
package templeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;

public final class OptionsItemParser implements ElementReader {
    public final TempleChooseGiftDeserializer deserializer;

    public OptionsItemParser(TempleChooseGiftDeserializer templeChooseGiftDeserializer) {
        this.deserializer = templeChooseGiftDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject o = jsonElement.getAsJsonObject();
        // Throws NullPointerException when the parser was built with a null deserializer; the
        // returned class is not used.
        this.deserializer.getClass();
        TempleChooseGiftEntity.OptionsItem optionsItem = new TempleChooseGiftEntity.OptionsItem();
        optionsItem.setType(JsonHelpers.getString(o, "type"));
        // maxAmount is read as a string, not as a number.
        optionsItem.setMaxAmount(JsonHelpers.getString(o, "maxAmount"));
        return optionsItem;
    }
}
