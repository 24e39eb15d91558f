/*
 * Turns a JSON object into a diamond-log treasury entity whose only filled field is its members
 * array.
 */
package app.parse.alliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;

public final class AllianceDiamondLogDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(final JsonObject o, final Type type, final JsonDeserializationContext c) {
        final AllianceDiamondTreasuryDiamondLogEntity r = new AllianceDiamondTreasuryDiamondLogEntity();
        // JsonHelpers.getArray reads the "members" array, passing each element to a
        // DiamondLogMemberParser built around this deserializer, and the result is cast to the
        // MembersItem array type whose class is passed last.
        r.setMembers((AllianceDiamondTreasuryDiamondLogEntity.MembersItem[]) JsonHelpers.getArray(o,
                                          "members",
                                          new DiamondLogMemberParser(this), AllianceDiamondTreasuryDiamondLogEntity.MembersItem.class));
        return r;
    }
}
