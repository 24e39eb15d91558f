/*
 * Maps one JSON object into a FestivalsEntity.ProvincesItem by copying each field with the
 * JsonHelpers static getters. It serves as the element reader for the provinces array in
 * FestivalsEntityParser, which passes itself to the constructor.
 */
package org.pelrirel.android.v6.gson.festivals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public final class ProvincesItemParser implements JsonHelpers.ElementReader {
    public final FestivalsEntityParser parser;

    public ProvincesItemParser(FestivalsEntityParser festivalsEntityParser) {
        this.parser = festivalsEntityParser;
    }

    @Override
    public Serializable read(JsonElement element) {
        // Requires a non-null JSON object element; unlike the relic readers, there is no branch
        // that returns null.
        JsonObject jsonObject = element.getAsJsonObject();
        FestivalsEntity.ProvincesItem item = new FestivalsEntity.ProvincesItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setIconType(JsonHelpers.getInt(jsonObject, "iconType"));
        item.setBonusHappiness(JsonHelpers.getInt(jsonObject, "bonusHappiness"));
        item.setPrice(JsonHelpers.getInt(jsonObject, "price"));
        item.setCurrentHappiness(JsonHelpers.getInt(jsonObject, "currentHappiness"));
        item.setMaxHappiness(JsonHelpers.getInt(jsonObject, "maxHappiness"));
        // The JSON flags carry an is prefix (isStarted, isSubscribed) that the setters drop.
        item.setStarted(JsonHelpers.getBoolean(jsonObject, "isStarted"));
        item.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
        item.setSubscribed(JsonHelpers.getBoolean(jsonObject, "isSubscribed"));
        return item;
    }
}
