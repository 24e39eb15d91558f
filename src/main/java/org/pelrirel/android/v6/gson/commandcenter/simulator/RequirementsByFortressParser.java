/*
 * Turns one JSON object into a SimulatorEntity.RequirementsByFortess by handing the whole object
 * to the shared Gson instance as a map.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class RequirementsByFortressParser implements json.JsonHelpers.ElementReader {
    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        SimulatorEntity.RequirementsByFortess requirementsByFortess = new SimulatorEntity.RequirementsByFortess();
        // The whole object is converted, not a nested field; the SimulatorEntityParser$9$1 token
        // supplies the target type, and the result is stored through a raw HashMap cast.
        requirementsByFortess.setLevelRequirements((HashMap) json.GsonProvider.getGson().fromJson(jsonObject, new SimulatorEntityParser$9$1().getType()));
        return requirementsByFortess;
    }
}
