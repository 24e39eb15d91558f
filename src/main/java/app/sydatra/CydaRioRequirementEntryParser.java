package app.sydatra;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementEntity;

/**
 * Same field mapping as CydaRioRequirementParser, but owned by CydaRioRequirementsParser for the
 * standalone requirements response.
 */
public final class CydaRioRequirementEntryParser implements JsonHelpers.ElementReader {
    public final CydaRioRequirementsParser parser;

    public CydaRioRequirementEntryParser(CydaRioRequirementsParser parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement serEl) {
        JsonObject jsonObject = serEl.getAsJsonObject();
        // Fails with a NullPointerException if the reader has no parser; the field values do not
        // depend on it.
        parser.getClass();
        CydaRioRequirementEntity entity = new CydaRioRequirementEntity();
        entity.setId(JsonHelpers.getInt(jsonObject, "id"));
        entity.setName(JsonHelpers.getString(jsonObject, "name"));
        entity.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        return entity;
    }
}
