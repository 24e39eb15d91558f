/*
 * Reads one JSON element as a SelectGeneralInDefenseEntity.GreatPeopleItem through the Gson
 * deserialization context it holds, serving as the element reader of a JsonHelpers array read.
 */
package worldboss;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;

/**
 * Parser used for the items of the SendGreatPeopleParser public class.
 */
public final class NullableGreatPeopleItemParser implements JsonHelpers.ElementReader {

    public final JsonDeserializationContext context;

    public NullableGreatPeopleItemParser(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // With no context there is nothing to deserialize with, so null is returned for the
        // element instead of calling through; otherwise Gson builds the item from the class
        // argument.
        return context != null ? (SelectGeneralInDefenseEntity.GreatPeopleItem) context.deserialize(jsonElement,
                SelectGeneralInDefenseEntity.GreatPeopleItem.class) : null;
    }
}
