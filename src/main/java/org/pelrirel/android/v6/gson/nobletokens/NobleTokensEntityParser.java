/*
 * parseBase fills the fields shared by the noble tokens responses into an entity obtained from
 * newEntity. Subclasses then cast the result and add their own fields. Token info arrives as a
 * JSON array of items and is stored as a SparseArray keyed by each item's type.
 */
package org.pelrirel.android.v6.gson.nobletokens;

import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import json.EntityDeserializer;
import json.JsonHelpers;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Shared base for noble tokens parsers; subclasses supply the concrete entity through newEntity.
 */
public abstract class NobleTokensEntityParser<T extends NobleTokensEntity> extends EntityDeserializer {

    public NobleTokensEntity parseBase(JsonObject jsonObject, JsonDeserializationContext context) {
        T entity = newEntity();
        entity.setDescription(JsonHelpers.getString(jsonObject, "description"));
        // success is set only when the key exists, so an absent key leaves the entity's default
        // value in place.
        if (jsonObject.has("success")) {
            entity.setSuccessful(JsonHelpers.getBoolean(jsonObject, "success"));
        }
        List<ImperialItem> tokensInfoList = new ArrayList<>(5);
        JsonElement tokensInfoElement = jsonObject.get("tokensInfo");
        // A missing or non-array tokensInfo leaves the list empty, which gives an empty
        // SparseArray below.
        if (tokensInfoElement != null && tokensInfoElement instanceof JsonArray) {
            for (JsonElement n : tokensInfoElement.getAsJsonArray()) {
                if (n != null && !n.isJsonNull()) {
                    TypeToken<ImperialItem> token = new NobleTokensEntityParser$1$1();
                    tokensInfoList.add((ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(n, token.getType()));
                }
            }
        }

        SparseArray<ImperialItem> tokensInfo = new SparseArray<>(5);
        for (ImperialItem item : tokensInfoList) {
            // Items that share a type overwrite each other: with types 3, 5, 3 the array ends with
            // two keys, and key 3 holds the third item.
            tokensInfo.put(item.getType(), item);
        }
        entity.setTokensInfo(tokensInfo);
        return entity;
    }

    public abstract T newEntity();
}
