package app.parsers.commandcenter;

import com.google.gson.n_2;
import com.google.gson.p_2;

import java.io.Serializable;

import json.JsonHelpers;

/**
 * Reads one "armyOnField" element; shares its mapping with the total army reader through
 * parseArmyItem.
 */
public final class ArmyOnFieldParser implements JsonHelpers.ElementReader
{
    public final AttackEntityParser owner;

    public ArmyOnFieldParser(AttackEntityParser attackEntityParser)
    {
        owner = attackEntityParser;
    }

    @Override
    public Serializable read(n_2 jsonElement)
    {
        p_2 jsonObject = jsonElement.i();
        return AttackEntityParser.parseArmyItem(owner, jsonObject);
    }
}
