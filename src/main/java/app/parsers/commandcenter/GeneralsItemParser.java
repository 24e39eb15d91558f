/*
 * Element reader that maps one entry of the generals array onto an
 * AttackGeneralEntity.GeneralsItem. It copies the general's governor flag and losses text,
 * identity, image, level, rank flags and rarity. It uses the same keys as the top general in
 * AttackEntityParser, but adds the governor fields and has no bonus fields.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

public final class GeneralsItemParser implements JsonHelpers.ElementReader
{
    public final AttackGeneralParser owner;

    public GeneralsItemParser(AttackGeneralParser attackGeneralParser)
    {
        owner = attackGeneralParser;
    }

    @Override
    public Serializable read(JsonElement jsonElement)
    {
        // Gson throws IllegalStateException here when the entry is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        AttackGeneralEntity.GeneralsItem generalsItem;
        generalsItem = new AttackGeneralEntity.GeneralsItem();
        generalsItem.setIsGovernor(JsonHelpers.getBoolean(jsonObject, "isGovernor"));
        // Attack losses for a governor are kept as a string, not parsed into a number.
        generalsItem.setGovernorInAttackLosses(JsonHelpers.getString(jsonObject, "governorInAttackLosses"));
        generalsItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        // The JSON key img fills the imgPath property.
        generalsItem.setImgPath(JsonHelpers.getString(jsonObject, "img"));
        generalsItem.setIsBaby(JsonHelpers.getBoolean(jsonObject, "isBaby"));
        generalsItem.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        generalsItem.setIsEmperor(JsonHelpers.getBoolean(jsonObject, "isEmperor"));
        generalsItem.setIsHeir(JsonHelpers.getBoolean(jsonObject, "isHeir"));
        generalsItem.setIsExiled(JsonHelpers.getBoolean(jsonObject, "isExiled"));
        // Rarity stays a raw string, not converted to any enum.
        generalsItem.setRarity(JsonHelpers.getString(jsonObject, "rarity"));
        return generalsItem;
    }
}
