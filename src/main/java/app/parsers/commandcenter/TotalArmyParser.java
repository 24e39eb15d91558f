/*
 * Element reader for the totalArmyList array: it passes each JSON object to the shared ArmyItem
 * mapping in AttackEntityParser.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class TotalArmyParser implements JsonHelpers.ElementReader
{
    public final AttackEntityParser owner;

    public TotalArmyParser(AttackEntityParser attackEntityParser)
    {
        owner = attackEntityParser;
    }

    @Override
    public Serializable read(JsonElement jsonElement)
    {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Shares parseArmyItem with ArmyOnFieldParser, so changes there affect both lists.
        return AttackEntityParser.parseArmyItem(owner, jsonObject);
    }
}
