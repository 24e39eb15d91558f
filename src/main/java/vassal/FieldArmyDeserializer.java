/*
 * Element reader for field army entries that requires each element to be a JSON object and passes
 * it, with the owning VassalTributeParser, to VassalTributeParser.parseArmyItem, returning that
 * method's result unchanged.
 */
package vassal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class FieldArmyDeserializer implements JsonHelpers.ElementReader {

    public final VassalTributeParser parser;

    public FieldArmyDeserializer(VassalTributeParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable read(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        return VassalTributeParser.parseArmyItem(parser, object);
    }
}
