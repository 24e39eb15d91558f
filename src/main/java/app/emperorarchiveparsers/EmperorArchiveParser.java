/*
 * Builds an EmperorArchiveEntity from a JSON object. createEntity reads the isLastPage flag, then
 * passes the emperors array to JsonHelpers.getArray together with a new EmperorsItemParser. That
 * reader calls back into deserializeEmperorArchive_EmperorsItem for each element, so the parser
 * instance is the only link the two classes share.
 */
package app.emperorarchiveparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.emperorarchive.EmperorArchiveEntity;

public final class EmperorArchiveParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        //creating entity
        EmperorArchiveEntity entity = new EmperorArchiveEntity();
        //Deserializing primitive fields
        entity.setIsLastPage(JsonHelpers.getBoolean(jsonObj,"isLastPage"));
        //Parsing "emperors" array
        entity.setEmperors ((EmperorArchiveEntity.EmperorsItem[])
                JsonHelpers.getArray (jsonObj, "emperors", new EmperorsItemParser(this), EmperorArchiveEntity.EmperorsItem.class));
        return entity;
    }

    /**
     * Package-private so that EmperorsItemParser, in the same package, can call it. It maps seven
     * fields of one array element onto a fresh EmperorsItem: id as an int, isExiled as a boolean,
     * and the other five as strings.
     */
    EmperorArchiveEntity.EmperorsItem deserializeEmperorArchive_EmperorsItem (JsonObject jsonObj) {
        EmperorArchiveEntity.EmperorsItem object = new EmperorArchiveEntity.EmperorsItem();
        object.setId (JsonHelpers.getInt (jsonObj, "id"));
        object.setName (JsonHelpers.getString (jsonObj, "name"));
        object.setBirthDate (JsonHelpers.getString (jsonObj, "birthDate"));
        object.setDateOfDeath (JsonHelpers.getString (jsonObj, "dateOfDeath"));
        object.setImg (JsonHelpers.getString (jsonObj, "img"));
        object.setIsExiled (JsonHelpers.getBoolean (jsonObj, "isExiled"));
        object.setRarity (JsonHelpers.getString (jsonObj, "rarity"));
        return object;
    }
}
