/*
 * Turns one JSON object into a recruit requirement holding an int id, a name and an int level, and
 * serves as the per-element reader for a unit's requirements array.
 */
package app.barracks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

public final class RequirementsItemDeserializer implements ElementReader{

    /**
     * Kept from the creating recruit reader; read() does not use it.
     */
    public final BarracksRecruitParser parent;

    public RequirementsItemDeserializer(BarracksRecruitParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element leads to a null object being passed to the three getters.
        JsonObject jsonObject = element != null ? element.getAsJsonObject() : null;
        BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem item =
                new BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        return item;
    }
}
