/*
 * Reads one element of the "modifiers" array for AnnexModifiersDeserializer into an
 * AnnexModifiersEntity.ModifiersItem with string text, a string value and an int id.
 */
package annex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;

public final class ModifierItemDeserializer implements JsonHelpers.ElementReader {
    public ModifierItemDeserializer(AnnexModifiersDeserializer parent) {
        this.parent = parent;
    }

    public final AnnexModifiersDeserializer parent;

    @Override
    public final Serializable read(JsonElement element) {
        // Gson's getAsJsonObject throws IllegalStateException when the array element is not a JSON
        // object, so every element must be an object.
        JsonObject object = element.getAsJsonObject();
        AnnexModifiersEntity.ModifiersItem entity = new AnnexModifiersEntity.ModifiersItem();
        String s;
        s = JsonHelpers.getString(object, "text");
        entity.setText(s);
        s = JsonHelpers.getString(object, "value");
        entity.setValue(s);
        int i;
        i = JsonHelpers.getInt(object, "id");
        entity.setId(i);
        return entity;
    }
}
