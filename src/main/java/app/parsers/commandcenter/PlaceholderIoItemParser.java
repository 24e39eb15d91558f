/*
 * Element reader that turns one placeholdersIoItems entry into a
 * DeploymentEntity.PlaceholderIoItem with an int type and an image string. The attack parser
 * reuses this deployment type.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public final class PlaceholderIoItemParser implements JsonHelpers.ElementReader
{
    public final AttackEntityParser owner;

    public PlaceholderIoItemParser(AttackEntityParser attackEntityParser)
    {
        owner = attackEntityParser;
    }

    @Override
    public Serializable read(JsonElement jsonElement)
    {
        // Gson throws IllegalStateException here when the entry is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        DeploymentEntity.PlaceholderIoItem placeholderIoItem;
        placeholderIoItem = new DeploymentEntity.PlaceholderIoItem();
        // The type is kept as a raw int; nothing here checks its range.
        placeholderIoItem.setType(JsonHelpers.getInt(jsonObject, "type"));
        placeholderIoItem.setImage(JsonHelpers.getString(jsonObject, "image"));
        return placeholderIoItem;
    }
}
