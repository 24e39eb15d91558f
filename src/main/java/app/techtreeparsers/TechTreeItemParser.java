/*
 * Reads one element of a tech tree's items array into a TechTreeItemEntity, for TechTreeParser.
 * Every key except name is copied only when present, so a missing key keeps the entity's default.
 * The two array members are read by nested element readers.
 */
package app.techtreeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeItemEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementEntity;

public final class TechTreeItemParser implements JsonHelpers.ElementReader {
    public final TechTreeParser parser;

    public TechTreeItemParser(TechTreeParser parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement serEl) {
        JsonObject jsonObject = serEl.getAsJsonObject();
        // Throws NullPointerException when the reader was built without an owning parser, before
        // any field is read.
        parser.getClass();
        TechTreeItemEntity entity = new TechTreeItemEntity();
        // The object's members as a map, used only to test which optional keys are present.
        Map<String, JsonElement> memberSet = jsonObject.asMap();
        if (memberSet.containsKey("id")) {
            entity.setId(JsonHelpers.getInt(jsonObject, "id"));
        }
        if (memberSet.containsKey("type")) {
            entity.setType(JsonHelpers.getString(jsonObject, "type"));
        }
        // name is the only key read without a presence check.
        entity.setName(JsonHelpers.getString(jsonObject, "name"));
        if (memberSet.containsKey("currentLevel")) {
            entity.setCurrentLevel(JsonHelpers.getInt(jsonObject, "currentLevel"));
        }
        if (memberSet.containsKey("requirementsLevel")) {
            entity.setRequirementsLevel(JsonHelpers.getInt(jsonObject, "requirementsLevel"));
        }
        if (memberSet.containsKey("requireAvailableLevels")) {
            // The levels are read element by element by IntegerElementParser and cast to
            // Integer[], the component type passed to getArray.
            entity.setRequireAvailableLevels(
                    (Integer[]) JsonHelpers.getArray(
                            jsonObject,
                            "requireAvailableLevels",
                            new IntegerElementParser(), Integer.class));
        }
        // Nested requirement objects go through TechTreeRequirementParser with the same owning
        // parser, and each one yields an id, a name and a level.
        if (memberSet.containsKey("requirements")) {
            entity.setRequirements((TechTreeRequirementEntity[]) JsonHelpers
                    .getArray(jsonObject, "requirements", new TechTreeRequirementParser(parser), TechTreeRequirementEntity.class));
        }
        return entity;
    }
}
