/*
 * Turns one element of the "rules" array into a Rule with a title and a description.
 * NomadsRulesParser builds one of these readers for each read of that array.
 */
package app.nomads3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;

public final class NomadsRuleParser implements ElementReader
{
    public final NomadsRulesParser parent;

    public NomadsRuleParser(NomadsRulesParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        NomadsRulesEntity.Rule rule = null;
        // A null element returns null rather than an empty Rule, and any non-null element must be
        // a JSON object.
        if (elem != null)
        {
            JsonObject json = elem.getAsJsonObject();
            rule = new NomadsRulesEntity.Rule();
            rule.setTitle(JsonHelpers.getString(json, "title"));
            rule.setDescription(JsonHelpers.getString(json, "description"));
        }
        return rule;
    }
}
