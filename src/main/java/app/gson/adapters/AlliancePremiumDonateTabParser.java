/*
 * Deserializes the alliance premium donate tab into an AlliancePremiumDonateTabEntity. Counts and
 * flags are read directly. Each member list is read only when its key exists, through its own
 * member deserializer, and packageInfo becomes an AlliancePremiumPackage when present. parseMember
 * builds one Member from a member object, with empty strings in place of null text.
 */
package app.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumDonateTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member;

public final class AlliancePremiumDonateTabParser extends EntityDeserializer {
	@Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {

		final boolean hasAlliance = JsonHelpers.getBoolean(jsonObject, "hasAlliance");
		final int subscribedAmount = JsonHelpers.getInt(jsonObject, "subscribedAmount");
        // An absent list key leaves the list null rather than empty, so readers of the entity must
        // handle null.
        Member[] subscribedList = jsonObject.has("subscribedList")
                ? JsonHelpers.getArray(jsonObject, "subscribedList", new SubscribedMemberDeserializer(this), Member.class)
                : null;

        Member[] nonSubscribedList = jsonObject.has("nonSubscribedList")
                ? JsonHelpers.getArray(jsonObject, "nonSubscribedList", new NonSubscribedMemberDeserializer(this), Member.class)
                : null;
		final boolean canBuySubscription =  jsonObject.has("canBuySubscription") ?  JsonHelpers.getBoolean(jsonObject, "canBuySubscription") : false;
		final int nonSubscribedAmount = JsonHelpers.getInt(jsonObject, "nonSubscribedAmount");
		final int totalAllianceMembers = JsonHelpers.getInt(jsonObject, "totalAllianceMembers");

		AlliancePremiumPackage packageInfo = null;
		// has() is also true for an explicit JSON null, which getAsJsonObject cannot cast to an
		// object, so packageInfo must be an object whenever it is sent.
		if (jsonObject.has("packageInfo")) {
			final JsonObject packageJsonObject = jsonObject.getAsJsonObject("packageInfo");
			final String packageId = JsonHelpers.getString(packageJsonObject, "packageId");
			final String intention = JsonHelpers.getString(packageJsonObject, "intention");
			final String intentionId = JsonHelpers.getString(packageJsonObject, "intentionId");

			// The constructor takes intentionId before intention, the reverse of the read order
			// above.
			packageInfo = new AlliancePremiumPackage(packageId, intentionId, intention);
		}

		return new AlliancePremiumDonateTabEntity(hasAlliance, subscribedAmount, subscribedList, nonSubscribedList, nonSubscribedAmount, totalAllianceMembers, canBuySubscription, packageInfo);
	}

	public static final Member parseMember(AlliancePremiumDonateTabParser alliancePremiumDonateTabParser,
			JsonObject memberJsonObject) {

		String userId = JsonHelpers.getString(memberJsonObject, "userId");
		String name = JsonHelpers.getString(memberJsonObject, "name");
		String avatar = JsonHelpers.getString(memberJsonObject, "avatar");

		// Each field that getString returns as null becomes an empty string. For example, if name
		// and avatar come back null, the Member holds the userId and two empty strings.
		if (userId == null) {
			userId = "";
		}

		if (name == null) {
			name = "";
		}

		if (avatar == null) {
			avatar = "";
		}

		return new Member(userId, name, avatar);
    }
}
