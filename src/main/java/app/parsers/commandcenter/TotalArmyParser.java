package app.parsers.commandcenter;

import com.google.gson.n_2;
import com.google.gson.p_2;

import java.io.Serializable;

import json.JsonHelpers;

/**
 * Reads one "totalArmyList" element using the same army item mapping as the field army.
 */
public final class TotalArmyParser implements JsonHelpers.ElementReader
{
    public final AttackEntityParser owner;

    public TotalArmyParser(AttackEntityParser attackEntityParser)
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
