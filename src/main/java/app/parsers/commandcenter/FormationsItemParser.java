package app.parsers.commandcenter;

import com.google.gson.n_2;
import com.google.gson.p_2;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;

/**
 * Reads one attack formation choice into an id and a display name.
 */
public final class FormationsItemParser implements JsonHelpers.ElementReader
{
    public final AttackEntityParser owner;

    public FormationsItemParser(AttackEntityParser attackEntityParser)
    {
        owner = attackEntityParser;
    }

    @Override
    public Serializable read(n_2 jsonElement)
    {
        p_2 jsonObject = jsonElement.i();
        AttackEntity.FormationsItem formationsItem;
        formationsItem = new AttackEntity.FormationsItem();
        formationsItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        formationsItem.setName(JsonHelpers.getString(jsonObject, "name"));
        return formationsItem;
    }
}
