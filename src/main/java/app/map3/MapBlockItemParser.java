/*
 * Reads one map block from its JSON object into a BlocksItem that holds an int id and a DataItem
 * array parsed by MapBlockDataParser. GlobalMapDeserializer passes this parser to readCollection,
 * and the parser hands its deserializer on to each data parser.
 */
package app.map3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

import json.JsonHelpers;

public final class MapBlockItemParser implements JsonHelpers.ElementReader {

    public final GlobalMapDeserializer mapDeserializer;

    public MapBlockItemParser(GlobalMapDeserializer mapDeserializer) {
        this.mapDeserializer = mapDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The local copy goes to each new MapBlockDataParser, so the block and data parsers share
        // the same GlobalMapDeserializer.
        final GlobalMapDeserializer deserializer = mapDeserializer;
        GlobalMapEntity.BlocksItem item = new GlobalMapEntity.BlocksItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setData((GlobalMapEntity.BlocksItem.DataItem[]) JsonHelpers.getArray(jsonObject, "data",
                new MapBlockDataParser(deserializer), GlobalMapEntity.BlocksItem.DataItem.class));
        return item;
    }
}
