/*
 * Element reader that turns one formations array entry into an AttackEntity.FormationsItem holding
 * just an id and a name.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;

public final class FormationsItemParser implements JsonHelpers.ElementReader
{
    public final AttackEntityParser owner;

    public FormationsItemParser(AttackEntityParser attackEntityParser)
    {
        owner = attackEntityParser;
    }

    @Override
    public Serializable read(JsonElement jsonElement)
    {
        // A non-object entry makes getAsJsonObject throw IllegalStateException, aborting the whole
        // parse.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        AttackEntity.FormationsItem formationsItem;
        formationsItem = new AttackEntity.FormationsItem();
        formationsItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        formationsItem.setName(JsonHelpers.getString(jsonObject, "name"));
        return formationsItem;
    }
}
