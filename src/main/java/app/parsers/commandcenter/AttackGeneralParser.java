package app.parsers.commandcenter;

import com.google.gson.l_2;
import com.google.gson.p_2;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

/**
 * Builds the general selection entity, which holds only the generals array.
 */
public final class AttackGeneralParser extends EntityDeserializer
{

    public AttackGeneralParser()
    {
    }

    @Override
    public final BaseEntity createEntity(p_2 jsonObject, Type type, l_2 jsonDeserializationContext)
    {
        AttackGeneralEntity attackGeneralEntity = new AttackGeneralEntity();
        // The reader receives this parser as owner but maps each general without using it.
        attackGeneralEntity.setGenerals((AttackGeneralEntity.GeneralsItem[]) JsonHelpers.getArray(jsonObject, "generals", new GeneralsItemParser(this)));
        return attackGeneralEntity;
    }
}
