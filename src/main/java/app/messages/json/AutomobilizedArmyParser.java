/*
 * Builds a MessagesSystemAutomobilizedArmyEntity from two levels of arrays. createEntity maps
 * locations through an AutomobilizedLocationsItemParser. For each location,
 * deserializeMessagesSystemAutomobilizedArmy_LocationsItem reads the name and maps that location's
 * own army array through an AutomobilizedArmyItemParser. That reader calls
 * deserializeMessagesSystemAutomobilizedArmy_LocationsItem_ArmyItem. Both reader types hold this
 * same parser as owner.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class AutomobilizedArmyParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        MessagesSystemAutomobilizedArmyEntity entity = new MessagesSystemAutomobilizedArmyEntity();
        // Parsing "locations" array
        entity.setLocations(
                JsonHelpers.getArray(jsonObj, "locations", new AutomobilizedLocationsItemParser(this), MessagesSystemAutomobilizedArmyEntity.LocationsItem.class));
        return entity;
    }

    /**
     * A new AutomobilizedArmyItemParser is created for each location. Protected access still lets
     * readers in the same package call this method.
     */
    protected MessagesSystemAutomobilizedArmyEntity.LocationsItem deserializeMessagesSystemAutomobilizedArmy_LocationsItem(JsonObject jsonObj) {
        MessagesSystemAutomobilizedArmyEntity.LocationsItem object = new MessagesSystemAutomobilizedArmyEntity.LocationsItem();
        object.setName(JsonHelpers.getString(jsonObj,"name"));
        // Parsing "army" array
        object.setArmy(
                JsonHelpers.getArray(jsonObj, "army", new AutomobilizedArmyItemParser(this), MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem.class));
        return object;
    }

    /**
     * Army items at this level carry only type, name, descriptionArray and count.
     */
    protected MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem deserializeMessagesSystemAutomobilizedArmy_LocationsItem_ArmyItem(JsonObject jsonObj) {
        MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem object = new MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem();
        object.setType(JsonHelpers.getString(jsonObj,"type"));
        object.setName(JsonHelpers.getString(jsonObj,"name"));
        object.setDescriptionArray(JsonHelpers.getString(jsonObj,"descriptionArray"));
        object.setCount(JsonHelpers.getInt(jsonObj,"count"));
        return object;
    }
}
