/*
 * Maps one element of an espionage castle list to an EspionageCastleEntity.Castle with an integer
 * id, an alliance name and a color string. EspionageCastleParser creates it for its castles array.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;

public final class CastleParser implements JsonHelpers.ElementReader {
    public final EspionageCastleParser parser;

    public CastleParser(EspionageCastleParser espionageCastleParser) {
        parser = espionageCastleParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The owner is dereferenced before the null check, so a null owner throws even for a null
        // element.
        this.parser.getClass();
        if (element == null) {
            return null;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        EspionageCastleEntity.Castle castle = new EspionageCastleEntity.Castle();
        castle.setId(JsonHelpers.getInt(jsonObject, "id"));
        castle.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        castle.setColor(JsonHelpers.getString(jsonObject, "color"));
        return castle;
    }
}
