package evlavia;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;

/**
 * Parser used for the items of the SendMeldeNorParser public class.
 */
public final class NullableMeldeNorItemParser implements JsonHelpers.ElementReader {

    public final JsonDeserializationContext context;

    public NullableMeldeNorItemParser(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // Returns null for each element when there is no context, which keeps the array length
        // unchanged.
        return context != null ? (SelectGeneralInDefenseEntity.MeldeNorItem) context.deserialize(jsonElement,
                SelectGeneralInDefenseEntity.MeldeNorItem.class) : null;
    }
}
