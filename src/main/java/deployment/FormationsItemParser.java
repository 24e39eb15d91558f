/*
 * Turns one element of the deployment "formations" array into a FormationsItem with an integer id
 * and a name. DeploymentEntityParser creates this reader.
 */
package deployment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

public final class FormationsItemParser implements ElementReader
{
    public final DeploymentEntityParser parent;

    public FormationsItemParser(DeploymentEntityParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        // The element is used without a null check, so it must be a non-null JSON object or
        // getAsJsonObject throws.
        JsonObject json = elem.getAsJsonObject();
        DeploymentEntity.FormationsItem item = new DeploymentEntity.FormationsItem();
        item.setId(JsonHelpers.getInt(json, "id"));
        item.setName(JsonHelpers.getString(json, "name"));
        return item;
    }
}
