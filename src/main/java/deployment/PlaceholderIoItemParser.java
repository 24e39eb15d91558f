/*
 * Turns one placeholdersIoItems element into a PlaceholderIoItem holding an integer type and an
 * image string. DeploymentEntityParser creates this reader and stores the resulting array on the
 * deployment entity.
 */
package deployment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public final class PlaceholderIoItemParser implements ElementReader
{
    public final DeploymentEntityParser parent;

    public PlaceholderIoItemParser(DeploymentEntityParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        // The element is used without a null check, so it must be a non-null JSON object.
        JsonObject json = elem.getAsJsonObject();
        DeploymentEntity.PlaceholderIoItem item = new DeploymentEntity.PlaceholderIoItem();
        item.setType(JsonHelpers.getInt(json, "type"));
        item.setImage(JsonHelpers.getString(json, "image"));
        return item;
    }
}
