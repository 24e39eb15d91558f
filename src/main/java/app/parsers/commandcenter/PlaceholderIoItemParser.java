package app.parsers.commandcenter;

import com.google.gson.n_2;
import com.google.gson.p_2;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

/**
 * Reads one placeholder slot for imperial items into a numeric type and an image name.
 */
public final class PlaceholderIoItemParser implements JsonHelpers.ElementReader
{
    public final AttackEntityParser owner;

    public PlaceholderIoItemParser(AttackEntityParser attackEntityParser)
    {
        owner = attackEntityParser;
    }

    @Override
    public Serializable read(n_2 jsonElement)
    {
        p_2 jsonObject = jsonElement.i();
        DeploymentEntity.PlaceholderIoItem placeholderIoItem;
        placeholderIoItem = new DeploymentEntity.PlaceholderIoItem();
        placeholderIoItem.setType(JsonHelpers.getInt(jsonObject, "type"));
        placeholderIoItem.setImage(JsonHelpers.getString(jsonObject, "image"));
        return placeholderIoItem;
    }
}
