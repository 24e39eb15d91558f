/*
 * Reads one element of the requirements array of a TechTreeRequirementsParser response into a
 * TechTreeRequirementEntity holding an id, a name and a level.
 */
package app.techtreeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementEntity;

public final class TechTreeRequirementEntryParser implements JsonHelpers.ElementReader {
    public final TechTreeRequirementsParser parser;

    public TechTreeRequirementEntryParser(TechTreeRequirementsParser parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement serEl) {
        JsonObject jsonObject = serEl.getAsJsonObject();
        // Throws NullPointerException if the reader was built without an owning parser.
        parser.getClass();
        TechTreeRequirementEntity entity = new TechTreeRequirementEntity();
        // All three keys are read without presence checks, unlike the optional keys handled in
        // TechTreeItemParser.
        entity.setId(JsonHelpers.getInt(jsonObject, "id"));
        entity.setName(JsonHelpers.getString(jsonObject, "name"));
        entity.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        return entity;
    }
}
