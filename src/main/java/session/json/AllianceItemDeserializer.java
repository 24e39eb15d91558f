/*
 * Reads one element of the end-realm "alliances" array into an EndRealmEntity.AllianceItem;
 * EndRealmDeserializer creates one reader per parse and passes it to JsonHelpers.getArray.
 */
package session.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;

public final class AllianceItemDeserializer implements JsonHelpers.ElementReader {
    public final EndRealmDeserializer parent;

    public AllianceItemDeserializer(EndRealmDeserializer endRealmDeserializer) {
        this.parent = endRealmDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        // Throws NullPointerException for a null parent; nothing else uses the parent.
        this.parent.getClass();
        EndRealmEntity.AllianceItem allianceItem = new EndRealmEntity.AllianceItem();
        allianceItem.setName(JsonHelpers.getString(asJsonObject, "name"));
        // Id and influence are read as strings, only castleCount as an int.
        allianceItem.setId(JsonHelpers.getString(asJsonObject, "id"));
        allianceItem.setInfluence(JsonHelpers.getString(asJsonObject, "influence"));
        allianceItem.setCastleCount(JsonHelpers.getInt(asJsonObject, "castleCount"));
        return allianceItem;
    }
}
