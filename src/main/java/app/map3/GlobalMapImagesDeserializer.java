/*
 * Builds the map images entity from its data object. It reads an objects array through
 * MapObjectItemParser and a string array under the key izatep through StringValueParser.
 */
package app.map3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;

import json.EntityDeserializer;
import json.JsonHelpers;

public final class GlobalMapImagesDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject data, Type typeOfT,
                                         JsonDeserializationContext context) {
        GlobalMapImagesEntity entity = new GlobalMapImagesEntity();
        entity.setObjects(JsonHelpers.getArray(data, "objects",
                new MapObjectItemParser(this), GlobalMapImagesEntity.ObjectsItem.class));
        // StringValueParser takes no deserializer because it only converts each element with
        // getAsString.
        entity.setChars(JsonHelpers.getArray(data, "izatep", new StringValueParser(), String.class));
        return entity;
    }
}
