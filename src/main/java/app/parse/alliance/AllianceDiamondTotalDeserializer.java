/*
 * Turns a JSON object into a treasury-total entity by filling only its members array.
 */
package app.parse.alliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;

public final class AllianceDiamondTotalDeserializer extends EntityDeserializer{

    @Override
    public final BaseEntity createEntity(final JsonObject o, final Type type, final JsonDeserializationContext c) {
        final AllianceDiamondTreasuryTotalEntity r = new AllianceDiamondTreasuryTotalEntity();
        // JsonHelpers.getArray hands each "members" element to a TotalMemberParser, which reads
        // one member's donated and drawn amounts, and the array is cast to the MembersItem type
        // whose class is passed.
        r.setMembers((AllianceDiamondTreasuryTotalEntity.MembersItem[]) JsonHelpers.getArray(o,
                                          "members",
                                          new TotalMemberParser(this), AllianceDiamondTreasuryTotalEntity.MembersItem.class));
        return r;
    }
}
