/*
 * Turns a tech tree tab response object into a TechTreeTabEntity through the EntityDeserializer
 * hook createEntity, converting each array element with TabIdParser.
 */
package app.techtreeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeTabEntity;

/**
 * Reads only the "availableTabs" id list; the cast assumes getArray returns Integer[].
 */
public final class TechTreeTabParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TechTreeTabEntity entity = new TechTreeTabEntity();

        // The key is read without a containsKey guard, unlike the optional arrays in
        // TechTreeItemParser.
        entity.setAvailableTabs((Integer[]) JsonHelpers.getArray(jsonObject,
                "availableTabs", new TabIdParser(), Integer.class));
        return entity;
    }
}
