/*
 * Reads one requirement object nested in a tech-tree item into a TechTreeRequirementEntity. It
 * reads the same three keys as TechTreeRequirementEntryParser, but its owner is a TechTreeParser.
 */
package app.techtreeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementEntity;

public final class TechTreeRequirementParser implements JsonHelpers.ElementReader {
    public final TechTreeParser parser;

    public TechTreeRequirementParser(TechTreeParser parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement serEl) {
        JsonObject jsonObject = serEl.getAsJsonObject();
        // Fails with NullPointerException when the owning parser is null.
        parser.getClass();
        TechTreeRequirementEntity entity = new TechTreeRequirementEntity();
        entity.setId(JsonHelpers.getInt(jsonObject, "id"));
        entity.setName(JsonHelpers.getString(jsonObject, "name"));
        entity.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        return entity;
    }
}
