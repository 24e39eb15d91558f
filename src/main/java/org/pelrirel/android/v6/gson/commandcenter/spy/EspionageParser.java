/*
 * Deserializes a player espionage response into an EspionageEntity: three flags, the user, the
 * holdings and four espionage levels. The user object and each holding are handed to the Gson
 * context through JsonHelpers.deserializeAs. The holdings go through an EspionageHoldingParser
 * built with this parser and the context passed to createEntity.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

public final class EspionageParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        EspionageEntity espionageEntity = new EspionageEntity();
        espionageEntity.setHaveSpiesInfiltrated(JsonHelpers.getBoolean(jsonObject, "haveSpiesInfiltrated"));
        // The key isLastReportAvailable feeds setLastReportAvailable, with the is prefix dropped.
        espionageEntity.setLastReportAvailable(JsonHelpers.getBoolean(jsonObject, "isLastReportAvailable"));
        espionageEntity.setCanMassInfiltrate(JsonHelpers.getBoolean(jsonObject, "canMassInfiltrate"));
        // The user comes from the "user" key and is deserialized as SpyUser, which SpyUserParser
        // builds when the context uses it for that type.
        espionageEntity.setSpyUser(JsonHelpers.deserializeAs(context, jsonObject.get("user"), SpyUser.class));
        // A new holding reader is built for each call and shares this call's context.
        espionageEntity.setHoldings(JsonHelpers.getArray(jsonObject, "holdings", new EspionageHoldingParser(this, context), HoldingItem.class));
        espionageEntity.setEspionageLevel(JsonHelpers.getInt(jsonObject, "espionageLevel"));
        espionageEntity.setEspionageLevelOwn(JsonHelpers.getInt(jsonObject, "espionageLevelOwn"));
        espionageEntity.setEspionageLevelAlliance(JsonHelpers.getInt(jsonObject, "espionageLevelAlliance"));
        espionageEntity.setEspionageLevelEmperor(JsonHelpers.getInt(jsonObject, "espionageLevelEmperor"));
        return espionageEntity;
    }
}
