/*
 * Element reader for garrison army entries: each element must be a JSON object and is turned into
 * an item by VassalTributeParser.parseArmyItem with the owning parser, the same path that field
 * army entries take.
 */
package vassal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class GarrisonArmyDeserializer implements JsonHelpers.ElementReader {

    public final VassalTributeParser parser;

    public GarrisonArmyDeserializer(VassalTributeParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable read(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        return VassalTributeParser.parseArmyItem(parser, object);
    }
}
