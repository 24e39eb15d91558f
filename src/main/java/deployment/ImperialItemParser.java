/*
 * Reads each ioItems element by handing it back to Gson, so the deserializer registered for
 * ImperialItem builds the object. The reader keeps the deserialization context rather than a
 * parent parser.
 */
package deployment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

import gsoncontext.GsonContextHolder;

public final class ImperialItemParser implements ElementReader
{
    /**
     * This is the context of the enclosing createEntity call, kept so that nested elements are
     * deserialized with the same Gson setup.
     */
    public final JsonDeserializationContext context;

    public ImperialItemParser(JsonDeserializationContext context)
    {
        this.context = context;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        // The cast assumes the context is a GsonContextHolder.GsonBinder; any other context
        // throws ClassCastException.
        return (ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(elem, ImperialItem.class);
    }
}
