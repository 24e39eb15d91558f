/*
 * Builds one PoliticsActiveWarsEntity.WarsItem from an element of the "wars" array read by
 * ActiveWarsAdapter. Each item holds an aggressor and a defender, each with a name, military
 * points and an alliance relation id, plus start and end strings.
 */
package politicswars;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;

public final class WarsItemAdapter implements JsonHelpers.ElementReader {

    public final ActiveWarsAdapter owner;

    public WarsItemAdapter(ActiveWarsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement el) {
        JsonObject o = el.getAsJsonObject();
        PoliticsActiveWarsEntity.WarsItem item = new PoliticsActiveWarsEntity.WarsItem();
        JsonObject ag = JsonHelpers.getObject(o, "aggressor");
        // aggressor stays null when getObject finds no "aggressor" object, and setAggressor is
        // still called, so the item then carries a null Aggressor.
        PoliticsActiveWarsEntity.WarsItem.Aggressor aggressor = null;
        if (ag != null) {
            aggressor = new PoliticsActiveWarsEntity.WarsItem.Aggressor();
            aggressor.setName(JsonHelpers.getString(ag, "name"));
            aggressor.setMilitaryPoints(JsonHelpers.getInt(ag, "militaryPoints"));
            aggressor.setAllianceRelationId(JsonHelpers.getInt(ag, "allianceRelationId"));
        }
        item.setAggressor(aggressor);
        JsonObject de = JsonHelpers.getObject(o, "defender");
        // Defender is filled the same way as Aggressor; a missing "defender" object leaves it
        // null.
        PoliticsActiveWarsEntity.WarsItem.Defender defender = null;
        if (de != null) {
            defender = new PoliticsActiveWarsEntity.WarsItem.Defender();
            defender.setName(JsonHelpers.getString(de, "name"));
            defender.setMilitaryPoints(JsonHelpers.getInt(de, "militaryPoints"));
            defender.setAllianceRelationId(JsonHelpers.getInt(de, "allianceRelationId"));
        }
        item.setDefender(defender);
        // start and end are stored as the raw strings, with no date parsing done here.
        item.setStart(JsonHelpers.getString(o, "start"));
        item.setEnd(JsonHelpers.getString(o, "end"));
        return item;
    }
}
