/*
 * Deserializes a JSON object whose keys are integer strings into a SparseArray of BuildingModel,
 * keyed by those numbers.
 */
package org.pelrirel.village.entity;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class BuildingsModel implements Json.Serializable {
    private SparseArray<BuildingModel> buildings;

    public SparseArray<BuildingModel> getBuildings() {
        return this.buildings;
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        SparseArray<BuildingModel> sparseArray = new SparseArray<>();
        this.buildings = sparseArray;
        // Walks the object's children in order; each call builds a fresh array, so earlier
        // contents are dropped.
        JsonValue child = jsonValue.child;
        while (child != null) {
            // A key such as "17" is stored under 17; a non-numeric key makes parseInt throw
            // NumberFormatException. The value is looked up again by name, so it is the first
            // child that carries that name.
            sparseArray.put(Integer.parseInt(child.name), json.readValue(BuildingModel.class, (Class) null, jsonValue.get(child.name)));
            child = child.next;
        }
    }

    public void write(Json json) {
    }
}
