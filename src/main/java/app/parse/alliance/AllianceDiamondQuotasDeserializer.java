/*
 * Turns a JSON object into a diamond-quotas tab entity holding an overall diamond quota and a
 * members array.
 */
package app.parse.alliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;

public final class AllianceDiamondQuotasDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(final JsonObject o, final Type type, final JsonDeserializationContext c) {
        final AllianceDiamondTreasuryQuotasTabEntity r = new AllianceDiamondTreasuryQuotasTabEntity();
        // Read as a long, the same width as each member's quota in QuotaMemberParser.
        r.setDiamondsQuota(JsonHelpers.getLong(o, "diamondsQuota"));
        // Each "members" element goes through a QuotaMemberParser, and the array comes back cast
        // to the MembersItem type whose class is passed.
        r.setMembers((AllianceDiamondTreasuryQuotasTabEntity.MembersItem[]) JsonHelpers.getArray(o,
                                          "members",
                                          new QuotaMemberParser(this), AllianceDiamondTreasuryQuotasTabEntity.MembersItem.class));
        return r;
    }
}
