/*
 * Fills the nomads rules screen entity with its "rules" array, reading each element with
 * NomadsRuleParser. NomadsAbstractParser.createEntity adds the shared nomads fields afterwards.
 */
package app.nomads3;

import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;

public final class NomadsRulesParser extends NomadsAbstractParser<NomadsRulesEntity>
{
    @Override
    public final NomadsAbstractEntity createNomadsEntity(JsonObject json)
    {
        NomadsRulesEntity entity = new NomadsRulesEntity();
        NomadsRulesEntity.Rule[] rules = JsonHelpers.getArray(json, "rules", new NomadsRuleParser(this), NomadsRulesEntity.Rule.class);
        entity.setRules(rules);
        return entity;
    }
}
