/*
 * Element reader for the armyOnField array: it hands each JSON object to the shared ArmyItem
 * mapping in AttackEntityParser.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class ArmyOnFieldParser implements JsonHelpers.ElementReader
{
    public final AttackEntityParser owner;

    public ArmyOnFieldParser(AttackEntityParser attackEntityParser)
    {
        owner = attackEntityParser;
    }

    @Override
    public Serializable read(JsonElement jsonElement)
    {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Reuses the same mapping as TotalArmyParser, so both army lists have identical ArmyItem
        // fields.
        return AttackEntityParser.parseArmyItem(owner, jsonObject);
    }
}
