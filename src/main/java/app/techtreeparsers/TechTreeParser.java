/*
 * Gson deserializer that builds a TechTreeEntity from the items array of the response object,
 * reading each element with TechTreeItemParser.
 */
package app.techtreeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeItemEntity;

public final class TechTreeParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TechTreeEntity entity = new TechTreeEntity();
        // The parser passes itself to each item reader, which hands it on to the requirement
        // readers it creates.
        entity.setItems((TechTreeItemEntity[]) JsonHelpers
                .getArray(jsonObject, "items", new TechTreeItemParser(this), TechTreeItemEntity.class));
        return entity;
    }
}
