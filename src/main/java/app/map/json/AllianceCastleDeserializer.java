package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;

/**
 * Builds an AllianceCastleEntity from flat JSON fields, with "units" read as an array of UnitsItem
 * objects.
 */
public final class AllianceCastleDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        AllianceCastleEntity entity = new AllianceCastleEntity();

        entity.I0(JsonHelpers.getString(json, "name"));
        entity.A0(JsonHelpers.getInt(json, "distance"));
        entity.s0(JsonHelpers.getInt(json, "allianceId"));
        entity.D0(JsonHelpers.getInt(json, "fortressLevel"));
        entity.J0(JsonHelpers.getString(json, "owner"));
        entity.E0(JsonHelpers.getBoolean(json, "isOwn"));
        entity.w0(JsonHelpers.getBoolean(json, "canDonate"));
        // The cast holds only if getArray builds a UnitsItem[] from the reader's results; each
        // element goes through createUnitsItem via the creator.
        entity.L0((AllianceCastleEntity.UnitsItem[]) JsonHelpers.getArray(json, "units",
                new UnitsItemCreator(this), AllianceCastleEntity.UnitsItem.class));
        entity.v0(JsonHelpers.getBoolean(json, "canAttack"));
        entity.y0(JsonHelpers.getBoolean(json, "canSpy"));
        entity.u0(JsonHelpers.getBoolean(json, "canAddBookmark"));
        entity.G0(JsonHelpers.getBoolean(json, "isMemberCandidate"));

        return entity;
    }

    /**
     * Package-private so only UnitsItemCreator in this package calls it; returns Serializable to
     * match the ElementReader contract.
     */
    Serializable createUnitsItem(JsonObject json) {
        AllianceCastleEntity.UnitsItem item = new AllianceCastleEntity.UnitsItem();
        item.d(JsonHelpers.getString(json, "type"));
        item.b(JsonHelpers.getInt(json, "count"));
        item.c(JsonHelpers.getBoolean(json, "isInGarrison"));
        return item;
    }
}
