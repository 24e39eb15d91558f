/*
 * Deserializes the espionage view of an alliance into an EspionageAllianceEntity. Identity, flags,
 * levels and points are read by name with JsonHelpers getters. The holdings array goes through an
 * AllianceHoldingParser, which hands each element back to the Gson context, so each HoldingItem
 * comes from whatever deserializer that context uses for the type. The context passed to
 * createEntity therefore has to be a GsonContextHolder.GsonBinder.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public final class EspionageAllianceParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        EspionageAllianceEntity espionageAllianceEntity = new EspionageAllianceEntity();
        espionageAllianceEntity.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
        espionageAllianceEntity.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        espionageAllianceEntity.setHaveSpiesInfiltrated(JsonHelpers.getBoolean(jsonObject, "haveSpiesInfiltrated"));
        // The JSON key is isLastReportAvailable, while the setter drops the is prefix.
        espionageAllianceEntity.setLastReportAvailable(JsonHelpers.getBoolean(jsonObject, "isLastReportAvailable"));
        espionageAllianceEntity.setCanMassInfiltrate(JsonHelpers.getBoolean(jsonObject, "canMassInfiltrate"));
        // A null element inside holdings gives a null entry instead of an exception, because of
        // AllianceHoldingParser's null check.
        espionageAllianceEntity.setHoldings((HoldingItem[]) JsonHelpers.getArray(jsonObject, "holdings", new AllianceHoldingParser(context), HoldingItem.class));
        espionageAllianceEntity.setEspionageLevel(JsonHelpers.getInt(jsonObject, "espionageLevel"));
        espionageAllianceEntity.setEspionageLevelOwn(JsonHelpers.getInt(jsonObject, "espionageLevelOwn"));
        espionageAllianceEntity.setEspionageLevelAlliance(JsonHelpers.getInt(jsonObject, "espionageLevelAlliance"));
        espionageAllianceEntity.setEspionageLevelEmperor(JsonHelpers.getInt(jsonObject, "espionageLevelEmperor"));
        // alliancePoints is read as a long; the four espionage levels above are ints.
        espionageAllianceEntity.setAlliancePoints(JsonHelpers.getLong(jsonObject, "alliancePoints"));
        return espionageAllianceEntity;
    }
}
