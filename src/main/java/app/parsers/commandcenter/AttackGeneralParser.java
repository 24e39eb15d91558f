/*
 * Maps the attack-general JSON onto an AttackGeneralEntity holding only the generals list. Each
 * element of that list is parsed by a GeneralsItemParser created for this call.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

public final class AttackGeneralParser extends EntityDeserializer
{

    public AttackGeneralParser()
    {
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext)
    {
        AttackGeneralEntity attackGeneralEntity = new AttackGeneralEntity();
        // The array helper types each result as AttackGeneralEntity.GeneralsItem.
        attackGeneralEntity.setGenerals(JsonHelpers.getArray(jsonObject, "generals", new GeneralsItemParser(this), AttackGeneralEntity.GeneralsItem.class));
        return attackGeneralEntity;
    }
}
