/*
 * Maps one JSON element to a CreateJoinAllianceEntity.Alliance by reading its id, maxPlayers, name
 * and players keys through JsonHelpers; read is the ElementReader hook, so callers receive the
 * entity typed only as Serializable.
 */
package createalliance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

public final class AllianceParser implements JsonHelpers.ElementReader {
    public final CreateAllianceDeserializer deserializer;

    public AllianceParser(CreateAllianceDeserializer createAllianceDeserializer) {
        this.deserializer = createAllianceDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        CreateJoinAllianceEntity.Alliance alliance = null;
        // A null element gives a null entry instead of throwing.
        if (element != null) {
            // Any element that is not a JSON object makes getAsJsonObject throw
            // IllegalStateException.
            JsonObject objectAsJsonObject = element.getAsJsonObject();
            // The entity is built only after getAsJsonObject succeeds, so a non-object element
            // never yields a half-filled alliance.
            alliance = new CreateJoinAllianceEntity.Alliance();
            alliance.setId(JsonHelpers.getInt(objectAsJsonObject, "id"));
            alliance.setMaxPlayers(JsonHelpers.getInt(objectAsJsonObject, "maxPlayers"));
            alliance.setName(JsonHelpers.getString(objectAsJsonObject, "name"));
            alliance.setPlayers(JsonHelpers.getInt(objectAsJsonObject, "players"));
        }
        // Callers get either null, for a null element, or an alliance with all four fields set.
        return alliance;
    }
}
